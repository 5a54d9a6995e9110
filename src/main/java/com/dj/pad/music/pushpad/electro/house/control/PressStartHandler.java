/*
 * Handles the press that begins a touch on a ShapePadController's machine. It keeps the first
 * press pad and stores the touch index for ReleaseHandler to match. For modes 1 to 4 it saves the
 * press to memory, marks the machine active and touched, mutes similar machines and starts it. It
 * then names the release state as next.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

class PressStartHandler extends Matcher<Object, PadEvent>.EventState.EventListener {

    final PressStartListener listener;

    PressStartHandler(PressStartListener listener,
                      final Object eventType) {
        listener.super(eventType);
        this.listener = listener;
    }

    @Override
    public Matcher<Object, PadEvent>.EventState nextState() {
        return listener.owner.releaseListener;
    }

    public boolean matchesShape(final PadEvent event) {
        return event.getTrack() == listener.owner.machine;
    }

    @Override
    public void onEvent(final PadEvent event) {
        onPress(event);
    }

    public void onPress(PadEvent event) {
        // pressPoint is set only while it is null, so it holds the first press pad until
        // ReleaseHandler clears it.
        if (listener.owner.pressPoint == null) {
            listener.owner.pressPoint = event.getPad();
        }
        listener.owner.touchId = event.getIndex();
        // A mode outside 1 to 4 only records the pad and the touch id.
        if (listener.owner.machine.mode == 1 || listener.owner.machine.mode == 2 || listener.owner.machine.mode == 3 || listener.owner.machine.mode == 4) {
            listener.owner.controller.saveMemoryPress(listener.owner.machine);
            listener.owner.machine.active = true;
            listener.owner.machine.touched = true;
            listener.owner.controller.muteSimilarMachines(listener.owner.machine);
            listener.owner.machine.start(false);
        }
    }

    @Override
    public boolean accepts(final PadEvent event) {
        return matchesShape(event);
    }

}
