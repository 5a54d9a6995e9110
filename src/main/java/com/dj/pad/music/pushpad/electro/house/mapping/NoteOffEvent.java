/*
 * A PadEvent subtype that adds nothing and differs from the other events only by class.
 */
package com.dj.pad.music.pushpad.electro.house.mapping;

import com.dj.pad.music.pushpad.electro.house.pads.Pad;
import com.dj.pad.music.pushpad.electro.house.pads.PadShape;

public class NoteOffEvent extends PadEvent {

	public NoteOffEvent(int index, Pad pad, PadShape track, float volume) {
		super(index, pad, track, volume);
	}

}
