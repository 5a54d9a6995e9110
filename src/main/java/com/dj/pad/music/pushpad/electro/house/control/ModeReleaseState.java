/*
 * Release state of a mode handler; its listener uses PadPressEvent.class as event type and hands
 * control back to the press state.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadPressEvent;

class ModeReleaseState extends Matcher<Object, PadEvent>.EventState {

	final ModePadHandler handler;

	ModeReleaseState(ModePadHandler handler) {
		handler.super();
		this.handler = handler;
	}

	Matcher<Object, PadEvent>.EventState.EventListener listener = new ModeReleaseListener(this, PadPressEvent.class);

}
