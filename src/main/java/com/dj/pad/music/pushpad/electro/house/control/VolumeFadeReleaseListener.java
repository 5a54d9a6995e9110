/*
 * Ends a volume gesture when the event with the recorded touch index arrives. The pad goes
 * inactive, the view saves the machines and the matcher returns to the select state.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

class VolumeFadeReleaseListener extends Matcher<Object, PadEvent>.EventState.EventListener
{
	final VolumeFadeState state;

	VolumeFadeReleaseListener(VolumeFadeState state, Object filter)
	{
		state.super(filter);
		this.state = state;
	}

	@Override
	public Matcher<Object, PadEvent>.EventState nextState()
	{
		return state.owner.selectListener;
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
