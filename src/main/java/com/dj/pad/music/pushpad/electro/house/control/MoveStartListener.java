/*
 * Move-start state of a MoveMachineController, whose single handler is registered for
 * NoteOnEvent.class.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.NoteOnEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

class MoveStartListener extends Matcher<Object, PadEvent>.EventState {

    final MoveMachineController owner;
    /**
     * This handler is created before owner is set; MoveStartHandler reads listener.owner only at
     * event time, which keeps this order working.
     */
    Matcher<Object, PadEvent>.EventState.EventListener matchHandler
            = new MoveStartHandler(this, NoteOnEvent.class);

    MoveStartListener(final MoveMachineController owner) {
        owner.super();
        this.owner = owner;
    }

}
