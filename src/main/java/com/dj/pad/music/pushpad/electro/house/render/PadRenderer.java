/*
 * Draws the screens shown in place of the pad grid: a loading bar, the sequencer menu's labelled
 * cells and the 16-step panel. Each method draws with a Paint passed in by the caller and sets the
 * colours and text sizes it uses just before drawing with them. The panels use ScreenLayout's
 * cells, with row 0 as the button row and rows 1 to 4 as the grid. Step s sits in column (s - 1) %
 * 4 and row (s - 1) / 4 + 1, the same cells HitTester.applyTouch toggles, so drawing and touch
 * stay in line.
 */
package com.dj.pad.music.pushpad.electro.house.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.dj.pad.music.pushpad.electro.house.pads.PadShape;
import com.dj.pad.music.pushpad.electro.house.pads.ScreenLayout;

/**
 * Draws the screens that replace the pad grid: the loading progress, the sequencer menu and the
 * step panel.
 */
public class PadRenderer {

    /**
     * Labels of the sequencer menu's cells, rows 1 to 4, columns 0 to 3: what each mode does to a
     * pad, as the action button's icon in that mode says.
     */
    static final String[][] MENU = {
            {"VOLUME", "PLAY MODE", "MOVE", "DELETE"},
            {"VOL STEP", "COLOR STEP", "MODE STEP", "PITCH"},
            {"FX STEP", "GRID LINES", "AUTO SAMPLE", "PITCH VIEW"},
            {"TEMPO", "SEQ EDIT", "SEQ MUTE", "SEQ UNMUTE"}};

    public static void drawLoading(Canvas canvas, int accentColor, Paint paint, ScreenLayout layout,
                                   float progress, int loaded, int total) {
        paint.setARGB(255, 0, 0, 0);
        canvas.drawRect(0, 0, layout.width, layout.height, paint);
        paint.setColor(accentColor);
        // The bar is 20 pixels tall around the vertical centre; progress is a fraction, so 0.5 on
        // a 400-pixel-wide layout fills up to x = 200.
        canvas.drawRect(0, layout.height / 2f - 10, layout.width * progress, layout.height / 2f + 10, paint);
        paint.setARGB(255, 255, 255, 255);
        paint.setTextSize(layout.textSize * 2);
        // The label starts half a cell in from the left edge, 30 pixels above the bar's centre
        // line.
        canvas.drawText("LOADING " + loaded + "/" + total, layout.cellWidth / 2f,
                layout.height / 2f - 30, paint);
    }

    /**
     * The sequencer menu: one labelled cell per mode; switches show whether they are on.
     */
    public static void drawSequencerPanel(Canvas canvas, Paint paint, ScreenLayout layout,
                                          boolean showGrid, boolean memorySaving,
                                          boolean memoryPlaying, boolean autoSample,
                                          int pitchModeIndex) {
        paint.setTextSize(layout.smallText);
        for (int row = 1; row <= 4; row++) {
            for (int column = 0; column < 4; column++) {
                String label = MENU[row - 1][column];
                // Only GRID LINES and AUTO SAMPLE are switches; every other cell is drawn in the
                // off colour.
                boolean on = label.equals("GRID LINES") && showGrid || label.equals("AUTO SAMPLE") && autoSample;
                if (label.equals("PITCH VIEW")) {
                    // Adds the pitch mode number to the label, e.g. "PITCH VIEW 2" for index 2.
                    label = label + " " + pitchModeIndex;
                }
                if (on) {
                    paint.setARGB(255, 90, 120, 90);
                } else {
                    paint.setARGB(255, 50, 57, 57);
                }
                // Rows start at 1, so the menu leaves the top button row free for the memory
                // label.
                canvas.drawRect(column * layout.cellWidth, row * layout.cellHeight,
                        (column + 1) * layout.cellWidth, (row + 1) * layout.cellHeight, paint);
                paint.setARGB(255, 255, 255, 255);
                canvas.drawText(label, column * layout.cellWidth + 10,
                        row * layout.cellHeight + layout.cellHeight / 2f, paint);
            }
        }
        // When both flags are set, saving wins; the label goes in the fourth cell of the top row.
        if (memorySaving || memoryPlaying) {
            paint.setARGB(255, 255, 0, 0);
            canvas.drawText(memorySaving ? "MEMORY SAVE" : "MEMORY PLAY", layout.cellWidth * 3 + 10,
                    layout.cellHeight / 2f, paint);
        }
    }

    public static void drawSequencerFooter(Canvas canvas, Paint paint, ScreenLayout layout) {
        paint.setARGB(255, 200, 200, 200);
        paint.setTextSize(layout.smallText);
        // Placed 10 pixels above the bottom of row 4, which ends at cellHeight * 5.
        canvas.drawText("choose a mode", 10, layout.cellHeight * 5 - 10, paint);
    }

    /**
     * The selected slot's 16 steps, set steps in its colour.
     */
    public static void drawSelectedSlot(Canvas canvas, PadShape shape, Paint paint, int width,
                                        int height, int cellWidth, int cellHeight) {
        // With no slot selected, nothing is drawn.
        if (shape == null) {
            return;
        }
        // steps is read from index 1 to 16, so it needs at least 17 entries; for example, step 6
        // lands in column 1, row 2.
        for (int step = 1; step <= 16; step++) {
            int column = (step - 1) % 4;
            int row = (step - 1) / 4 + 1;
            if (shape.entry.steps[step]) {
                paint.setARGB(255, 255, 153, 204);
            } else {
                paint.setARGB(255, 80, 80, 80);
            }
            // The 4-pixel inset on each side leaves a gap between neighbouring steps.
            canvas.drawRect(column * cellWidth + 4, row * cellHeight + 4,
                    (column + 1) * cellWidth - 4, (row + 1) * cellHeight - 4, paint);
        }
        paint.setARGB(255, 255, 255, 255);
        // The title wraps inside the top row's fourth cell, with 10-pixel side margins and 4-pixel
        // top and bottom margins.
        PadShape.drawWrapped(canvas, paint, shape.entry.getTitle(), cellWidth * 3 + 10, 4,
                cellWidth - 20, cellHeight - 8);
    }

    /**
     * Outlines the cell of the step the sequencer is on.
     */
    public static void drawStepIndicator(Canvas canvas, Paint paint, int width, int height,
                                         int cellWidth, int cellHeight, int step) {
        // Step values outside 1 to 16 draw no outline.
        if (step < 1 || step > 16) {
            return;
        }
        int column = (step - 1) % 4;
        int row = (step - 1) / 4 + 1;
        paint.setARGB(255, 255, 255, 255);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        canvas.drawRect(column * cellWidth + 2, row * cellHeight + 2, (column + 1) * cellWidth - 2,
                (row + 1) * cellHeight - 2, paint);
        // Puts the shared Paint back to FILL, so later fills are not drawn as outlines.
        paint.setStyle(Paint.Style.FILL);
    }
}
