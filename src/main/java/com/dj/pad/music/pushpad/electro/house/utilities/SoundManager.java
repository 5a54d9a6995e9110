package com.dj.pad.music.pushpad.electro.house.utilities;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.dj.pad.music.pushpad.electro.house.pads.MediaEntry;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps a SoundPool. Sounds are addressed by the sound id returned by load; the stream id of
 * each sound's last play is remembered so it can be stopped or changed afterwards.
 */
public class SoundManager {

    private static final int MAX_STREAMS = 16;
    private static final float MIN_RATE = 0.5f;
    private static final float MAX_RATE = 2.0f;

    private final Context context;
    private final SoundPool soundPool;
    /** sound id -> stream id of its last play */
    private final Map<Integer, Integer> streams = new HashMap<Integer, Integer>();

    @SuppressWarnings("deprecation")
    public SoundManager(Context context) {
        this.context = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(MAX_STREAMS)
                    .setAudioAttributes(attributes)
                    .build();
        } else {
            soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        }
    }

    /**
     * Loads a raw resource and returns its sound id. Loading is asynchronous; playing before it
     * completes does nothing.
     */
    public int load(int resId) {
        return soundPool.load(context, resId, 1);
    }

    /**
     * Loads a sound file from a path and returns its sound id.
     */
    public int load(String path) {
        return soundPool.load(path, 1);
    }

    /**
     * Plays a sound once at full volume and normal rate. Returns the stream id, 0 on failure.
     */
    public int playSound(int soundId) {
        return play(soundId, 1f, 1f, false);
    }

    /**
     * Plays a sound with the given volume (0..1) and rate (0.5..2), looping forever when loop is
     * true. Returns the stream id, 0 on failure.
     */
    public int play(int soundId, float volume, float rate, boolean loop) {
        int streamId = soundPool.play(soundId, volume, volume, 1, loop ? -1 : 0, clampRate(rate));
        if (streamId != 0) {
            streams.put(soundId, streamId);
        }
        return streamId;
    }

    /**
     * Stops the last stream started for this sound.
     */
    public void stop(int soundId) {
        Integer streamId = streams.remove(soundId);
        if (streamId != null) {
            soundPool.stop(streamId);
        }
    }

    /**
     * Changes the playback rate of this sound's last stream, clamped to 0.5..2.
     */
    public void setPitch(int soundId, float rate) {
        Integer streamId = streams.get(soundId);
        if (streamId != null) {
            soundPool.setRate(streamId, clampRate(rate));
        }
    }

    /**
     * Changes the volume of this sound's last stream (both channels).
     */
    public void setVolume(int soundId, float volume) {
        Integer streamId = streams.get(soundId);
        if (streamId != null) {
            soundPool.setVolume(streamId, volume, volume);
        }
    }

    /**
     * Re-applies the entry's volume to its playing stream.
     */
    public void prepare(MediaEntry entry) {
        if (entry == null) {
            return;
        }
        setVolume(entry.getSoundId(), entry.getVolume());
    }

    /**
     * Frees the SoundPool. The manager must not be used afterwards.
     */
    public void release() {
        streams.clear();
        soundPool.release();
    }

    private static float clampRate(float rate) {
        return Math.max(MIN_RATE, Math.min(MAX_RATE, rate));
    }
}
