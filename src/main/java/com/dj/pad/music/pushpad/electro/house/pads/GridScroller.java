package com.dj.pad.music.pushpad.electro.house.pads;

import com.dj.pad.music.pushpad.electro.house.activity.MTCursor;

import java.util.Collection;

/**
 * The scrolled area of the grid. Its offset is the horizontal scroll of the pages, and shifting
 * it shifts every pad with it.
 */
public class GridScroller extends PadShape {

    private final Collection<PadShape> machines;

    public GridScroller(MTCursor activity, float x, float y, float width, float height,
                        Collection<PadShape> machines) {
        super(activity, x, y, width, height, width, height, 0);
        this.machines = machines;
    }

    public float getOffset() {
        return offsetX;
    }

    @Override
    public void setOffset(float dx, float dy, boolean animate) {
        super.setOffset(dx, dy, animate);
        for (PadShape shape : machines) {
            shape.setOffset(dx, dy, animate);
        }
    }
}
