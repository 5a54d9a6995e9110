/*
 * Release state of a ShapePadController, with one handler registered for PadPressEvent.class.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadPressEvent;

class ReleaseListener extends Matcher<Object, PadEvent>.EventState {

    final ShapePadController owner;
    /**
     * This handler is built before owner is set, so ReleaseHandler reads listener.owner only at
     * event time.
     */
    Matcher<Object, PadEvent>.EventState.EventListener matchHandler
            = new ReleaseHandler(this, PadPressEvent.class);

    ReleaseListener(final ShapePadController owner) {
        owner.super();
        this.owner = owner;
    }
}
