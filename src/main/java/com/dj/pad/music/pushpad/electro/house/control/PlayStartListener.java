/*
 * Handles a note-on on the owner's pad. It halts the pad's sound, clears held, advances the play
 * mode one step and records the touch index before moving to the stop state.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;
import com.dj.pad.music.pushpad.electro.house.pads.TrackScheduler;

class PlayStartListener extends Matcher<Object, PadEvent>.EventState.EventListener
{
	final PlayStartState state;

	PlayStartListener(PlayStartState state, Object filter)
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
		// Unlike the pitch and volume listeners, no loaded sound is required here.
		return event.getTrack() == state.owner.machine;
	}

	@Override
	public void onEvent(PadEvent event)
	{
		boolean changed = false;
		
		// When a TrackScheduler has no sound loaded, its repetition is switched off and it is cancelled
		// rather than stopped.
		if (state.owner.machine.loadResult == 0 && state.owner.machine instanceof TrackScheduler)
		{
	    	((TrackScheduler) state.owner.machine).repeating = false;
	    	((TrackScheduler) state.owner.machine).cancel();
			
		} else {
			
		    state.owner.machine.stop();
		}
	
		
		state.owner.machine.held = false;

		// advance the play mode: 1 -> 2 -> 3 -> 1, and 4 -> 1
		if (state.owner.machine.mode == 1)
		{
			state.owner.machine.mode = 2;
			changed = true;
		} 	
		if (state.owner.machine.mode == 2 && !changed)
		{
			state.owner.machine.mode = 3; 
			changed = true;
		} 	
		if (state.owner.machine.mode == 3 && !changed)
		{
			state.owner.machine.mode = 1;
			changed = true;
		} 
		if (state.owner.machine.mode == 4 && !changed)
		{
			state.owner.machine.mode = 1;
		}
		state.owner.machine.active = true;
		state.owner.lastIndex = event.getIndex();
	}
}
