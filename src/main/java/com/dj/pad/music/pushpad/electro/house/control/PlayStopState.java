/*
 * Stop state of the play cycler, listening for PadPressEvent events that its listener narrows to
 * the touch index recorded when the mode changed.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadPressEvent;

class PlayStopState extends Matcher<Object, PadEvent>.EventState
{
	final PlayStateCycler owner;

	PlayStopState(PlayStateCycler owner)
	{
		owner.super();
		this.owner = owner;
	}

	Matcher<Object, PadEvent>.EventState.EventListener listener = new PlayStopListener(this, PadPressEvent.class);

}
