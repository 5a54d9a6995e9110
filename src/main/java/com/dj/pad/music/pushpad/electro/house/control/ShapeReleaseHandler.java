/*
 * Handles a PadPressEvent with the stored touch index for a ShapePressController. It stops the
 * machine, or stops it only if the touch moved far, according to mode. It then clears pressPoint
 * and names the press state as next.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.pads.TrackScheduler;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

class ShapeReleaseHandler extends Matcher<Object, PadEvent>.EventState.EventListener {

    final ShapeReleaseListener listener;

    ShapeReleaseHandler(final ShapeReleaseListener listener,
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
        // Modes 1 and 4 stop on every release, through cancel for groupSize 0 and through stop
        // otherwise.
        if (listener.owner.machine.mode == 1 || listener.owner.machine.mode == 4) {
            listener.owner.machine.active = false;
            if (listener.owner.machine.groupSize == 0) {
                ((TrackScheduler) listener.owner.machine).repeating = false;
                ((TrackScheduler) listener.owner.machine).cancel();
            } else {
                listener.owner.machine.stop();
            }
        } else if (listener.owner.machine.mode == 2) {
            // Mode 2 marks the machine inactive and, for groupSize 0, turns repeating off even
            // when the touch stays close. stopIfMovedFar then stops it only beyond five radii from
            // the press pad.
            listener.owner.machine.active = false;
            if (listener.owner.machine.groupSize == 0) {
                ((TrackScheduler) listener.owner.machine).repeating = false;
            }
            listener.owner.stopIfMovedFar(event);
        }
        // Mode 3 does nothing here, since its press toggles it. The press pad is cleared in every
        // mode.
        listener.owner.pressPoint = null;
    }

    @Override
    public boolean accepts(final PadEvent event) {
        return matchesPointer(event);
    }

}
