/*
 * Ends a machine drag. It accepts only an event whose index equals the touch id saved at move
 * start. It records the controller in the view's first free move-event slot and names the
 * move-start state as next, so the next drag can begin.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

class MoveEndHandler extends Matcher<Object, PadEvent>.EventState.EventListener {

    final MoveEndListener listener;

    MoveEndHandler(final MoveEndListener listener, final Object eventType) {
        listener.super(eventType);
        this.listener = listener;
    }

    @Override
    public Matcher<Object, PadEvent>.EventState nextState() {
        return listener.owner.moveStartListener;
    }

    public boolean matchesPointer(final PadEvent event) {
        return event.getIndex() == listener.owner.moveTouchId;
    }

    @Override
    public void onEvent(final PadEvent event) {
        onMoveEnd(event);
    }

    /**
     * The first end fills slot one and the second fills slot two; once both are set, later ends
     * change nothing. The event argument is not read here.
     */
    public void onMoveEnd(PadEvent event) {
        if (listener.owner.controller.getMoveMachineEvent1() == null) {
            listener.owner.controller.setMoveMachineEvent1(listener.owner.getShape());
            return;
        }
        if (listener.owner.controller.getMoveMachineEvent1() != null && listener.owner.controller.getMoveMachineEvent2() == null) {
            listener.owner.controller.setMoveMachineEvent2(listener.owner.getShape());
        }
    }

    @Override
    public boolean accepts(final PadEvent event) {
        return matchesPointer(event);
    }

}
