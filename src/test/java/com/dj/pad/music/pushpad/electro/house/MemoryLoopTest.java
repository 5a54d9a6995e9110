/*
 * Tests memory save and play, loop recording, the loops list, saved sequences and audio recording,
 * all driven as a user would through the menu cell, the menu buttons, pad taps and swipes. The
 * choreographer is paused in setUp, so looper time moves only through the idle helpers and each
 * timing below is exact in ms. Results are read from the view's loopRecorders, a TrackScheduler's
 * start and stop action maps, the view's private memory maps, the sound manager's streams map,
 * prefs and on-screen text. heard() steps the clock one ms at a time and turns play counts and
 * stream membership into a "t name" / "t -name" timeline.
 */
package com.dj.pad.music.pushpad.electro.house;

import static com.dj.pad.music.pushpad.electro.house.AppStartTest.draw;
import static com.dj.pad.music.pushpad.electro.house.AppStartTest.findText;
import static com.dj.pad.music.pushpad.electro.house.AppStartTest.slot;
import static com.dj.pad.music.pushpad.electro.house.AppStartTest.startMain;
import static com.dj.pad.music.pushpad.electro.house.SequencerTest.idle;
import static com.dj.pad.music.pushpad.electro.house.SequencerTest.plays;
import static com.dj.pad.music.pushpad.electro.house.SequencerTest.tapCell;
import static com.dj.pad.music.pushpad.electro.house.SequencerTest.tapPad;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dj.pad.music.pushpad.electro.house.activity.MTCursor;
import com.dj.pad.music.pushpad.electro.house.main.MusicPadView;
import com.dj.pad.music.pushpad.electro.house.pads.PadShape;
import com.dj.pad.music.pushpad.electro.house.pads.TrackScheduler;
import com.dj.pad.music.pushpad.electro.house.samplemaps.GridCatalog;
import com.dj.pad.music.pushpad.electro.house.utilities.Prefs;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Memory, loop recording, the loop list, saved sequences and audio recording (J16-J18, J21, J23),
 * from the main screen's menu, on kit 1 (training, slot ids 1..46, mode 2: a pad stops when the
 * touch is swiped away from it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land", instrumentedPackages = "com.dj.pad.music.pushpad.electro.house.main")
public class MemoryLoopTest {

    @Before
    public void setUp() {
        WavMediaInfo.install();
        // frames come with the clock (every ms), never move it
        ShadowChoreographer.setPaused(true);
        // A 1 ms frame delay lets each idled millisecond run its frame.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
    }

    @Test
    public void memoryReplaysPressesAndReleasesAtTheirTimes() throws Exception {
        MTCursor main = start();
        MusicPadView view = main.getPadView();
        PadShape kick = slot(view, 1), claps = slot(view, 2);
        menuButton(view);
        // Playing before anything is saved only reports an empty memory.
        menu(main, R.string.menu_memory_play);
        assertTrue(shown(main, "MEMORY EMPTY"));
        menuButton(view);
        menu(main, R.string.menu_memory_save);
        // Memory keys are floored to 50 ms steps since the save began. The press at 120 ms is
        // stored as 100, its release at 220 ms as 200, and the claps at 320 ms as 300.
        idle(120);
        swipeOff(view, kick, 100);           // press at 100 ms, release at 200 ms
        idle(100);
        tapPad(view, claps);                 // press at 300 ms
        idle(80);
        menuButton(view);                    // stops saving
        menu(main, R.string.menu_memory_play);
        // Replay uses the stored step times, counted from the start of play.
        assertEquals("[100 808_kick, 200 -808_kick, 300 claps]", heard(view, 400, kick, claps).toString());
        assertTrue(shown(main, "MEMORY PLAY FINISHED"));
    }

