package com.dj.pad.music.pushpad.electro.house.audio;

/**
 * Plain stand-in for the native audio engine that plays the effect tracks and applies the
 * effects when fx is on. It makes no sound; it keeps what it is told so that a run can read it.
 */
public class AudioEngine {

    public boolean playing;
    public boolean fxOn;
    public int fxValue;
    public int fxSelected = -1;
    public final int[] trackPitch = new int[14];

    public void onPlayPause(boolean play) {
        playing = play;
    }

    public void onFxOff() {
        fxOn = false;
    }

    public void onFxValue(int percent) {
        fxValue = percent;
        fxOn = true;
    }

    public void onFxSelect(int index) {
        fxSelected = index;
        fxOn = true;
    }

    public void setMusicPitch(int pitch, int track) {
        trackPitch[track] = pitch;
    }
}
