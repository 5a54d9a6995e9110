/*
 * Press state of a ShapePressController; its single handler takes NoteOnEvent.class and moves to
 * the release state.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.NoteOnEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

class ShapePressListener extends Matcher<Object, PadEvent>.EventState {

    final ShapePressController owner;
    /**
     * This handler is built before owner is assigned, so ShapePressHandler reads listener.owner
     * only while handling events.
     */
    Matcher<Object, PadEvent>.EventState.EventListener matchHandler
            = new ShapePressHandler(this, NoteOnEvent.class);

    ShapePressListener(final ShapePressController owner) {
        owner.super();
        this.owner = owner;
    }

}
