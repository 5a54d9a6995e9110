package com.dj.pad.music.pushpad.electro.house.pads;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;

import com.dj.pad.music.pushpad.electro.house.activity.MTCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * One pad of the grid: its place on screen, its sound (entry) and the state the controllers of
 * each mode change. How it sounds follows loadResult (see MusicPadView.loadMediaFile): 1 media
 * player, 2 effect track of the audio engine, 3 sound pool, 0 nothing loaded.
 */
public class PadShape {

    /**
     * Pad colours, picked by colorIndex plus colorStep.
     */
    private static final int[] PALETTE = {
            0xFF1E88E5, 0xFF43A047, 0xFFE53935, 0xFFFDD835, 0xFF8E24AA, 0xFFFB8C00,
            0xFF00ACC1, 0xFFD81B60, 0xFF7CB342, 0xFF6D4C41, 0xFF546E7A};

    protected MTCursor activity;
    public MediaEntry entry;

    // on-screen place and size; area is the layout the pad lives in
    public float offsetX, offsetY, width, height, areaWidth, areaHeight;
    public float radius, strokeWidth;
    public int column, row;
    private int id;
    public int index;

    // hit map colour, written by ColorHitMap
    public int red, green, blue;

    // play mode 1..4 (1 held, 2 held or until swiped, 3 toggle, 4 held), mute group and state
    public int mode = 1, group = 0, groupIndex = 0, playState = 1;
    public Integer loadResult = 0;
    public Integer groupSize = 0;
    public int colorIndex = 0, colorStep = 0, volumeStep = 0, modeStep = 0, fxStep = 0;
    public float speed = 1.0F, volume = 1.0F, fade = 1.0F, value = 0.0F;
    public boolean active, pressed, touched, triggered, moved, marked, busy, held;

    public PadShape(MTCursor activity, float x, float y, float width, float height, float areaWidth,
                    float areaHeight, float radius) {
        this.activity = activity;
        this.offsetX = x;
        this.offsetY = y;
        this.width = width;
        this.height = height;
        this.areaWidth = areaWidth;
        this.areaHeight = areaHeight;
        this.radius = radius;
    }

