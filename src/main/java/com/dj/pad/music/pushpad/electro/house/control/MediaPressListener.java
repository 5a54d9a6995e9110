/*
 * Handles a note-on press for one media pad: it accepts events for the handler's PadShape only
 * while loadResult is positive, calls advance on that shape, steps fxStep, marks the shape active
 * and records the event index for the release listener.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

class MediaPressListener extends Matcher<Object, PadEvent>.EventState.EventListener {

	MediaPressListener(MediaPressState state, Object eventType) {
		state.super(eventType);
		this.state = state;
	}
	
	final MediaPressState state;
	
	@Override 
	public Matcher<Object, PadEvent>.EventState nextState() {
		// After a press, only the release state's listener is consulted.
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
  	 * Matches only the exact PadShape instance this handler holds, and only while its loadResult is
  	 * above zero (its sound is loaded).
  	 */
  	public boolean accepts(PadEvent event) {
		return 
				event.getTrack() == this.state.handler.machine &&
				this.state.handler.machine.loadResult > 0;
  	}
    
	public void onAccept(PadEvent event) {
		this.state.handler.machine.advance();
		// Cycle the effect step 0 -> 1 -> 2 -> 3 -> 0
		boolean advanced = false;
		if(this.state.handler.machine.fxStep == 0)
		{
			this.state.handler.machine.fxStep = 1;
			advanced = true;
		}
		if(this.state.handler.machine.fxStep == 1 && !advanced)
		{
			this.state.handler.machine.fxStep = 2;
			advanced = true;
		}
		if(this.state.handler.machine.fxStep == 2 && !advanced)
		{
			this.state.handler.machine.fxStep = 3;
			advanced = true;
		}
		// The trailing clause resets any value outside 0 to 2; for example 3 becomes 0, and so
		// would 7.
		if(this.state.handler.machine.fxStep == 3 && !advanced || 
				!advanced)
		{
			this.state.handler.machine.fxStep = 0;
		}
		this.state.handler.machine.active = true;
		// MediaReleaseListener compares later events against this to find the matching release.
		this.state.handler.lastIndex = event.getIndex();
	}
}
