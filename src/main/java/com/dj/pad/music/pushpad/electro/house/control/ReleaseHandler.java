/*
 * Ends a ShapePadController touch. It accepts only an event whose index equals the stored touchId,
 * stops or keeps the machine according to its mode, and names the press state as next.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.pads.Pad;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

class ReleaseHandler extends Matcher<Object, PadEvent>.EventState.EventListener {

    final ReleaseListener listener;

    ReleaseHandler(final ReleaseListener listener,
                   final Object eventType) {
        listener.super(eventType);
        this.listener = listener;
    }

    @Override
    public Matcher<Object, PadEvent>.EventState nextState() {
        return listener.owner.pressListener;
    }

    public boolean matchesPointer(final PadEvent event) {
        return event.getIndex() == listener.owner.touchId;
    }

    @Override
    public void onEvent(final PadEvent event) {
        onRelease(event);
    }

    public void onRelease(PadEvent event) {
        // Modes 1 and 4 stop on every release: the release is saved to memory, then the machine is
        // marked inactive and untouched and is stopped.
        if (listener.owner.machine.mode == 1 || listener.owner.machine.mode == 4) {
            listener.owner.controller.saveMemoryRelease(listener.owner.machine);
            listener.owner.machine.active = false;
            listener.owner.machine.touched = false;
            listener.owner.machine.stop();
        }
        // Modes 2 and 3 keep playing unless the release pad lies more than two radii from the
        // press pad. With radius 10 the limit is 20, so a distance of 25 stops the machine and a
        // distance of exactly 20 does not.
        if (listener.owner.machine.mode == 2 || listener.owner.machine.mode == 3) {
            listener.owner.machine.active = false;
            listener.owner.machine.touched = false;

            listener.owner.releasePoint = event.getPad();
            float d = Pad.distance(listener.owner.pressPoint, listener.owner.releasePoint);
            if (d > listener.owner.machine.radius * 2.0F) {
                listener.owner.machine.stop();
                listener.owner.controller.saveMemoryRelease(listener.owner.machine);
            }
        }
        // Cleared so that the next press records a fresh press point.
        listener.owner.pressPoint = null;
    }

    @Override
    public boolean accepts(final PadEvent event) {
        return matchesPointer(event);
    }

}
