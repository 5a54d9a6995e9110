/*
 * Stop state of the pitch gesture, listening for PadPressEvent events that its listener narrows to
 * the touch index saved at start.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadPressEvent;

class PitchStopState extends Matcher<Object, PadEvent>.EventState
{
	final PitchControl owner;

	PitchStopState(PitchControl owner)
	{
		owner.super();
		this.owner = owner;
	}

	Matcher<Object, PadEvent>.EventState.EventListener listener = new PitchStopListener(this, PadPressEvent.class);

}
