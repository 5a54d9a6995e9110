package com.dj.pad.music.pushpad.electro.house.pads;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.dj.pad.music.pushpad.electro.house.activity.MTCursor;

/**
 * An fx bar: the side bar that picks an effect (fxIndex 0..5, 6 = off) or a bar whose value
 * (0..1) sets the fx amount (type 1) or the global pitch (type 2).
 */
public class BarShape extends PadShape {

    /**
     * Areas the side bar's choices are laid out in, down the view.
     */
    public static final int AREAS = 8;

    public int fxIndex = 6;
    public int type;

    public BarShape(MTCursor activity, float x, float y, float width, float height) {
        this(activity, x, y, width, height, width, height, 0);
    }

    public BarShape(MTCursor activity, float x, float y, float width, float height, float areaWidth,
                    float areaHeight, int type) {
        super(activity, x, y, width, height, areaWidth, areaHeight, 0);
        this.type = type;
        this.value = type == 2 ? 0.5F : 0.0F;
    }

    /**
     * Anchors the bar's bottom-left corner at (x, bottom).
     */
    public void setPosition(float x, float bottom) {
        offsetX = x;
        offsetY = bottom - height;
    }

    /**
     * Top of the side bar's area n in a view of this height: areas 1 to AREAS - 1 fill the view
     * below its first cell row (the buttons), so no area lies over a button.
     */
    public static float areaTop(float height, int area) {
        float top = height / ScreenLayout.ROWS;
        return top + (area - 1) * (height - top) / (AREAS - 1);
    }

    /**
     * Draws the side bar; while it is held, the seven choices down the view (areaTop), the
     * current one in the accent colour.
     */
    public void draw(Canvas canvas, Paint paint, ScreenLayout layout, int accentColor) {
        paint.setColor(accentColor);
        drawSelf(canvas, paint);
        if (!pressed) {
            return;
        }
        float areaWidth = layout.width / (float) AREAS;
        paint.setTextSize(layout.smallText);
        for (int area = 1; area < AREAS; area++) {
            float top = areaTop(layout.height, area), bottom = areaTop(layout.height, area + 1);
            paint.setARGB(255, 50, 57, 57);
            if (fxIndex == area - 1) {
                paint.setColor(accentColor);
            }
            canvas.drawRect(0, top, areaWidth, bottom - 2, paint);
            paint.setARGB(255, 255, 255, 255);
            canvas.drawText(area < AREAS - 1 ? "FX " + area : "OFF", 4, (top + bottom) / 2, paint);
        }
    }

    /**
     * Draws the bar filled to its value, labelled with the effect chosen on the side bar.
     */
    public void drawLinked(Canvas canvas, Paint paint, ScreenLayout layout, int fxIndex, int accentColor) {
        paint.setARGB(255, 50, 57, 57);
        drawSelf(canvas, paint);
        paint.setColor(accentColor);
        canvas.drawRect(offsetX, offsetY + 2, offsetX + width * value, offsetY + height - 2, paint);
        paint.setARGB(255, 255, 255, 255);
        paint.setTextSize(layout.smallText);
        String label = type == 2 ? "PITCH " : (fxIndex < 6 ? "FX " + (fxIndex + 1) + " " : "FX OFF ");
        canvas.drawText(label + Math.round(value * 100), offsetX + width / 2, offsetY + height / 2 + layout.smallText / 2, paint);
    }
}
