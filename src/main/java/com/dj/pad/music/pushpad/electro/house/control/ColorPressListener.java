/*
 * Handles a note-on press for one color pad: it accepts events whose track is the handler's own
 * PadShape, plays that shape's sound, marks it active, advances colorStep and records the event
 * index so the paired release listener can match it.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import android.media.MediaPlayer;

import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

class ColorPressListener extends Matcher<Object, PadEvent>.EventState.EventListener {

	ColorPressListener(ColorPressState state, Object eventType) {
		state.super(eventType);
		this.state = state;
	}
	
	final ColorPressState state;
	
	@Override 
	public Matcher<Object, PadEvent>.EventState nextState() {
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
		if(mp != null)
		{
			this.state.handler.machine.entry.setVolume(100);
		}
		this.state.handler.machine.busy = false;
		boolean advanced = false;
		// colorStep counts 0 through 10 and wraps: 9 becomes 10, and the next press turns 10 into
		// 0, because advanced stays false only when the step was already 10.
		if(this.state.handler.machine.colorStep < 10)
		{
			this.state.handler.machine.colorStep = this.state.handler.machine.colorStep + 1;
			advanced = true;
		}
		if(this.state.handler.machine.colorStep == 10 && !advanced)
		{
			this.state.handler.machine.colorStep = 0;
		}
		this.state.handler.machine.active = true;
		this.state.handler.lastIndex = event.getIndex();
	}
}
