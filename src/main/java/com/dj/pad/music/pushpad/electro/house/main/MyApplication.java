/*
 * Application class that installs multidex support before anything else runs. In onCreate it
 * stores itself in a static field and passes a configuration to the Batch SDK.
 */
package com.dj.pad.music.pushpad.electro.house.main;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.batch.android.Batch;
import com.batch.android.Config;

public class MyApplication extends MultiDexApplication {
    public boolean ready = false;

    private static MyApplication instance;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // Batch config
        Batch.setConfig(new Config("YOUR_BATCH_API_KEY"));

    }
}
