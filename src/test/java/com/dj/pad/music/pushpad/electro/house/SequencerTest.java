package com.dj.pad.music.pushpad.electro.house;

import static com.dj.pad.music.pushpad.electro.house.AppStartTest.draw;
import static com.dj.pad.music.pushpad.electro.house.AppStartTest.slot;
import static com.dj.pad.music.pushpad.electro.house.AppStartTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Surface;

import com.dj.pad.music.pushpad.electro.house.activity.MTCursor;
import com.dj.pad.music.pushpad.electro.house.main.MusicPadView;
import com.dj.pad.music.pushpad.electro.house.pads.PadShape;
import com.dj.pad.music.pushpad.electro.house.pads.TiltState;
import com.dj.pad.music.pushpad.electro.house.samplemaps.GridCatalog;
import com.dj.pad.music.pushpad.electro.house.utilities.Prefs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/**
 * Tempo, step sequencer and auto sample (J10-J12) on the main screen of a free user, whose saved
 * free scene 1 holds the sounds of kit 1 (slot ids 1..46).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land", instrumentedPackages = "com.dj.pad.music.pushpad.electro.house.main")
public class SequencerTest {

    @Before
    public void setUp() {
        WavMediaInfo.install();
        // frames come with the clock (every ms), never move it
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
    }

    @Test
    public void tempoCellsSetTheBeatTheSequencerPlaysOn() throws Exception {
        MusicPadView view = startFree().getPadView();
        PadShape kick = slot(view, 1);
        menuCell(view, 1, 4);            // select
        tapPad(view, kick);
        tapCell(view, 0, 1);             // step 1
        actionButton(view);              // leaves the step panel
        menuCell(view, 0, 4);            // tempo
        for (int i = 0; i < 6; i++) {
            tapCell(view, 3, 1);         // + : 120 -> 180 BPM
        }
        tapCell(view, 0, 1);             // - : 170 BPM
        // step 1 comes round every 16 beats of 60000 / 170 ms (352 ms as the view counts it)
        waitForPlay(view, kick, 20000);
        assertEquals(16 * 352, waitForPlay(view, kick, 20000));
    }

    @Test
    public void selectedPadPlaysOnItsStepsUntilMuted() throws Exception {
        MusicPadView view = startFree().getPadView();
        PadShape claps = slot(view, 2);
        menuCell(view, 1, 4);            // select
        tapPad(view, claps);
        assertEquals(2, view.selectedSlot);
        assertTrue(view.getListSequencerPlayersActivated().contains(2));
        int before = plays(view, claps);
        tapCell(view, 0, 1);             // step 1
        tapCell(view, 0, 3);             // step 9
        assertEquals(before + 2, plays(view, claps));
        assertTrue(claps.entry.steps[1] && claps.entry.steps[9] && claps.entry.isSequenced());
        // 120 BPM: a bar of 16 steps is 8 s, the claps play on 2 of them
        assertEquals(2, playsDuring(view, claps, 8000));
        actionButton(view);
        menuCell(view, 2, 4);            // sequencer mute
        assertEquals(0, playsDuring(view, claps, 8000));
        actionButton(view);
        menuCell(view, 3, 4);            // sequencer on
        assertEquals(2, playsDuring(view, claps, 8000));
    }

    @Test
    public void deletedSequencedPadLeavesTheOthersToMuteAndUnmute() throws Exception {
        MusicPadView view = startFree().getPadView();
        PadShape kick = slot(view, 1), claps = slot(view, 2);
        for (PadShape pad : new PadShape[]{kick, claps}) {
            menuCell(view, 1, 4);        // select, a step
            tapPad(view, pad);
            tapCell(view, 0, 1);
            actionButton(view);
        }
        menuCell(view, 3, 1);            // delete: the kick held for a second
        AppStartTest.touch(view, MotionEvent.ACTION_DOWN, kick.offsetX + 5, kick.offsetY + 5);
        Thread.sleep(1100);
        idle(50);
        AppStartTest.touch(view, MotionEvent.ACTION_UP, kick.offsetX + 5, kick.offsetY + 5);
        assertNull(slot(view, 1));
        actionButton(view);
        menuCell(view, 2, 4);            // sequencer mute
        assertEquals(0, playsDuring(view, claps, 8000));
        actionButton(view);
        menuCell(view, 3, 4);            // sequencer on
        assertEquals(1, playsDuring(view, claps, 8000));
    }

    @Test
    public void autoSampleSwingsTriggerTheNextSlot() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        MTCursor main = startFree();
        MusicPadView view = main.getPadView();
        assertTrue(shadowOf(sensors).hasListener(view, accelerometer));
        menuCell(view, 2, 3);            // auto sample
        int first = plays(view, slot(view, 1));
        int second = plays(view, slot(view, 2));
        // the ball starts in the middle, past the first cell: rolling to the left edge plays slot 1
        tilt(main, sensors, accelerometer, 9.8F);
        assertEquals(first + 1, plays(view, slot(view, 1)));
        assertEquals(second, plays(view, slot(view, 2)));
        tilt(main, sensors, accelerometer, -9.8F);
        assertEquals(second, plays(view, slot(view, 2)));
        tilt(main, sensors, accelerometer, 9.8F);
        assertEquals(first + 1, plays(view, slot(view, 1)));
        assertEquals(second + 1, plays(view, slot(view, 2)));
    }

    @Test
    public void tempoStepsBy10Within60To240() throws Exception {
        MusicPadView view = startFree().getPadView();
        menuCell(view, 0, 4);
        List<Integer> seen = new ArrayList<Integer>();
        for (int i = 0; i < 7; i++) {
            tapCell(view, 0, 1);
            seen.add(ReflectionHelpers.<Integer>getField(view, "bpm"));
        }
        for (int i = 0; i < 19; i++) {
            tapCell(view, 3, 1);
        }
        seen.add(ReflectionHelpers.<Integer>getField(view, "bpm"));
        assertEquals("[110, 100, 90, 80, 70, 60, 60, 240]", seen.toString());
    }

    @Test
    public void stepCounterRuns1To16AndWrapsTo1() throws Exception {
        MusicPadView view = startFree().getPadView();
        int previous = ReflectionHelpers.<Integer>getField(view, "sequencerStep");
        boolean wrapped = false;
        for (int beat = 0; beat < 17; beat++) {
            idle(500);
            int step = ReflectionHelpers.<Integer>getField(view, "sequencerStep");
            assertEquals(previous % 16 + 1, step);
            wrapped |= previous == 16 && step == 1;
            previous = step;
        }
        assertTrue(wrapped);
    }

    @Test
    public void tiltRollsTheBallWithinItsRange() {
        TiltState ball = new TiltState(0.05F, 0.02F);
        ball.update(-1F, 0F, 1_000_000_000L);                // first reading only starts the clock
        assertEquals(0F, ball.getBallX(0), 0F);
        ball.update(-1F, 0F, 1_100_000_000L);                // tilted right: v 0.1 m/s, x 0.01 m
        assertEquals(0.01F, ball.getBallX(0), 1e-6F);
        ball.update(-1F, 0F, 1_100_000_000L);                // no time passed: no move
        assertEquals(0.01F, ball.getBallX(0), 1e-6F);
        ball.update(-1F, 0F, 1_200_000_000L);                // v 0.2, x 0.03
        assertEquals(0.03F, ball.getBallX(0), 1e-6F);
        ball.update(-1F, 0F, 9_000_000_000L);                // a late frame counts 0.1 s: x 0.06 -> edge
        assertEquals(0.05F, ball.getBallX(0), 1e-6F);
        ball.update(1F, 0F, 9_100_000_000L);                 // stopped at the edge, rolls back at once
        assertEquals(0.04F, ball.getBallX(0), 1e-6F);
        for (long t = 9_200_000_000L; t < 12_000_000_000L; t += 100_000_000L) {
            ball.update(1F, 0F, t);
        }
        assertEquals(-0.05F, ball.getBallX(0), 1e-6F);
    }

    // ---- the user's ways in

    static MTCursor startFree() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        Prefs.putBoolean(app, "PREF_USER_IS_FREE", true);
        Prefs.put(app, "PREF_FREE_SCENE1", TextUtils.join("\n", GridCatalog.loadStepStrings(app, 1, 1)));
        return startMain(new Intent(app, MTCursor.class));
    }

    /** Opens the sequencer menu with the action button and taps one of its cells. */
    static void menuCell(MusicPadView view, int column, int row) {
        actionButton(view);
        tapCell(view, column, row);
    }

    static void actionButton(MusicPadView view) {
        tapCell(view, 2, 0);
    }

    /** A tap on the cell, then the view is drawn as the screen shows it next. */
    static void tapCell(MusicPadView view, int column, int row) {
        AppStartTest.tapCell(view, column, row);
        draw(view);
    }

    static void tapPad(MusicPadView view, PadShape shape) {
        AppStartTest.tap(view, shape.offsetX + shape.width / 2, shape.offsetY + shape.height / 2);
        draw(view);
    }

    /**
     * Holds the device tilted along the screen's x axis for 250 ms, the view drawn at 20 fps. The
     * landscape display is turned 90 degrees: the screen's x is the device's -y.
     */
    static void tilt(MTCursor main, SensorManager sensors, Sensor accelerometer, float screenX) {
        assertEquals(Surface.ROTATION_90, main.getWindowManager().getDefaultDisplay().getRotation());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0, -screenX, 0}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
        for (int i = 0; i < 5; i++) {
            idle(50);
            draw(main.getPadView());
        }
    }

    /**
     * Runs the main looper for ms, a millisecond at a time: a frame pending at the head of the
     * queue would otherwise let a longer idle jump over the view's 50 ms ticks.
     */
    static void idle(int ms) {
        for (int i = 0; i < ms; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        }
    }

    // ---- what is heard

    static int plays(MusicPadView view, PadShape shape) {
        SoundPool pool = ReflectionHelpers.getField(view.getSoundManager(), "soundPool");
        return shadowOf(pool).getResourcePlaybacks(shape.entry.getResourceId()).size();
    }

    static int playsDuring(MusicPadView view, PadShape shape, int ms) {
        int before = plays(view, shape);
        idle(ms);
        return plays(view, shape) - before;
    }

    /** Milliseconds until the shape's sound is played again. */
    static int waitForPlay(MusicPadView view, PadShape shape, int maxMs) {
        int before = plays(view, shape);
        for (int ms = 1; ms <= maxMs; ms++) {
            idle(1);
            if (plays(view, shape) > before) {
                return ms;
            }
        }
        throw new AssertionError("not played in " + maxMs + " ms");
    }
}
