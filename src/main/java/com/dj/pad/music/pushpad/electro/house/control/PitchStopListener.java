/*
 * Ends a pitch gesture on the event whose index matches the one recorded at start. It clears the
 * pad's active flag and returns the matcher to the start state.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

class PitchStopListener extends Matcher<Object, PadEvent>.EventState.EventListener
{
	final PitchStopState state;

	PitchStopListener(PitchStopState state, Object filter)
	{
		state.super(filter);
		this.state = state;
	}

	@Override
	public Matcher<Object, PadEvent>.EventState nextState()
	{
		return state.owner.startListener;
	}

	@Override
	public boolean accepts(PadEvent event)
	{
		return event.getIndex() == state.owner.lastIndex;
	}

	@Override
	public void onEvent(PadEvent event)
	{
		state.owner.machine.active = false;
	}
}
