/*
 * Base for pad controllers: a Matcher over PadEvents that holds the PadShape it controls, which
 * stays null until a subclass sets it.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.pads.PadShape;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

public class ControllerBase extends Matcher<Object, PadEvent> {

    PadShape machine;

    public ControllerBase() {
        machine = null;
    }

    public PadShape getMachine() {
        return machine;
    }

}
