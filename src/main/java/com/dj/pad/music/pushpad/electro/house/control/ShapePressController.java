/*
 * Holds the per-touch state for one machine on the shape-press path. ShapePressHandler fills
 * touchId and pressPoint, while ShapeReleaseHandler and SecondPressHandler read them and call
 * stopIfMovedFar. The two listeners form the press and release states.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.pads.Pad;
import com.dj.pad.music.pushpad.electro.house.pads.PadShape;
import com.dj.pad.music.pushpad.electro.house.pads.TrackScheduler;
import com.dj.pad.music.pushpad.electro.house.activity.MTCursor;
import com.dj.pad.music.pushpad.electro.house.main.MusicPadView;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

public class ShapePressController extends ControllerBase {


    /**
     * Stays -1 until the first press; the release-side handlers accept only events whose index
     * equals it.
     */
    long touchId = -1;
    Pad pressPoint = null;
    Pad releasePoint = null;
    public Matcher<Object, PadEvent>.EventState pressListener = new ShapePressListener(this);
    public Matcher<Object, PadEvent>.EventState releaseListener = new ShapeReleaseListener(this);
    MTCursor cursor;
    MusicPadView controller;

    public ShapePressController(final MusicPadView controller, final MTCursor cursor,
                                final PadShape machine) {
        this.cursor = cursor;
        this.controller = controller;
        this.machine = machine;
    }

    // stops the machine once the touch has moved far enough from where it started
    final void stopIfMovedFar(final PadEvent event) {
        // releasePoint is overwritten on each call. pressPoint comes from ShapePressHandler, and
        // ShapeReleaseHandler clears it after calling this method.
        releasePoint = event.getPad();
        float d = Pad.distance(pressPoint, releasePoint);
        // The threshold is five radii: with radius 10, a touch 60 away stops the machine and one
        // 50 away does not.
        if (d > machine.radius * 5.0F) {
            // groupSize 0 is cast to TrackScheduler and cancelled with repeating off. Other sizes
            // use stop().
            if (machine.groupSize == 0) {
                ((TrackScheduler) machine).repeating = false;
                ((TrackScheduler) machine).cancel();
            } else {
                machine.stop();
            }
        }
    }

}
