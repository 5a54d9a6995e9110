package com.dj.pad.music.pushpad.electro.house.pads;

import android.graphics.Color;
import android.media.MediaPlayer;

/**
 * One sound: where it comes from (a raw resource id, or a path when the id is 0), how the list
 * shows it, and how a pad plays it. Pitch is a rate (1 is neutral) for sound pool and media player
 * sounds, and a step count for effect tracks.
 */
public class MediaEntry {

    private int resourceId;
    private String name;
    private boolean favorite;
    private boolean blocked;
    private String title;
    private String path;

    private int duration = 0;
    private int position = 0;
    private MediaPlayer player;
    private int soundId = 0;
    private float pitch = 1.0F;
    private float volume = 1.0F;
    private boolean sequenced = false;
    private int state = 0;

    /**
     * Step flags of the 16-step sequencer, read at indexes 1 to 16.
     */
    public boolean[] steps = new boolean[17];

    public MediaEntry(int resourceId, String name, boolean favorite, boolean blocked, String artist,
                      String title, String path) {
        this.resourceId = resourceId;
        this.name = name;
        this.favorite = favorite;
        this.blocked = blocked;
        this.title = title;
        this.path = path;
    }

    /**
     * An entry with no sound of its own, such as a recorded loop.
     */
    public MediaEntry(int resourceId, String name) {
        this(resourceId, name, false, false, "", name, null);
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    /**
     * Row text colour: yellow for a favourite, grey for a blocked sound, white otherwise. Style 0
     * is the dark list; any other style gets black in place of white.
     */
    public int getTextColor(int style) {
        if (blocked) {
            return Color.GRAY;
        }
        if (favorite) {
            return Color.YELLOW;
        }
        return style == 0 ? Color.WHITE : Color.BLACK;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The media player of a long clip; null for sounds in the sound pool.
     */
    public MediaPlayer getPlayer() {
        return player;
    }

    public void setPlayer(MediaPlayer player) {
        this.player = player;
    }

    public int getSoundId() {
        return soundId;
    }

    public void setSampleId(int soundId) {
        this.soundId = soundId;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    /**
     * The scene's playback speed, which is the pitch it plays at.
     */
    public void setSpeed(float speed) {
        this.pitch = speed;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public boolean isSequenced() {
        return sequenced;
    }

    public void setSequenced(boolean sequenced) {
        this.sequenced = sequenced;
    }

    /**
     * A sound locked into the sequencer plays on its steps.
     */
    public boolean isLocked() {
        return sequenced;
    }

    /**
     * 1 while a loop plays, 0 once cancelled.
     */
    public void setState(int state) {
        this.state = state;
    }
}
