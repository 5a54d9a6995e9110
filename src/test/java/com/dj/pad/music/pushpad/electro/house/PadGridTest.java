/*
 * Tests the main screen's pad grid: playing, group muting, fading, page turns, menu sliding, hit
 * testing, and the sequencer menu's edit modes. Input comes as taps at pad centres, cell taps on
 * the top row, or events handed straight to a controller. Results are read from pad fields, prefs,
 * the sound manager's streams map or a pad's MediaPlayer, and private view state via reflection.
 * startFree writes a free scene into prefs before the activity starts, so a test chooses its own
 * pads. The static helpers, such as press, sounding, x, y and idle, are also used by the other
 * test classes.
 */
package com.dj.pad.music.pushpad.electro.house;

import static com.dj.pad.music.pushpad.electro.house.AppStartTest.draw;
import static com.dj.pad.music.pushpad.electro.house.AppStartTest.machines;
import static com.dj.pad.music.pushpad.electro.house.AppStartTest.slot;
import static com.dj.pad.music.pushpad.electro.house.AppStartTest.startMain;
import static com.dj.pad.music.pushpad.electro.house.AppStartTest.startWithFx;
import static com.dj.pad.music.pushpad.electro.house.AppStartTest.tap;
import static com.dj.pad.music.pushpad.electro.house.AppStartTest.tapCell;
import static com.dj.pad.music.pushpad.electro.house.AppStartTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.dj.pad.music.pushpad.electro.house.activity.MTCursor;
import com.dj.pad.music.pushpad.electro.house.control.ColorPadHandler;
import com.dj.pad.music.pushpad.electro.house.control.ControllerBase;
import com.dj.pad.music.pushpad.electro.house.control.MediaPadHandler;
import com.dj.pad.music.pushpad.electro.house.control.ModePadHandler;
import com.dj.pad.music.pushpad.electro.house.control.PitchControl;
import com.dj.pad.music.pushpad.electro.house.control.PlayStateCycler;
import com.dj.pad.music.pushpad.electro.house.control.ShapePressController;
import com.dj.pad.music.pushpad.electro.house.control.VolumePadHandler;
import com.dj.pad.music.pushpad.electro.house.main.MusicPadView;
import com.dj.pad.music.pushpad.electro.house.mapping.NoteOffEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.NoteOnEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadPressEvent;
import com.dj.pad.music.pushpad.electro.house.pads.Pad;
import com.dj.pad.music.pushpad.electro.house.pads.PadShape;
import com.dj.pad.music.pushpad.electro.house.utilities.Prefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The pad grid of the main screen (J6-J9, J24): pads play, pages turn, the menu slides, and the
 * sequencer menu's modes edit the pads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class PadGridTest {

    @Before
    public void setUp() {
        WavMediaInfo.install();
    }

    @Test
    public void padsPlayMuteTheirGroupAndFade() throws Exception {
        MusicPadView view = startMain(new Intent(app(), MTCursor.class)).getPadView();
        PadShape guitar1 = slot(view, 5), guitar2 = slot(view, 6);
        assertEquals(3, (int) guitar1.loadResult); // a short sound, in the sound pool

        tap(view, x(guitar1), y(guitar1));
        assertTrue(sounding(view, guitar1)); // mode 2 plays on after the release
        assertSame(guitar1, ReflectionHelpers.getField(view, "lastPressedShape"));
        // After 500 ms the pressed pad has faded and the view no longer holds it.
        idle(500);
        assertNull(ReflectionHelpers.getField(view, "lastPressedShape")); // faded out

        touch(view, MotionEvent.ACTION_DOWN, x(guitar2), y(guitar2));
        assertFalse(sounding(view, guitar1)); // same group: muted
        assertTrue(sounding(view, guitar2));
        // Five radii plus one pixel to the right: just past the distance at which a mode-2 pad
        // stops.
        touch(view, MotionEvent.ACTION_MOVE, x(guitar2) + 5 * guitar2.radius + 1, y(guitar2));
        touch(view, MotionEvent.ACTION_UP, x(guitar2) + 5 * guitar2.radius + 1, y(guitar2));
        assertFalse(sounding(view, guitar2)); // swiped off
    }

    @Test
    public void padsOfOneFamilyReadApart() throws Exception {
        MusicPadView view = startMain(new Intent(app(), MTCursor.class)).getPadView();
        Bitmap screen = draw(view);
        List<Bitmap> labels = new ArrayList<>();
        for (int id = 5; id <= 8; id++) { // dreams guitar 1..4: one colour, apart only by the label
            PadShape pad = slot(view, id);
            // Crops the top half of each pad from one drawn frame. Each crop must differ from
            // every earlier one.
            Bitmap label = Bitmap.createBitmap(screen, (int) pad.offsetX, (int) pad.offsetY,
                    (int) pad.width, (int) pad.height / 2);
            for (Bitmap other : labels) {
                assertFalse("slot " + id, label.sameAs(other));
            }
            labels.add(label);
        }
    }

    @Test
    public void pageButtonTurnsThePagesOrShowsTheHelper() throws Exception {
        MTCursor main = startMain(new Intent(app(), MTCursor.class));
        MusicPadView view = main.getPadView();
        PadShape vocals = slot(view, 37); // third page, a long sound
        // Two taps on the page cell turn to the third page, where slot 37 is drawn.
        tapCell(view, 1, 0);
        tapCell(view, 1, 0);
        draw(view);
        tap(view, x(vocals), y(vocals));
        // loadResult 1 means a MediaPlayer sound, so sounding is checked on its player.
        assertEquals(1, (int) vocals.loadResult);
        assertTrue(vocals.entry.getPlayer().isPlaying());

        tapCell(view, 1, 0); // 46 pads fill three pages: back to the first
        // Slot 1 is back at the left edge of the grid.
        assertEquals(0, slot(view, 1).offsetX, 0);

        view.activateFree(1); // an empty free scene: one page
        waitLoaded(view);
        // With a single page, the page cell shows the helper text and stays on page 0.
        tapCell(view, 1, 0);
        assertTrue(shows(main, main.getString(R.string.grid_helper)));
        assertEquals(0, (int) ReflectionHelpers.getField(view, "gridPage"));
    }

    @Test
    public void menuButtonAndSideBarSlideTheMenu() throws Exception {
        // Started with fx so the side bar exists.
        MTCursor main = startWithFx();
        MusicPadView view = main.getPadView();
        View slides = main.findViewById(R.id.slideView);
        // While the menu is closed, the slide view is scrolled to the pad view's left.
        assertEquals(view.getLeft(), slides.getScrollX());

        tapCell(view, 0, 0);
        slide(main);
        assertTrue(MTCursor.menuOpen);
        assertEquals(0, slides.getScrollX());

        tap(view, 4, view.getHeight() - 4); // the side bar in the bottom-left corner
        slide(main);
        assertFalse(MTCursor.menuOpen);
        assertEquals(view.getLeft(), slides.getScrollX());
    }

    @Test
    public void sequencerMenuModesDragPressSwapAndDeletePads() throws Exception {
        // Fields per pad: name, id, colour, speed, group, index, state and mode. All three pads
        // are mode 2.
        MusicPadView view = startFree(
                "kloosless_dreams_snare 1 0 1.0 0 0 1 2",
                "kloosless_dreams_wood 2 0 1.0 0 0 1 2",
                "kloosless_dreams_claps 3 0 1.0 0 0 1 2").getPadView();
        PadShape snare = slot(view, 1), wood = slot(view, 2), claps = slot(view, 3);

        enterMode(view, 0, 1); // VOLUME: dragging down lowers the volume
        touch(view, MotionEvent.ACTION_DOWN, x(snare), y(snare));
        touch(view, MotionEvent.ACTION_MOVE, x(snare), y(snare) + 40);
        touch(view, MotionEvent.ACTION_UP, x(snare), y(snare) + 40);
        // A 40-pixel drag down at 0.007 per pixel takes the volume from 1 to 0.72.
        assertEquals(1 - 40 * 0.007f, snare.entry.getVolume(), 1e-4);

        enterMode(view, 2, 1); // MOVE: two drags swap two pads, on the next tick
        float snareY = y(snare);
        tap(view, x(snare), y(snare));
        tap(view, x(wood), y(wood));
        // The swap waits for the next tick, and 50 ms of looper time gives it. wood then takes
        // snare's place.
        idle(50);
        assertSame(wood, slot(view, 1));
        assertSame(snare, slot(view, 2));
        assertEquals(snareY, y(wood), 0);

        enterMode(view, 3, 1); // DELETE: a pad held for a second goes, on the next tick
        touch(view, MotionEvent.ACTION_DOWN, x(claps), y(claps));
        // Waits 1.1 s of real time for the hold, then 50 ms of looper time for the tick that
        // deletes.
        Thread.sleep(1100);
        idle(50);
        touch(view, MotionEvent.ACTION_UP, x(claps), y(claps));
        assertNull(slot(view, 3));
        assertFalse(machines(view).contains(claps));
        // The deletion is also written back to the saved free scene.
        assertFalse(Prefs.get(app(), "PREF_FREE_SCENE1", "").contains("claps"));
    }

    /** The PLAY MODE cell (fx knob) sets the play mode that presses follow, and the free scene keeps it. */
    @Test
    public void fxKnobSetsThePlayModeOfThePad() throws Exception {
        MusicPadView view = startFree("kloosless_dreams_snare 1 0 1.0 0 0 1 2").getPadView();
        PadShape snare = slot(view, 1);
        enterMode(view, 1, 1); // PLAY MODE: 2 -> 3, toggle
        tap(view, x(snare), y(snare));
        assertEquals(3, snare.mode);
        tapCell(view, 2, 0); // back to playing
        tap(view, x(snare), y(snare));
        // Mode 3 toggles: the first tap starts the pad and the second stops it.
        assertTrue(sounding(view, snare));
        tap(view, x(snare), y(snare));
        assertFalse(sounding(view, snare));

        enterMode(view, 1, 1); // 3 -> 1, plays while held
        tap(view, x(snare), y(snare));
        tapCell(view, 2, 0);
        touch(view, MotionEvent.ACTION_DOWN, x(snare), y(snare));
        assertTrue(sounding(view, snare));
        touch(view, MotionEvent.ACTION_UP, x(snare), y(snare));
        assertFalse(sounding(view, snare));

        // Reloading the scene shows that mode 1 was saved.
        view.activateFree(1);
        waitLoaded(view);
        assertEquals(1, slot(view, 1).mode);
    }

    @Test
    public void stepModesShowTheirNewValuesOnThePad() throws Exception {
        MusicPadView view = startFree("kloosless_dreams_snare 1 0 1.0 0 0 1 2").getPadView();
        PadShape snare = slot(view, 1);
        int[][] cells = {{0, 2}, {1, 2}, {2, 2}, {3, 2}, {0, 3}}; // VOL/COLOR/MODE STEP, PITCH, FX STEP
        for (int[] cell : cells) {
            enterMode(view, cell[0], cell[1]);
            tap(view, x(snare), y(snare));
        }
        // Each step field moved from 0 to 1, and the pitch moved from 1.0 to 1.1 with one press.
        assertEquals(1, snare.volumeStep);
        assertEquals(1, snare.colorStep);
        assertEquals(1, snare.modeStep);
        assertEquals(1.1f, snare.entry.getPitch(), 1e-4);
        assertEquals(1, snare.fxStep);
    }

    @Test
    public void groupsMuteByNumberAndGroupOneByIndex() throws Exception {
        // Slots 1 and 2 share group 2. Slots 3 and 4 are group 1 with index 5, slot 5 is group 1
        // with index 6, and slot 6 is group 0.
        MusicPadView view = startFree(
                "kloosless_dreams_snare 1 0 1.0 2 0 1 2",
                "kloosless_dreams_wood 2 0 1.0 2 0 1 2",
                "kloosless_dreams_claps 3 0 1.0 1 5 1 2",
                "kloosless_dreams_open_hat 4 0 1.0 1 5 1 2",
                "kloosless_dreams_closed_hat 5 0 1.0 1 6 1 2",
                "kloosless_dreams_fx 6 0 1.0 0 0 1 2").getPadView();
        for (PadShape shape : machines(view)) {
            // Every pad is started first, so each mute shows as a pad that stopped.
            shape.start(false);
        }
        // Slot 1 mutes slot 2, its group-2 partner. Slot 3 mutes slot 4 (same index 5) but not
        // slot 5 (index 6).
        view.muteSimilarMachines(slot(view, 1));
        view.muteSimilarMachines(slot(view, 3));
        view.muteSimilarMachines(slot(view, 6)); // group 0 mutes nothing
        boolean[] playing = {true, false, true, false, true, true};
        for (int id = 1; id <= 6; id++) {
            assertEquals("slot " + id, playing[id - 1], sounding(view, slot(view, id)));
        }
    }

    @Test
    public void releaseStopsModes1And4AtOnceMode2OnASwipeAndMode3Toggles() throws Exception {
        MTCursor main = startFree(
                "kloosless_dreams_snare 1 0 1.0 0 0 1 1",
                "kloosless_dreams_wood 2 0 1.0 0 0 1 4",
                "kloosless_dreams_claps 3 0 1.0 0 0 1 2",
                "kloosless_dreams_open_hat 4 0 1.0 0 0 1 3");
        MusicPadView view = main.getPadView();
        for (int id = 1; id <= 4; id++) {
            PadShape pad = slot(view, id);
            // A new controller for each pad. NoteOn plays it and PadPress releases it. The pads'
            // modes are 1, 4, 2 and 3, so only slots 3 and 4 keep sounding.
            ControllerBase control = new ShapePressController(view, main, pad);
            Pad at = new Pad(x(pad), y(pad));
            control.handle(NoteOnEvent.class, new NoteOnEvent(0, at, pad, 0));
            assertTrue(sounding(view, pad));
            control.handle(PadPressEvent.class, new PadPressEvent(0, at, pad, 0));
            assertEquals("mode " + pad.mode, pad.mode >= 2 && pad.mode <= 3, sounding(view, pad));
        }
        PadShape held = slot(view, 3), toggled = slot(view, 4);
        ControllerBase control = new ShapePressController(view, main, held);
        float x = x(held), y = y(held), reach = 5 * held.radius;
        control.handle(NoteOnEvent.class, new NoteOnEvent(0, new Pad(x, y), held, 0));
        // NoteOff acts as a move. One pixel inside five radii keeps the mode-2 pad playing, and
        // one pixel past stops it.
        control.handle(NoteOffEvent.class, new NoteOffEvent(0, new Pad(x, y + reach - 1), held, 0));
        assertTrue(sounding(view, held)); // a move within five radii
        control.handle(NoteOffEvent.class, new NoteOffEvent(0, new Pad(x, y + reach + 1), held, 0));
        assertFalse(sounding(view, held));
        control = new ShapePressController(view, main, toggled);
        // The mode-3 pad is still playing from the loop above, so this press stops it.
        control.handle(NoteOnEvent.class, new NoteOnEvent(1, new Pad(x(toggled), y(toggled)), toggled, 0));
        assertFalse(sounding(view, toggled)); // the second press of mode 3 stops it
    }

    @Test
    public void stepsCycleAndWrap() throws Exception {
        MTCursor main = startFree("kloosless_dreams_snare 1 0 1.0 0 0 1 2");
        MusicPadView view = main.getPadView();
        PadShape pad = slot(view, 1);
        press(new VolumePadHandler(view, pad), pad, 11); // 1..10, 0
        press(new ColorPadHandler(view, pad), pad, 11);
        press(new ModePadHandler(view, pad), pad, 4); // 1..3, 0
        press(new MediaPadHandler(view, pad), pad, 4);
        // From mode 2 the cycler goes to 3, then 1, then back to 2.
        press(new PlayStateCycler(view, pad), pad, 3); // 3, 1, 2
        assertEquals("0 0 0 0 2", pad.volumeStep + " " + pad.colorStep + " " + pad.modeStep + " "
                + pad.fxStep + " " + pad.mode);
        pad.mode = 4;
        // Mode 4 steps to 1.
        press(new PlayStateCycler(view, pad), pad, 1);
        assertEquals(1, pad.mode);
        ControllerBase pitch = new PitchControl(view, main, pad);
        // From 1.0, nine presses of 0.1 reach 1.9.
        press(pitch, pad, 9); // 0.1 a press
        assertEquals(1.9f, pad.entry.getPitch(), 1e-4);
        press(pitch, pad, 2); // past 2: back to 0.1
        assertTrue(pad.entry.getPitch() < 0.25f);
    }

    @Test
    public void touchesFindThePadDrawnUnderThem() throws Exception {
        MusicPadView view = startMain(new Intent(app(), MTCursor.class)).getPadView();
        // The view's private hit map.
        ColorHitMap hits = ReflectionHelpers.getField(view, "hitMap");
        for (int id = 1; id <= 16; id++) {
            PadShape pad = slot(view, id);
            // Points just inside the top-left and bottom-right corners of each pad on the first
            // page.
            assertSame(pad, hits.findAtPoint(new Pad(pad.offsetX + 3, pad.offsetY + 3)));
            assertSame(pad, hits.findAtPoint(new Pad(pad.offsetX + pad.width - 1, pad.offsetY + pad.height - 1)));
        }
        assertNull(hits.findAtPoint(new Pad(10, 10))); // the button row
        assertNull(hits.findAtPoint(new Pad(-1, 60))); // off the view
        Pad place = new Pad(x(slot(view, 1)), y(slot(view, 1)));
        tapCell(view, 1, 0); // the next page: hit only once it is drawn
        assertSame(slot(view, 1), hits.findAtPoint(place));
        draw(view);
        // Once drawn, the same point finds slot 17, the first pad of page 2.
        assertSame(slot(view, 17), hits.findAtPoint(place));
    }

    // --- the app's joins, driven as a user drives them

    /** A free user whose free scene 1 holds these pads: sound id colour speed group index state mode. */
    static MTCursor startFree(String... pads) throws Exception {
        // Builds one line per field, joining each pad's value with "/". For example, pads "a 1
        // ..." and "b 2 ..." give a first line "a/b" and a second line "1/2".
        String[] fields = new String[8];
        for (String pad : pads) {
            String[] values = pad.split(" ");
            for (int f = 0; f < 8; f++) {
                fields[f] = fields[f] == null ? values[f] : fields[f] + "/" + values[f];
            }
        }
        Prefs.putBoolean(app(), "PREF_USER_IS_FREE", true);
        Prefs.put(app(), "PREF_FREE_SCENE1", TextUtils.join("\n", fields));
        return startMain(new Intent(app(), MTCursor.class));
    }

    /** Opens the sequencer menu with the action button and picks the mode in cell (column, row). */
    static void enterMode(MusicPadView view, int column, int row) {
        // When a mode is already on, a first tap on cell (2, 0) leaves it, so the next tap opens
        // the menu fresh.
        if (ReflectionHelpers.<Boolean>getField(view, "recordingMode")) {
            tapCell(view, 2, 0); // leaves the mode before
        }
        tapCell(view, 2, 0);
        // Draws after each tap because touches hit only what has been drawn, as
        // touchesFindThePadDrawnUnderThem shows.
        draw(view);
        tapCell(view, column, row);
        draw(view);
    }

    /**
     * Each press is a NoteOn followed by a PadPress at the pad's centre.
     */
    static void press(ControllerBase control, PadShape pad, int times) {
        Pad at = new Pad(x(pad), y(pad));
        for (int i = 0; i < times; i++) {
            control.handle(NoteOnEvent.class, new NoteOnEvent(0, at, pad, 0));
            control.handle(PadPressEvent.class, new PadPressEvent(0, at, pad, 0));
        }
    }

    static boolean sounding(MusicPadView view, PadShape pad) {
        // loadResult 1 pads play through a MediaPlayer. Others are checked in the sound manager's
        // streams map by sound id.
        if (pad.loadResult == 1) {
            return pad.entry.getPlayer().isPlaying();
        }
        Map<Integer, Integer> streams = ReflectionHelpers.getField(view.getSoundManager(), "streams");
        return streams.containsKey(pad.entry.getSoundId());
    }

    static float x(PadShape pad) {
        return pad.offsetX + pad.width / 2;
    }

    static float y(PadShape pad) {
        return pad.offsetY + pad.height / 2;
    }

    /** Lets the menu slide: frames drawn over a second. */
    static void slide(Activity activity) {
        // Twenty rounds of 50 ms add up to one second. The decor view is drawn each round so the
        // slide advances frame by frame.
        for (int i = 0; i < 20; i++) {
            idle(50);
            draw(activity.getWindow().getDecorView());
        }
    }

    static void waitLoaded(MusicPadView view) throws InterruptedException {
        // Draws once loaded, so the hit map matches the new pads.
        AppStartTest.awaitLoaded(view);
        draw(view);
    }

    static boolean shows(Activity activity, String text) {
        idle(100);
        return AppStartTest.findText(activity.getWindow().getDecorView(), text) != null;
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs everything that falls due.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
