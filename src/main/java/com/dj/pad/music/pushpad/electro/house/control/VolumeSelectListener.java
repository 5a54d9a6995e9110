package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

class VolumeSelectListener extends Matcher<Object, PadEvent>.EventState.EventListener
{
	final VolumeSelectState state;

	VolumeSelectListener(VolumeSelectState state, Object filter)
	{
		state.super(filter);
		this.state = state;
	}

	@Override
	public Matcher<Object, PadEvent>.EventState nextState()
	{
		return state.owner.fadeListener;
	}

	@Override
	public boolean accepts(PadEvent t)
	{
		// The event must be on this control's own pad, and that pad must have at least one touch.
		return t.getTrack() == state.owner.machine && state.owner.machine.loadResult.intValue() > 0;
	}

	@Override
	public void onEvent(PadEvent t)
	{
		state.owner.machine = t.getTrack();
		state.owner.machine.active = true;
		state.owner.lastEventTime = t.getIndex();

		// The starting pad. The first fade distance is measured from it.
		state.owner.sourceSound = t.getPad();
		state.owner.lastEventTime = t.getIndex();
	}
}
