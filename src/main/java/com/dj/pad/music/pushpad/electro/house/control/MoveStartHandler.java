/*
 * Starts a machine drag. It accepts an event whose track is the controller's machine, marks that
 * machine touched, and saves the event index as moveTouchId so MoveEndHandler can match the same
 * touch. It then names the move-end state as next.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

class MoveStartHandler extends Matcher<Object, PadEvent>.EventState.EventListener {

    final MoveStartListener listener;

    MoveStartHandler(final MoveStartListener listener, final Object eventType) {
        listener.super(eventType);
        this.listener = listener;
    }

    @Override
    public Matcher<Object, PadEvent>.EventState nextState() {
        return listener.owner.moveEndListener;
    }


    /**
     * The comparison is by reference, so only the very PadShape instance given to the controller
     * matches.
     */
    public boolean matchesShape(final PadEvent event) {
        return event.getTrack() == listener.owner.machine;
    }

    @Override
    public void onEvent(final PadEvent event) {
        onMoveStart(event);
    }

    public void onMoveStart(PadEvent event) {
        listener.owner.machine.touched = true;
        listener.owner.moveTouchId = event.getIndex();
    }

    @Override
    public boolean accepts(final PadEvent event) {
        return matchesShape(event);
    }

}
