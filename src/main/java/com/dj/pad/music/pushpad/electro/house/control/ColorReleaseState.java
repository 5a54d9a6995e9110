/*
 * Release state of a color handler; its listener is built with PadPressEvent.class as event type
 * and hands control back to the press state.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadPressEvent;

class ColorReleaseState extends Matcher<Object, PadEvent>.EventState {

	final ColorPadHandler handler;

	ColorReleaseState(ColorPadHandler handler) {
		handler.super();
		this.handler = handler;
	}

	Matcher<Object, PadEvent>.EventState.EventListener listener = new ColorReleaseListener(this, PadPressEvent.class);

}
