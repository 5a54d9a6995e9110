package com.dj.pad.music.pushpad.electro.house.render;

import com.dj.pad.music.pushpad.electro.house.control.ControllerBase;
import com.dj.pad.music.pushpad.electro.house.pads.BarShape;
import com.dj.pad.music.pushpad.electro.house.pads.Pad;
import com.dj.pad.music.pushpad.electro.house.pads.PadShape;

import java.util.Collection;

/**
 * Cell hit tests for the buttons and panels, and the step panel's touch.
 */
public class HitTester {

    /**
     * True when the point lies in cell (column, row) of cells cellWidth by cellHeight.
     */
    public static boolean hit(Pad pad, float cellWidth, float cellHeight, int column, int row) {
        return pad.x >= column * cellWidth && pad.x < (column + 1) * cellWidth
                && pad.y >= row * cellHeight && pad.y < (row + 1) * cellHeight;
    }

    /**
     * True when the point lies in the side bar's area (column, row) of a width by height view:
     * columns width / BarShape.AREAS wide, rows from BarShape.areaTop.
     */
    public static boolean hitTest(Pad pad, float width, float height, int column, int row) {
        float top = BarShape.areaTop(height, row);
        return hit(new Pad(pad.x, pad.y - top), width / BarShape.AREAS,
                BarShape.areaTop(height, row + 1) - top, column, 0);
    }

    /**
     * Stops the controller's pad and frees its sound's name, so the sound can be placed again.
     */
    public static void removeEvent(ControllerBase event, Collection<String> usedSampleIds) {
        PadShape machine = event.getMachine();
        machine.stop();
        usedSampleIds.remove(machine.entry.getName());
    }

    /**
     * Toggles the step under the touch in the 4 x 4 step panel (rows 1 to 4, steps 1 to 16) and
     * puts the sound in the sequencer.
     */
    public static void applyTouch(PadShape shape, Pad pad, float cellWidth, float cellHeight) {
        for (int row = 1; row <= 4; row++) {
            for (int column = 0; column < 4; column++) {
                if (hit(pad, cellWidth, cellHeight, column, row)) {
                    int step = (row - 1) * 4 + column + 1;
                    shape.entry.steps[step] = !shape.entry.steps[step];
                    shape.entry.setSequenced(true);
                }
            }
        }
    }

    /**
     * A held pad is drawn a little smaller.
     */
    public static float computeScale(PadShape shape) {
        return shape.active || shape.pressed ? 0.9F : 1.0F;
    }
}
