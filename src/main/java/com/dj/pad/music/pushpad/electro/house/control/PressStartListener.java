/*
 * Press state of a ShapePadController; its single handler takes NoteOnEvent.class and leads to the
 * release state.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.NoteOnEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

class PressStartListener extends Matcher<Object, PadEvent>.EventState {

    final ShapePadController owner;
    /**
     * This handler is built before owner is assigned, so PressStartHandler reads listener.owner
     * only when handling events.
     */
    Matcher<Object, PadEvent>.EventState.EventListener matchHandler
            = new PressStartHandler(this, NoteOnEvent.class);

    PressStartListener(final ShapePadController owner) {
        owner.super();
        this.owner = owner;
    }

}
