/*
 * Closes a play gesture when the event with the recorded touch index arrives. The pad is marked
 * inactive, the view saves the machines and the matcher returns to the start state.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

class PlayStopListener extends Matcher<Object, PadEvent>.EventState.EventListener
{
	final PlayStopState state;

	PlayStopListener(PlayStopState state, Object filter)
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
		state.owner.view.saveMachines();
	}
}
