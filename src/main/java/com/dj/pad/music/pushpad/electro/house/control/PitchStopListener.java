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
	public boolean accepts(PadEvent t)
	{
		return t.getIndex() == state.owner.lastEventTime;
	}

	@Override
	public void onEvent(PadEvent t)
	{
		// Unlike the play cycler, ending a pitch press saves nothing. It only clears the active
		// flag.
		state.owner.machine.active = false;
	}
}
