package com.dj.pad.music.pushpad.electro.house.pads;

import android.content.res.Resources;

/**
 * Cell geometry of the main screen: a row of buttons (menu, grid page, action) over four rows of
 * four pads a page, and, with fx on, the fx bars below them. The sequencer panels use the same
 * cells.
 */
public class ScreenLayout {

    public static final int COLUMNS = 4;
    public static final int ROWS = 5;

    public int width, height, barHeight;
    public int cellWidth, cellHeight;
    public int columnCount = COLUMNS;
    public int machinesPerPage = COLUMNS * (ROWS - 1);
    public int gridStartX, gridStartY;
    public int orientation;
    public int menuX, menuY, iconX, iconY;
    public float strokeWidth, textSize, smallText, labelTextSize, memoryTextSize;

    /**
     * menuHeight and iconHeight are the sizes of the menu and button icons, centred in their
     * cells; textScale scales the text sizes.
     */
    public ScreenLayout(Resources resources, int viewWidth, int viewHeight, int menuHeight,
                        int iconHeight, boolean fxActivated, int textScale) {
        barHeight = fxActivated ? viewHeight / 6 : 0;
        width = viewWidth;
        height = viewHeight - barHeight;
        orientation = viewWidth >= viewHeight ? 0 : 1;
        cellWidth = width / COLUMNS;
        // a page is exactly four columns: pages scroll by whole columns and 8 of them hold 128 pads
        width = COLUMNS * cellWidth;
        cellHeight = height / ROWS;
        gridStartX = 0;
        gridStartY = cellHeight;
        menuX = (cellWidth - menuHeight) / 2;
        menuY = (cellHeight - menuHeight) / 2;
        iconX = (cellWidth - iconHeight) / 2;
        iconY = (cellHeight - iconHeight) / 2;
        float density = resources.getDisplayMetrics().scaledDensity * textScale;
        strokeWidth = 2 * density;
        textSize = 12 * density;
        smallText = 10 * density;
        labelTextSize = 11 * density;
        memoryTextSize = 14 * density;
    }
}
