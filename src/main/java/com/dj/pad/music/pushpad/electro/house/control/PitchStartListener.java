/*
 * Handles the note-on that begins a pitch gesture on the owner's pad. It bumps the pitch, marks
 * the pad active, records the touch index and hands over to the stop state.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

class PitchStartListener extends Matcher<Object, PadEvent>.EventState.EventListener
{
	final PitchStartState state;

	PitchStartListener(PitchStartState state, Object filter)
	{
		state.super(filter);
		this.state = state;
	}

	@Override
	public Matcher<Object, PadEvent>.EventState nextState()
	{
		return state.owner.stopListener;
	}

	@Override
	public boolean accepts(PadEvent event)
	{
		// Only events for the owner's own pad pass. A loadResult of 0 or below rejects the event.
		return event.getTrack() == state.owner.machine && state.owner.machine.loadResult > 0;
	}

	@Override
	public void onEvent(PadEvent event)
	{
		// With fx active, an effect track's pitch steps by 1 within -12..12. For example, 12
		// becomes 13, which wraps to -12.
		if (state.owner.cursor.fxActivated && state.owner.machine.loadResult == 2)
		{
			state.owner.machine.entry.setPitch(state.owner.machine.entry.getPitch() + 1);
			if (state.owner.machine.entry.getPitch() > 12)
			{
				state.owner.machine.entry.setPitch(-12);
			}
			// The engine gets the pitch truncated to an int, and a slot equal to the pad id mod 28
			// minus 1. For example, id 30 gives 1 and id 28 gives -1.
			state.owner.cursor.audioEngine.setMusicPitch((int) state.owner.machine.entry.getPitch(),
					state.owner.machine.getId() % 28 - 1);
			state.owner.machine.refresh(false);
		} else if (state.owner.machine.entry.getPlayer() == null)
		{

			// When the entry has no player, the pitch climbs by 0.1 and wraps to 0.1 once it
			// passes 2. If neither branch applies, only the active flag and lastIndex change.
			state.owner.machine.entry.setPitch(state.owner.machine.entry.getPitch() + 0.1f);
			if (state.owner.machine.entry.getPitch() > 2)
			{
				state.owner.machine.entry.setPitch(0.1f);
			}
			state.owner.machine.refresh(false);
		}
		state.owner.machine.active = true;
		state.owner.lastIndex = event.getIndex();
	}
}
