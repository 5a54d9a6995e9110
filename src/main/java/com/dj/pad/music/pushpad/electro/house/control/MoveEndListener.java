/*
 * Move-end state of a MoveMachineController, holding one handler registered for
 * PadPressEvent.class.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadPressEvent;

class MoveEndListener extends Matcher<Object, PadEvent>.EventState {

    final MoveMachineController owner;
    /**
     * This handler is built before the constructor assigns owner, so MoveEndHandler must read
     * listener.owner only while handling events, never in its own constructor.
     */
    Matcher<Object, PadEvent>.EventState.EventListener matchHandler
            = new MoveEndHandler(this, PadPressEvent.class);

    MoveEndListener(final MoveMachineController owner) {
        owner.super();
        this.owner = owner;
    }
}
