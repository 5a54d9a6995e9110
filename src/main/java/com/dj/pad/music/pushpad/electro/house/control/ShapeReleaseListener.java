/*
 * Release state of a ShapePressController, with two handlers. SecondPressHandler takes
 * NoteOffEvent.class and keeps this state, while ShapeReleaseHandler takes PadPressEvent.class and
 * returns to the press state.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.NoteOffEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadPressEvent;

class ShapeReleaseListener extends Matcher<Object, PadEvent>.EventState {

    final ShapePressController owner;
    /**
     * Both handlers are built before owner is set, so they read listener.owner only at event time.
     */
    Matcher<Object, PadEvent>.EventState.EventListener secondPressHandler
            = new SecondPressHandler(this, NoteOffEvent.class);
    Matcher<Object, PadEvent>.EventState.EventListener releaseHandler
            = new ShapeReleaseHandler(this, PadPressEvent.class);

    ShapeReleaseListener(final ShapePressController owner) {
        owner.super();
        this.owner = owner;
    }
}
