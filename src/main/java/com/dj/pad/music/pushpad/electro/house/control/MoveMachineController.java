package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.pads.PadShape;
import com.dj.pad.music.pushpad.electro.house.main.MusicPadView;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

/**
 * Follows a drag of a machine and hands it to the view as the first
 * or second move event.
 */

public class MoveMachineController extends ControllerBase {
    /**
     * Pointer index of the drag in progress. Only events with this index end it. It starts at -1.
     */
    long moveTouchId = -1;

    MusicPadView controller;

    public Matcher<Object, PadEvent>.EventState moveStartListener = new MoveStartListener(this);
    public Matcher<Object, PadEvent>.EventState moveEndListener = new MoveEndListener(this);

    public MoveMachineController(final MusicPadView controller, final PadShape machine) {
        this.controller = controller;
        this.machine = machine;
    }

    /**
     * Returns the controller itself, which the view stores as a move event.
     */
    public ControllerBase getShape() {
        return this;
    }

}
