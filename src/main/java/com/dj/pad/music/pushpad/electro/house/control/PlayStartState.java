/*
 * Start state of the play cycler, listening for NoteOnEvent events that its listener narrows to
 * the owner's pad before cycling the play mode.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.NoteOnEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

class PlayStartState extends Matcher<Object, PadEvent>.EventState
{
	final PlayStateCycler owner;

	PlayStartState(PlayStateCycler owner)
	{
		owner.super();
		this.owner = owner;
	}

	Matcher<Object, PadEvent>.EventState.EventListener listener = new PlayStartListener(this, NoteOnEvent.class);

}
