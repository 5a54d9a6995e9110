package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.NoteOnEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

/**
 * Start state for pitch. It needs a NoteOnEvent on the owner's pad while that pad's sound is
 * loaded.
 */
class PitchStartState extends Matcher<Object, PadEvent>.EventState
{
	final PitchControl owner;

	PitchStartState(PitchControl owner)
	{
		owner.super();
		this.owner = owner;
	}

	Matcher<Object, PadEvent>.EventState.EventListener listener = new PitchStartListener(this, NoteOnEvent.class);

}
