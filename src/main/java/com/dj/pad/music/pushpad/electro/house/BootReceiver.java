/*
 * Calls AlarmScheduler.setAlarm with the value 20 on every broadcast this receiver gets, without
 * checking the intent's action.
 */
package com.dj.pad.music.pushpad.electro.house;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dj.pad.music.pushpad.electro.house.utilities.AlarmScheduler;

public class BootReceiver extends BroadcastReceiver {

    public BootReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        AlarmScheduler.setAlarm(context, 20);
    }
}
