/*
 * Handles a note-on press for one mode pad: it accepts events for the handler's own PadShape,
 * plays its sound, marks it active, cycles modeStep and stores the event index for the release
 * listener.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import android.media.MediaPlayer;

import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

class ModePressListener extends Matcher<Object, PadEvent>.EventState.EventListener {

	ModePressListener(ModePressState state, Object eventType) {
		state.super(eventType);
		this.state = state;
	}
	
	final ModePressState state;
	
	@Override 
	public Matcher<Object, PadEvent>.EventState nextState() {
		// Control passes to the release state after each accepted press.
		return state.handler.releaseHandler;
	}

  	@Override
  	public void onEvent(PadEvent event) {
  		onAccept(event);
  	}

  	/**
  	 * The cast means a non-PadEvent argument throws ClassCastException.
  	 */
  	public boolean matches(Object event) {
  		return accepts((PadEvent)event);
  	}
  	
  	/**
  	 * Matches by reference only the PadShape this handler holds; unlike the media pad, there is no
  	 * loadResult check.
  	 */
  	public boolean accepts(PadEvent event) {
		return 
				event.getTrack() == this.state.handler.machine;
  	}
    
	public void onAccept(PadEvent event) {
		this.state.handler.host.getSoundManager().playSound(this.state.handler.machine.entry.getSoundId());
		MediaPlayer mp = this.state.handler.machine.entry.getPlayer();
		// Volume is set only when the entry has a player; the sound manager call above runs either
		// way.
		if(mp != null)
		{
			this.state.handler.machine.entry.setVolume(100);
		}
		this.state.handler.machine.busy = false;
		boolean advanced = false;
		// modeStep runs 0, 1, 2, 3, then back to 0: 2 becomes 3, and the next press turns 3 into
		// 0.
		if(this.state.handler.machine.modeStep < 3)
		{
			this.state.handler.machine.modeStep = this.state.handler.machine.modeStep + 1;
			advanced = true;
		}
		if(this.state.handler.machine.modeStep == 3 && !advanced)
		{
			this.state.handler.machine.modeStep = 0;
		}
		this.state.handler.machine.active = true;
		this.state.handler.lastIndex = event.getIndex();
	}
}
