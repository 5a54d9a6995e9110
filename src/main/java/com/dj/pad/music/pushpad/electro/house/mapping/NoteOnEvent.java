/*
 * A PadEvent subtype whose class is the event type every press state listens for.
 */
package com.dj.pad.music.pushpad.electro.house.mapping;

import com.dj.pad.music.pushpad.electro.house.pads.Pad;
import com.dj.pad.music.pushpad.electro.house.pads.PadShape;

public class NoteOnEvent extends PadEvent {

	public NoteOnEvent(int index, Pad pad, PadShape track, float volume) {
		super(index, pad, track, volume);
	}

}
