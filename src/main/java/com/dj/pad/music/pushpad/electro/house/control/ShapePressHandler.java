/*
 * Handles the press that starts a touch on a ShapePressController's machine. It keeps the first
 * press pad, stores the touch index, and reports the machine to the view as the last pressed
 * shape. It then starts playback, or in mode 3 toggles it. Machines with groupSize 0 are driven as
 * a TrackScheduler through repeating and play or cancel, and others through start and stop. It
 * always names the release state as next.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.pads.TrackScheduler;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

class ShapePressHandler extends Matcher<Object, PadEvent>.EventState.EventListener {


    final ShapePressListener listener;

    ShapePressHandler(final ShapePressListener listener,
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
        onPressShape(event);
    }


    public void onPressShape(PadEvent event) {
        // Set only while it is null, so repeated presses before a release keep the first pad;
        // ShapeReleaseHandler clears it.
        if (listener.owner.pressPoint == null) {
            listener.owner.pressPoint = event.getPad();
        }
        listener.owner.touchId = event.getIndex();
        // Only a machine with groupSize above zero becomes the last pressed shape. Otherwise the
        // view's value is set to null.
        listener.owner.controller.setLastPressedShape(listener.owner.machine.groupSize > 0 ? listener.owner.machine : null);

        // Modes 1, 2 and 4 start on every press with start(false), and ShapeReleaseHandler later
        // decides whether to stop. A mode outside 1 to 4 only records the press and the last
        // pressed shape.
        if (listener.owner.machine.mode == 1 || listener.owner.machine.mode == 2 || listener.owner.machine.mode == 4) {
            listener.owner.machine.active = true;
            listener.owner.controller.muteSimilarMachines(listener.owner.machine);
            // groupSize 0 is driven as a TrackScheduler, with repeating set before play().
            if (listener.owner.machine.groupSize != 0) {
                listener.owner.machine.start(false);
            } else {
                ((TrackScheduler) listener.owner.machine).repeating = true;
                ((TrackScheduler) listener.owner.machine).play();
            }
        } else if (listener.owner.machine.mode == 3) {
            // each press flips the machine on or off
            listener.owner.machine.active = !listener.owner.machine.active;
            // When toggled off, the machine is stopped without muting others.
            if (!listener.owner.machine.active) {
                if (listener.owner.machine.groupSize == 0) {
                    ((TrackScheduler) listener.owner.machine).repeating = false;
                    ((TrackScheduler) listener.owner.machine).cancel();
                } else {
                    listener.owner.machine.stop();
                }
            } else {
                // When toggled on, similar machines are muted first, and then start(true) is used,
                // unlike start(false) in the other modes.
                listener.owner.controller.muteSimilarMachines(listener.owner.machine);
                if (listener.owner.machine.groupSize != 0) {
                    listener.owner.machine.start(true);
                } else {
                    ((TrackScheduler) listener.owner.machine).repeating = true;
                    ((TrackScheduler) listener.owner.machine).play();
                }
            }
        }
    }

    @Override
    public boolean accepts(final PadEvent event) {
        return matchesShape(event);
    }

}
