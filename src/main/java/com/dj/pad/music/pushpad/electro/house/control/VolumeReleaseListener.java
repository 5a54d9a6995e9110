/*
 * Ends a volume pad press when an event's index equals the stored lastIndex: it clears active,
 * calls reset on the PadShape, asks the host to save machines and returns to the press state.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

class VolumeReleaseListener extends Matcher<Object, PadEvent>.EventState.EventListener {

	VolumeReleaseListener(VolumeReleaseState state, Object eventType) {
		state.super(eventType);
		this.state = state;
	}

	final VolumeReleaseState state;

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
		this.state.handler.machine.active = false;
		// reset runs before saveMachines, so the save call comes after the shape has been reset.
		this.state.handler.machine.reset();
		this.state.handler.host.saveMachines();
	}
	
}
