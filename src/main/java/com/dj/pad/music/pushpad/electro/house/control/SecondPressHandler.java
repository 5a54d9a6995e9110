/*
 * Handles a NoteOffEvent with the stored touch index while a ShapePressController is in its
 * release state. In mode 2 it stops the machine if the touch has moved far from its press pad. It
 * names that same release state as next, so the controller stays there.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

class SecondPressHandler extends Matcher<Object, PadEvent>.EventState.EventListener {

    final ShapeReleaseListener listener;

    SecondPressHandler(final ShapeReleaseListener listener, final Object eventType) {
        listener.super(eventType);
        this.listener = listener;
    }

    @Override
    public Matcher<Object, PadEvent>.EventState nextState() {
        return listener.owner.releaseListener;
    }

    public boolean matchesPointer(final PadEvent event) {
        return event.getIndex() == listener.owner.touchId;
    }

    @Override
    public void onEvent(final PadEvent event) {
        onSecondPress(event);
    }

    /**
     * Other modes ignore the event, and pressPoint is not cleared here.
     */
    public void onSecondPress(PadEvent event) {
        if (listener.owner.machine.mode == 2) {
            listener.owner.stopIfMovedFar(event);
        }
    }

    @Override
    public boolean accepts(final PadEvent event) {
        return matchesPointer(event);
    }

}