    @Test
    public void recordedLoopIsListedWithItsDuration() throws Exception {
        MTCursor main = start();
        MusicPadView view = main.getPadView();
        PadShape kick = slot(view, 1), claps = slot(view, 2);
        TrackScheduler loop = recordLoop(main, kick, claps);
        // The loop's times are counted from the kick's press, 70 ms after recording began. The
        // stop comes at 570 - 70 = 500 ms, and the claps at 270 - 70 = 200 ms.
        assertTrue(shown(main, "REC LOOP STOPPED (duration:500ms)"));
        assertSame(loop, view.loopRecorders.get(0));
        // Keys are nanoseconds from the loop's start, so 200000000 is 200 ms. The TreeMap gives a
        // sorted, stable string.
        assertEquals("{0=" + kick + ", 200000000=" + claps + "}", new TreeMap<Long, PadShape>(loop.startActions).toString());
        // The kick was swiped off 100 ms after its press.
        assertEquals("{100000000=" + kick + "}", loop.stopActions.toString());
        menu(main, R.string.menu_loops);
        ListView list = menuList(main);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("LOOP 1", ((TextView) row(list, 0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void loopListPlaysPausesAddsToTheGridAndRemoves() throws Exception {
        MTCursor main = start();
        MusicPadView view = main.getPadView();
        PadShape kick = slot(view, 1), claps = slot(view, 2);
        TrackScheduler loop = recordLoop(main, kick, claps);
        menu(main, R.string.menu_loops);
        ListView list = menuList(main);
        View row = row(list, 0);
        // Within 500 ms the loop sounds the kick, the claps, and the kick again as its next pass
        // begins.
        row.findViewById(R.id.button1).performClick();        // play: kick, claps, kick again
        assertEquals(3, playsDuring(view, kick, claps, 500));
        row.findViewById(R.id.button1).performClick();        // pause
        // Over 2000 ms no pad plays, so the pause holds.
        assertEquals(0, playsDuring(view, kick, claps, 2000));

        row.findViewById(R.id.button3).performClick();        // add: the first free slot, 47
        assertSame(loop, slot(view, 47));
        // Group 0 is the group that PadGridTest shows mutes nothing.
        assertEquals(Integer.valueOf(0), loop.groupSize);
        // Two taps on the page cell turn from page 1 to page 3, where slot 47 is shown.
        tapCell(view, 1, 0);
        tapCell(view, 1, 0);                                  // grid page 3, slots 33..48
        tapPad(view, loop);                                   // on: the loop plays, again and again
        assertEquals(3, playsDuring(view, kick, claps, 500));
        tapPad(view, loop);                                   // off
        assertEquals(0, playsDuring(view, kick, claps, 2000));

        row.findViewById(R.id.button2).performClick();        // remove
        // Removing empties both the view's list and the adapter.
        assertTrue(view.loopRecorders.isEmpty());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void loopPlaysItsActionsAtTheirTimesRepeatsAndCancels() throws Exception {
        MTCursor main = start();
        MusicPadView view = main.getPadView();
        PadShape kick = slot(view, 1), claps = slot(view, 2);
        TrackScheduler loop = recordLoop(main, kick, claps);  // kick 0..100, claps 200, 500 ms long
        idle(10);
        // Set before play, so the pass that ends at 500 ms starts another one.
        loop.repeating = true;
        loop.play();
        assertEquals("[0 808_kick, 100 -808_kick, 200 claps, 500 808_kick]",
                heard(view, 550, kick, claps).toString());
        loop.repeating = false;                                // this pass ends, no new one starts
        // heard() resumes 550 ms in, which is 50 ms into the second pass. The kick's stop (100 in
        // the pass) shows at 50 and the claps (200) at 150.
        assertEquals("[50 -808_kick, 150 claps]", heard(view, 1000, kick, claps).toString());
        loop.repeating = true;
        loop.play();
        // A fresh play starts its first action at once.
        assertEquals("[0 808_kick]", heard(view, 50, kick, claps).toString());
        loop.cancel();                                         // stops the kick, drops the rest
        assertFalse(playing(view, kick));
        assertEquals("[]", heard(view, 1000, kick, claps).toString());
    }

    @Test
    public void savedSequenceReadsBackAsTheSceneAndThePresses() throws Exception {
        MTCursor main = start();
        MusicPadView view = main.getPadView();
        menuButton(view);
        menu(main, R.string.menu_memory_save);
        // Slots 1 and 3 are tapped at 120 ms, which is step 100, and slot 2 at 170 ms, which is
        // step 150. Each step is saved as "ms:names", with steps split by ";" and names by ",".
        idle(120);
        tapPad(view, slot(view, 1));
        tapPad(view, slot(view, 3));
        idle(50);
        tapPad(view, slot(view, 2));
        menuButton(view);
        menu(main, R.string.menu_save_sequence);
        Context app = RuntimeEnvironment.getApplication();
        // The saved scene is kit 1's step strings, one per line.
        assertArrayEquals(GridCatalog.loadStepStrings(app, 1, 1),
                Prefs.get(app, "PREF_SEQUENCE1_SCENE", "").split("\n"));
        assertEquals("100:kloosless_dreams_808_kick,kloosless_dreams_closed_hat;150:kloosless_dreams_claps",
                Prefs.get(app, "PREF_SEQUENCE1_MEMORY", ""));
    }

    @Test
    public void audioRecordingStopsWithTheViewAndPlaysFromTheList() throws Exception {
        // The permission is granted before the activity starts, so the recording menu item can
        // record.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MTCursor main = start();
        MusicPadView view = main.getPadView();
        menuButton(view);
        menu(main, R.string.menu_recording);
        assertTrue(main.recording);
        menuButton(view);                                    // the view's stopActiveModes
        assertFalse(main.recording);
        menu(main, R.string.menu_recording);
        assertTrue(main.recording);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);   // stopAll
        assertFalse(main.recording);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        menuButton(view);
        // Both recordings are listed. The second one, at index 1, is labelled REC 2 with kind 1,
        // and its play button plays recording1.3gp from the cache dir.
        assertEquals(2, view.loopRecorders.size());
        assertEquals("REC 2", view.loopRecorders.get(1).label);
        assertEquals(1, view.loopRecorders.get(1).kind);
        menu(main, R.string.menu_loops);
        row(menuList(main), 1).findViewById(R.id.button1).performClick();
        // The activity's private player, read by reflection.
        MediaPlayer player = ReflectionHelpers.getField(main, "sourcePlayer");
        assertTrue(player.isPlaying());
        assertEquals(DataSource.toDataSource(new File(main.getCacheDir(), "recording1.3gp").getPath()),
                shadowOf(player).getDataSource());
        row(menuList(main), 1).findViewById(R.id.button2).performClick();   // remove: released
        // Removal releases the player, and the shadow reports END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void memoryKeysAreThe50MsStepsSinceSaveStarted() throws Exception {
        MTCursor main = start();
        MusicPadView view = main.getPadView();
        PadShape kick = slot(view, 1), claps = slot(view, 2), hat = slot(view, 3);
        menuButton(view);
        menu(main, R.string.menu_memory_save);
        idle(100);
        tapPad(view, kick);                                   // 100
        idle(40);
        // The press at 140 ms floors to the same step 100 as the kick, and the release at 160 ms
        // floors to 150.
        swipeOff(view, claps, 20);                            // press 100 (same step), release 150
        assertEquals("{100=[" + kick + ", " + claps + "]}", memory(view, "memoryPresses"));
        assertEquals("{150=[" + claps + "]}", memory(view, "memoryReleases"));
        menuButton(view);
        // The new save clears both maps and restarts at 0, so a tap at 60 ms is stored as 50.
        menu(main, R.string.menu_memory_save);                // a new save starts again from 0
        idle(60);
        tapPad(view, hat);
        assertEquals("{50=[" + hat + "]}", memory(view, "memoryPresses"));
        assertEquals("{}", memory(view, "memoryReleases"));
    }

    // ---- the user's ways in

    static MTCursor start() throws InterruptedException {
        return startMain(new Intent(RuntimeEnvironment.getApplication(), MTCursor.class));
    }

    /** The pad view's menu cell: opens or closes the menu and stops what is being recorded. */
    static void menuButton(MusicPadView view) {
        // Cell (0, 0) of the pad view's grid.
        tapCell(view, 0, 0);
    }

    /** Clicks the menu's button with this label. */
    static void menu(MTCursor main, int label) {
        // Looks for the label's text anywhere in the window. The assert message names the missing
        // label.
        TextView button = findText(main.getWindow().getDecorView(), main.getString(label));
        assertNotNull(main.getString(label), button);
        button.performClick();
        // Runs what the click posted, then draws so the pad view shows the new state.
        ShadowLooper.idleMainLooper();
        draw(main.getPadView());
    }

    /** True when a snackbar with this text is on screen. */
    static boolean shown(MTCursor main, String text) {
        // Idles 500 ms of looper time before looking, so text posted by the last action has
        // appeared.
        idle(500);
        return findText(main.getWindow().getDecorView(), text) != null;
    }

    static ListView menuList(MTCursor main) {
        return (ListView) main.getWindow().getDecorView().findViewById(R.id.menuList);
    }

    static View row(ListView list, int position) {
        // Builds a new row on every call, since no view is given to recycle. Its buttons can be
        // clicked without the row being on screen.
        return list.getAdapter().getView(position, null, list);
    }

    /** Presses the pad, holds it ms, and lets go two cells below (away from it). */
    static void swipeOff(MusicPadView view, PadShape shape, int ms) {
        // Pad centre. The up event lands two pad heights lower, outside the pad, so a mode-2 pad
        // stops.
        float x = shape.offsetX + shape.width / 2, y = shape.offsetY + shape.height / 2;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(ms);
        // Both events share the same down time. The up's event time is ms later, matching the
        // idled time.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + ms, MotionEvent.ACTION_UP, x,
                y + 2 * shape.height, 0));
        draw(view);
    }

    /**
     * Records a loop from the menu: the kick pressed at 0 and swiped off at 100 ms, the claps
     * pressed at 200 ms, stopped by the menu cell at 500 ms.
     */
    static TrackScheduler recordLoop(MTCursor main, PadShape kick, PadShape claps) {
        MusicPadView view = main.getPadView();
        menuButton(view);
        menu(main, R.string.menu_record_loop);
        // Taken straight after the menu starts recording. The menuButton call below stops it.
        TrackScheduler loop = view.loopRecorder;
        idle(70);
        swipeOff(view, kick, 100);
        idle(100);
        tapPad(view, claps);
        idle(300);
        menuButton(view);
        return loop;
    }

    static int playsDuring(MusicPadView view, PadShape a, PadShape b, int ms) {
        // Counts new plays of either pad over ms of looper time.
        int before = plays(view, a) + plays(view, b);
        idle(ms);
        return plays(view, a) + plays(view, b) - before;
    }

    /**
     * What the pads do over the next ms, a millisecond at a time: "t name" when one is played,
     * "t -name" when one is stopped.
     */
    static List<String> heard(MusicPadView view, int ms, PadShape... pads) {
        List<String> heard = new ArrayList<String>();
        // Samples t = 0..ms inclusive. At t = 0 only pending messages run and the clock does not
        // move, so actions due at once are reported at 0.
        for (int t = 0; t <= ms; t++) {
            int[] played = new int[pads.length];
            boolean[] on = new boolean[pads.length];
            for (int i = 0; i < pads.length; i++) {
                played[i] = plays(view, pads[i]);
                on[i] = playing(view, pads[i]);
            }
            if (t == 0) {
                ShadowLooper.idleMainLooper();
            } else {
                idle(1);
            }
            for (int i = 0; i < pads.length; i++) {
                // Drops the kit's name prefix so the timeline reads "808_kick" and "claps".
                String name = pads[i].entry.getName().replace("kloosless_dreams_", "");
                // A stop is a pad that was in streams before the step and is not after it; a play
                // is a rise in its play count. If both happen in one ms, the stop is listed first.
                if (on[i] && !playing(view, pads[i])) {
                    heard.add(t + " -" + name);
                }
                if (plays(view, pads[i]) > played[i]) {
                    heard.add(t + " " + name);
                }
            }
        }
        return heard;
    }

    /** True while the pad's last play has not been stopped. */
    static boolean playing(MusicPadView view, PadShape shape) {
        // The sound manager's private streams map, keyed by sound id, holds each sound that is
        // still playing.
        return ReflectionHelpers.<Map<Integer, Integer>>getField(view.getSoundManager(), "streams")
                .containsKey(shape.entry.getSoundId());
    }

    static String memory(MusicPadView view, String field) {
        // Copied into a TreeMap so the keys print in ascending order.
        return new TreeMap<Integer, List<PadShape>>(ReflectionHelpers.<Map<Integer, List<PadShape>>>getField(view, field)).toString();
    }
}
