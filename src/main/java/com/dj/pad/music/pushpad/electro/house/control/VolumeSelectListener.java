/*
 * Starts a volume gesture on a note-on at the owner's pad. It stores the touch point and index
 * that the fade listeners measure from and match against, then moves to the fade state.
 */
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
	public boolean accepts(PadEvent event)
	{
		// The event must be on this control's own pad, and its sound must be loaded.
		return event.getTrack() == state.owner.machine && state.owner.machine.loadResult.intValue() > 0;
	}

	@Override
	public void onEvent(PadEvent event)
	{
		// accepts already requires this track to be the owner's pad, so this assignment keeps the
		// same object.
		state.owner.machine = event.getTrack();
		state.owner.machine.active = true;
		state.owner.lastIndex = event.getIndex();

		state.owner.lastTouch = event.getPad();
		state.owner.lastIndex = event.getIndex();
	}
}
