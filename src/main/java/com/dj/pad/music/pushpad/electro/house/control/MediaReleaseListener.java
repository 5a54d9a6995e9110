/*
 * Ends a media pad press when an event's index equals the stored lastIndex, clearing active and
 * asking the host to save machines; nextState then returns to the press state.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

class MediaReleaseListener extends Matcher<Object, PadEvent>.EventState.EventListener {

	MediaReleaseListener(MediaReleaseState state, Object eventType) {
		state.super(eventType);
		this.state = state;
	}

	final MediaReleaseState state;

  @Override
  public Matcher<Object, PadEvent>.EventState nextState() {
      return this.state.handler.pressHandler;
  }

  @Override
	public void onEvent(PadEvent event) {
  	onRelease(event);
	}

  @Override
	public boolean accepts(PadEvent event) {
  	return isReleaseOf(event);
	}
  
	public boolean isReleaseOf(PadEvent event) {
		return 
				event.getIndex() == this.state.handler.lastIndex;
	}
	
	public void onRelease(PadEvent event) {
		// Unlike the color and volume releases, this one makes no release or reset call on the
		// PadShape.
		this.state.handler.machine.active = false;
		this.state.handler.host.saveMachines();
	}
	
}