    /**
     * A grid pad. filter, intensity and side are the scene's mute group, group index and play
     * state; scheduleMode is its play mode.
     */
    public PadShape(MTCursor activity, int x, int y, int cellWidth, int cellHeight, int areaWidth,
                    int areaHeight, int column, int row, MediaEntry media, Integer slotId,
                    Integer filter, Integer intensity, Integer side, Integer scheduleMode,
                    float strokeWidth) {
        this(activity, x, y, cellWidth, cellHeight, areaWidth, areaHeight, 0);
        reposition(x, y, cellWidth, cellHeight, areaWidth, areaHeight, strokeWidth);
        reassign(slotId, scheduleMode, column, row, media, filter, intensity, side);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void reposition(float x, float y, float cellWidth, float cellHeight, float areaWidth,
                           float areaHeight, float strokeWidth) {
        this.offsetX = x;
        this.offsetY = y;
        this.width = cellWidth;
        this.height = cellHeight;
        this.areaWidth = areaWidth;
        this.areaHeight = areaHeight;
        this.strokeWidth = strokeWidth;
        this.radius = Math.min(cellWidth, cellHeight) / 2;
    }

    public void reassign(Integer slotId, Integer scheduleMode, int column, int row, MediaEntry media,
                         Integer filter, Integer intensity, Integer side) {
        this.id = slotId;
        this.mode = scheduleMode;
        this.column = column;
        this.row = row;
        this.entry = media;
        this.group = filter;
        this.groupIndex = intensity;
        this.playState = side;
    }

    /**
     * Shifts the pad by (dx, dy); the grid scroller moves every pad this way.
     */
    public void setOffset(float dx, float dy, boolean animate) {
        offsetX += dx;
        offsetY += dy;
    }

    public void translate(float dx, float dy, boolean animate) {
        setOffset(dx, dy, animate);
    }

    /**
     * Scales place and size around the anchor.
     */
    public void scale(float factor, Pad anchor, boolean animate) {
        offsetX = anchor.x + (offsetX - anchor.x) * factor;
        offsetY = anchor.y + (offsetY - anchor.y) * factor;
        width *= factor;
        height *= factor;
    }

    /**
     * Like scale, with the factor capped at maxFactor.
     */
    public void zoom(float factor, Pad anchor, boolean animate, float maxFactor) {
        scale(Math.min(factor, maxFactor), anchor, animate);
    }

    /**
     * Plays the pad's sound, looping when asked (toggled pads), and marks it triggered.
     */
    public void start(boolean loop) {
        triggered = true;
        if (entry.getPosition() == 0) {
            advance();
        }
        MediaPlayer player = entry.getPlayer();
        if (loadResult == 1 && player != null) {
            if (player.isPlaying()) {
                player.pause();
            }
            player.setLooping(loop);
            player.setVolume(entry.getVolume(), entry.getVolume());
            player.seekTo(0);
            player.start();
        } else if (loadResult == 3) {
            activity.getPadView().getSoundManager().play(entry.getSoundId(), entry.getVolume(),
                    entry.getPitch(), loop);
        } else if (loadResult == 2 && activity.audioEngine != null) {
            activity.audioEngine.onPlayPause(true);
        }
    }

    public void play(boolean loop) {
        start(loop);
    }

    public void setPlaying(boolean loop) {
        start(loop);
    }

    public void trigger() {
        start(false);
    }

    /**
     * Stops the sound and rewinds the playback position.
     */
    public void stop() {
        MediaPlayer player = entry.getPlayer();
        if (loadResult == 1 && player != null && player.isPlaying()) {
            player.pause();
            player.seekTo(0);
        } else if (loadResult == 3) {
            activity.getPadView().getSoundManager().stop(entry.getSoundId());
        }
        entry.setPosition(0);
    }

    public void release() {
        stop();
    }

    /**
     * Stops the pad and clears its touch state.
     */
    public void reset() {
        stop();
        active = false;
        pressed = false;
        touched = false;
        held = false;
    }

    /**
     * Applies a changed pitch to the sound that is playing.
     */
    public void refresh(boolean loop) {
        if (loadResult == 3) {
            activity.getPadView().getSoundManager().setPitch(entry.getSoundId(), entry.getPitch());
        }
    }

    /**
     * Moves the playback position one 50 ms tick on; the view's tick carries it on from there.
     */
    public void advance() {
        entry.setPosition(entry.getPosition() + 50);
    }

    /**
     * Ends a move: the pad stays at its new place, untouched.
     */
    public void commit() {
        touched = false;
        active = false;
    }

    /**
     * Fills the pad's area, used to paint the hit map.
     */
    public void drawSelf(Canvas canvas, Paint paint) {
        canvas.drawRect(offsetX, offsetY, offsetX + width, offsetY + height, paint);
    }

    /**
     * Draws the pad: its colour (or the highlight colour the view set in paint), a flash while it
     * fades after a press, its title and the value of the current mode.
     */
    public void draw(Canvas canvas, PadShape lastPressed, boolean highlighted, Paint paint,
                     boolean fxStepMode, boolean volumeMode, boolean deleteMode, boolean selectMode,
                     boolean playCycleMode, boolean pitchMode, boolean modeStepMode,
                     boolean colorStepMode, boolean showGrid, int pitchModeIndex, float smallText,
                     float labelTextSize, float scale) {
        float inset = Math.max(strokeWidth, 2);
        float insetX = inset + width * (1 - scale) / 2;
        float insetY = inset + height * (1 - scale) / 2;
        if (!highlighted) {
            paint.setColor(PALETTE[(colorIndex + colorStep) % PALETTE.length]);
            paint.setAlpha(active || triggered ? 255 : 170);
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(offsetX + insetX, offsetY + insetY, offsetX + width - insetX,
                offsetY + height - insetY, paint);
        if (lastPressed == this) {
            paint.setColor(Color.WHITE);
            paint.setAlpha((int) (200 * Math.max(0, 1 - fade)));
            canvas.drawRect(offsetX + insetX, offsetY + insetY, offsetX + width - insetX,
                    offsetY + height - insetY, paint);
        }
        if (showGrid) {
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(offsetX, offsetY, offsetX + width, offsetY + height, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        String info;
        if (volumeMode) {
            info = "VOL " + Math.round(entry.getVolume() * 100);
        } else if (playCycleMode) {
            info = "PLAY " + mode;
        } else if (pitchMode) {
            info = pitchModeIndex == 1 ? "PITCH " + Math.round(entry.getPitch() * 100) + "%"
                    : "PITCH " + String.format("%.1f", entry.getPitch());
        } else if (modeStepMode) {
            info = "MODE " + modeStep;
        } else if (colorStepMode) {
            info = "COLOR " + colorStep;
        } else if (fxStepMode) {
            info = "FX " + fxStep;
        } else if (deleteMode) {
            info = marked ? "DELETE" : "";
        } else if (selectMode) {
            info = entry.isLocked() ? "SEQ" : "";
        } else {
            info = "M" + mode + (volumeStep > 0 ? " V" + volumeStep : "");
        }
        paint.setColor(Color.WHITE);
        paint.setTextSize(labelTextSize);
        drawWrapped(canvas, paint, entry.getTitle(), offsetX + insetX + 4, offsetY + insetY,
                width - 2 * insetX - 8, height - 2 * insetY - smallText - 8);
        paint.setTextSize(smallText);
        canvas.drawText(info, offsetX + insetX + 4, offsetY + height - insetY - 6, paint);
    }

    /**
     * Writes text from (left, top) in lines wrapped at spaces to maxWidth, the paint's text size
     * shrunk until the lines fit maxHeight, so no part of the text is cut. The paint keeps its
     * text size.
     */
    public static void drawWrapped(Canvas canvas, Paint paint, String text, float left, float top,
                                   float maxWidth, float maxHeight) {
        List<String> lines = new ArrayList<String>();
        float given = paint.getTextSize(), size = given * 1.1f;
        do {
            size /= 1.1f;
            paint.setTextSize(size);
            lines.clear();
            for (String rest = text.trim(); !rest.isEmpty(); ) {
                int end = Math.max(1, paint.breakText(rest, true, maxWidth, null));
                if (end < rest.length() && rest.lastIndexOf(' ', end) > 0) {
                    end = rest.lastIndexOf(' ', end);
                }
                lines.add(rest.substring(0, end));
                rest = rest.substring(end).trim();
            }
        } while (lines.size() * (size + 2) > maxHeight && size > 6);
        for (int line = 0; line < lines.size(); line++) {
            canvas.drawText(lines.get(line), left, top + (line + 1) * (size + 2), paint);
        }
        paint.setTextSize(given);
    }
}
