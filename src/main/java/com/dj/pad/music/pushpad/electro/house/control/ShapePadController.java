/*
 * Holds the per-touch state for one machine driven by press and release. pressListener and
 * releaseListener form a two-state cycle, and their handlers share touchId, pressPoint and
 * releasePoint through this object.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.pads.Pad;
import com.dj.pad.music.pushpad.electro.house.pads.PadShape;
import com.dj.pad.music.pushpad.electro.house.activity.MTCursor;
import com.dj.pad.music.pushpad.electro.house.main.MusicPadView;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

public class ShapePadController extends ControllerBase {

    /**
     * Stays -1 until the first press; ReleaseHandler compares event indexes against it.
     */
    long touchId = -1;
    Pad pressPoint = null;
    Pad releasePoint = null;
    public Matcher<Object, PadEvent>.EventState pressListener = new PressStartListener(this);
    public Matcher<Object, PadEvent>.EventState releaseListener = new ReleaseListener(this);
    MTCursor cursor;
    MusicPadView controller;

    public ShapePadController(final MusicPadView controller, final MTCursor cursor,
                              final PadShape machine) {
        this.cursor = cursor;
        this.controller = controller;
        this.machine = machine;
    }
}
