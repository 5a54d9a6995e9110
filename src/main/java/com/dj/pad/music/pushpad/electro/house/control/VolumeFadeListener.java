package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.pads.Pad;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

class VolumeFadeListener extends Matcher<Object, PadEvent>.EventState.EventListener
{
	final VolumeFadeState state;

	VolumeFadeListener(VolumeFadeState state, Object filter)
	{
		state.super(filter);
		this.state = state;
	}

	@Override
	public boolean accepts(PadEvent event)
	{
		return event.getIndex() == state.owner.lastIndex;
	}

	@Override
	public void onEvent(PadEvent event)
	{
		Pad touch = event.getPad();
		// The volume change is the distance times 0.007, so a distance of 50 adds 0.35, or takes it
		// off when the touch moved down. The result is clamped to 0..1.
		float volDelta = (Pad.distance(touch, state.owner.lastTouch) * 0.007f)
				* Math.signum(state.owner.lastTouch.y - touch.y);
		float newVol = state.owner.machine.volume + volDelta;
		if (newVol > 1)
			newVol = 1;
		if (newVol < 0)
			newVol = 0;
		
		state.owner.machine.volume = newVol;
		state.owner.machine.entry.setVolume(newVol);

		if (state.owner.machine.entry.getPlayer() != null)
		{
			state.owner.machine.entry.getPlayer().setVolume(newVol, newVol);
			
		} else 
		{
			// When there is no player, the sound manager prepares the sound again so the new
			// volume is picked up.
			state.owner.view.getSoundManager().prepare(state.owner.machine.entry);				
		}
		
		
		// The next step is measured from this pad, so each event adds only its own movement.
		state.owner.lastTouch = touch;
		state.owner.redraw();
	}
}
