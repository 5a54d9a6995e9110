/*
 * Press state of a mode handler; its listener waits for NoteOnEvent and reads handler only at
 * event time.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.NoteOnEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

class ModePressState extends Matcher<Object, PadEvent>.EventState {

	final ModePadHandler handler;

	ModePressState(ModePadHandler handler) {
		handler.super();
		this.handler = handler;
	}

	Matcher<Object, PadEvent>.EventState.EventListener listener = new ModePressListener(this, NoteOnEvent.class);
}
