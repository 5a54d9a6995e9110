package com.dj.pad.music.pushpad.electro.house.pads;

/**
 * A touch point in view pixels.
 */
public class Pad {

    public float x;
    public float y;

    public Pad(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Straight-line distance between two points, e.g. (0,0) to (3,4) gives 5.
     */
    public static float distance(Pad a, Pad b) {
        return (float) Math.sqrt(dragLength(a, b));
    }

    /**
     * Squared distance, the cheap measure the drag thresholds compare against.
     */
    public static float dragLength(Pad a, Pad b) {
        float dx = b.x - a.x;
        float dy = b.y - a.y;
        return dx * dx + dy * dy;
    }

    /**
     * The vector from b to a.
     */
    public static Pad subtract(Pad a, Pad b) {
        return new Pad(a.x - b.x, a.y - b.y);
    }

    /**
     * Copies the coordinates of source into target.
     */
    public static void copyPad(Pad source, Pad target) {
        target.x = source.x;
        target.y = source.y;
    }
}
