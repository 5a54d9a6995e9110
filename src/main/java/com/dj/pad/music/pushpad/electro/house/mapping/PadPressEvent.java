/*
 * A PadEvent subtype whose class is the event type each release state listens for.
 */
package com.dj.pad.music.pushpad.electro.house.mapping;

import com.dj.pad.music.pushpad.electro.house.pads.Pad;
import com.dj.pad.music.pushpad.electro.house.pads.PadShape;

public class PadPressEvent extends PadEvent {

	public PadPressEvent(int index, Pad pad, PadShape track, float volume) {
		super(index, pad, track, volume);
	}

}
