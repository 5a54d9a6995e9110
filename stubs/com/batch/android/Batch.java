// Plain stand-in for the Batch SDK's entry point (com.batch.android.Batch, not served by any
// registry): it only keeps the config it is given; no network, no push.
package com.batch.android;

public final class Batch {
    private static Config config;

    private Batch() {
    }

    public static void setConfig(Config c) {
        config = c;
    }

    public static Config getConfig() {
        return config;
    }
}
