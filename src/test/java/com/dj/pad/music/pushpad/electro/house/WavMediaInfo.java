package com.dj.pad.music.pushpad.electro.house;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Tells Robolectric's MediaPlayer the duration of each sound it opens, read from the WAV header of
 * the raw resource itself.
 */
public class WavMediaInfo {

    public static void install() {
        final Map<String, Integer> durations = new HashMap<>();
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            String key = "wav@" + offset;
            durations.put(key, durationMs(fd, offset));
            return key;
        });
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            for (Map.Entry<String, Integer> entry : durations.entrySet()) {
                if (DataSource.toDataSource(entry.getKey()).equals(source)) {
                    return new ShadowMediaPlayer.MediaInfo(entry.getValue(), 0);
                }
            }
            return new ShadowMediaPlayer.MediaInfo(0, 0);
        });
    }

    /** Data size over byte rate, from a 44-byte PCM WAV header. */
    static int durationMs(FileDescriptor fd, long offset) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        try {
            new FileInputStream(fd).getChannel().read(header, offset);
        } catch (IOException e) {
            return 0;
        }
        return (int) (header.getInt(40) * 1000L / header.getInt(28));
    }
}
