/*
 * Drives the pad view's three fx bars and checks what reaches the audio engine: the track pitch
 * steps, the sound-pool pitch rates, fxOn, fxValue and fxSelected. Touches either go through the
 * view at coordinates worked out from its layout, or are fed as NoteOn, NoteOff and PadPress
 * events straight to the controller bound to one bar. setUp starts a fresh activity with fx before
 * each test. controllerOf finds that controller in the view's barEvents, drag replays a down, move
 * and up on it, and areaY gives the side bar's area rows.
 */
package com.dj.pad.music.pushpad.electro.house;

import static com.dj.pad.music.pushpad.electro.house.AppStartTest.slot;
import static com.dj.pad.music.pushpad.electro.house.AppStartTest.startWithFx;
import static com.dj.pad.music.pushpad.electro.house.PadGridTest.press;
import static com.dj.pad.music.pushpad.electro.house.AppStartTest.tap;
import static com.dj.pad.music.pushpad.electro.house.AppStartTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.dj.pad.music.pushpad.electro.house.activity.MTCursor;
import com.dj.pad.music.pushpad.electro.house.audio.AudioEngine;
import com.dj.pad.music.pushpad.electro.house.control.ControllerBase;
import com.dj.pad.music.pushpad.electro.house.control.PitchControl;
import com.dj.pad.music.pushpad.electro.house.main.MusicPadView;
import com.dj.pad.music.pushpad.electro.house.mapping.NoteOffEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.NoteOnEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadPressEvent;
import com.dj.pad.music.pushpad.electro.house.pads.BarShape;
import com.dj.pad.music.pushpad.electro.house.pads.Pad;
import com.dj.pad.music.pushpad.electro.house.pads.PadShape;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The fx bars under the pads (J22) and what they tell the audio engine.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class FxBarsTest {

    /**
     * Set again by setUp before every test, so no test sees another's bar or engine state.
     */
    private MTCursor main;
    private MusicPadView view;
    private AudioEngine engine;

    @Before
    public void setUp() throws Exception {
        // Called before startWithFx, so it is in effect while the activity starts and its pads
        // load.
        WavMediaInfo.install();
        main = startWithFx();
        view = main.getPadView();
        engine = main.audioEngine;
    }

    @Test
    public void barsSetPitchFxAmountAndEffectInTheEngine() {
        PadShape track = slot(view, 1), sound = slot(view, 15); // an effect track, a sound-pool sound
        // The grid width. Fractions of it place touches along the horizontal bars.
        float width = view.layout.columnCount * view.layout.cellWidth;
        // Both y values lie in the bar strip below layout.height. The quarter-depth one reaches
        // the fx amount bar and the three-quarter-depth one reaches the pitch bar, as the asserts
        // below show.
        float upperHalf = view.layout.height + view.layout.barHeight / 4f;
        float lowerHalf = view.layout.height + view.layout.barHeight * 3 / 4f;

        touch(view, MotionEvent.ACTION_DOWN, 0.75f * width, lowerHalf); // the top bar: pitch 75
        // Value 75 becomes +5 steps for an effect track but rate 1.5 for a sound-pool sound: the
        // same bar drives two scales.
        assertEquals(5, engine.trackPitch[13]);
        assertEquals(5f, track.entry.getPitch(), 0);
        assertEquals(1.5f, sound.entry.getPitch(), 1e-4);
        // 0.48 falls inside the 0.45..0.55 snap zone, so on release the pitch returns to 0 steps
        // and rate 1.
        touch(view, MotionEvent.ACTION_MOVE, 0.48f * width, lowerHalf); // near the middle: 50
        touch(view, MotionEvent.ACTION_UP, 0.48f * width, lowerHalf);
        assertEquals(0, engine.trackPitch[13]);
        assertEquals(1f, sound.entry.getPitch(), 1e-4);

        tap(view, 0.5f * width, upperHalf); // the bottom bar: fx amount 50
        assertTrue(engine.fxOn);
        assertEquals(50, engine.fxValue);

        // x = 4 is inside the side bar at the left edge. The touch starts in the bar strip and
        // moves up into area row 1.
        touch(view, MotionEvent.ACTION_DOWN, 4, upperHalf); // the side bar, up to its first area
        touch(view, MotionEvent.ACTION_MOVE, 4, areaY(1));
        assertEquals(-1, engine.fxSelected); // the release tells it
        touch(view, MotionEvent.ACTION_UP, 4, areaY(1));
        assertEquals(0, engine.fxSelected);
        assertFalse(MTCursor.menuOpen); // the area lies below the menu button
    }

    @Test
    public void pitchSnapsToTheMiddleAndScalesToStepsOrRates() {
        // The bar is a private field of the view, read by reflection.
        BarShape top = ReflectionHelpers.getField(view, "barTop");
        String seen = "";
        for (float at : new float[]{0.4375f, 0.46875f, 0.53125f, 0.5625f}) {
            // drag presses one pixel inside the bar's top edge and releases at this x. For
            // example, 0.4375 gives a value of 44 and one step down, and 0.46875 (about 47) snaps
            // to 50.
            drag(controllerOf(top), top, at * top.width);
            seen += Math.round(top.value * 100) + "/" + engine.trackPitch[0] + " ";
        }
        assertEquals("44/-1 50/0 50/0 56/1 ", seen); // 0.45 < value < 0.55 snaps to 50

        PadShape track = slot(view, 1), sound = slot(view, 15);
        // Calls the view directly, without the bar: 100 gives 11 steps and rate 2, and 25 gives -5
        // steps and rate 0.5.
        view.setPitchToAll(100);
        assertEquals(11, engine.trackPitch[13]);
        assertEquals(11f, track.entry.getPitch(), 0);
        assertEquals(2f, sound.entry.getPitch(), 0);
        view.setPitchToAll(25);
        assertEquals(-5, engine.trackPitch[0]);
        assertEquals(-5f, track.entry.getPitch(), 0);
        assertEquals(0.5f, sound.entry.getPitch(), 0);
        press(new PitchControl(view, main, track), track, 1); // a pad's own pitch: a step
        press(new PitchControl(view, main, sound), sound, 1); // or a tenth of the rate
        // One press from -5 steps gives -4, and one press from rate 0.5 gives 0.6.
        assertEquals(-4, engine.trackPitch[0]);
        assertEquals(0.6f, sound.entry.getPitch(), 1e-4);
    }

    @Test
    public void fxUnderTenPercentTurnsOff() {
        BarShape bottom = ReflectionHelpers.getField(view, "barBottom");
        // 0.125 of the width gives an amount of 12, which is still above the ten-percent cut-off.
        drag(controllerOf(bottom), bottom, 0.125f * bottom.width);
        assertTrue(engine.fxOn);
        assertEquals(12, engine.fxValue);
        // About 6, which is under ten, so fx turns off and the bar's value is reset to 0.
        drag(controllerOf(bottom), bottom, 0.0625f * bottom.width);
        assertFalse(engine.fxOn);
        assertEquals(0, bottom.value, 0);
    }

    @Test
    public void sideBarAreasPickEffectsZeroToFiveOrOff() {
        BarShape side = ReflectionHelpers.getField(view, "fxSelectBar");
        String picked = "";
        // Rows 1 to 6 pick effects 0 to 5, and row 7 turns fx off; the loop records each result in
        // order.
        for (int row = 1; row <= 7; row++) {
            drag(controllerOf(side), side, 4, areaY(row));
            picked += engine.fxOn ? engine.fxSelected + " " : "off";
        }
        assertEquals("0 1 2 3 4 5 off", picked);
        // Row 2 sets fxIndex to 1. The next two drags land outside the areas and must leave it at
        // 1.
        drag(controllerOf(side), side, 4, areaY(2));
        drag(controllerOf(side), side, view.layout.width / 8f + 4, areaY(4)); // not in column 0
        drag(controllerOf(side), side, 4, areaY(0)); // not in rows 1..7: the button row
        assertEquals(1, side.fxIndex);
    }

    /** The middle of the side bar's area row: seven rows fill the pads' rows, under the buttons. */
    private float areaY(int row) {
        // Rows share the height under the top cell row in sevenths, and each y is the middle of
        // its row. For example, with height 800 and cellHeight 100, row 1 gives 100 + 0.5 * 700 /
        // 7 = 150.
        return view.layout.cellHeight + (row - 0.5f) * (view.layout.height - view.layout.cellHeight) / 7f;
    }

    private ControllerBase controllerOf(BarShape bar) {
        // Matches by identity on getMachine. If no controller is bound to the bar, the
        // AssertionError fails the test.
        for (ControllerBase control : view.barEvents) {
            if (control.getMachine() == bar) {
                return control;
            }
        }
        throw new AssertionError("no controller");
    }

    private static void drag(ControllerBase control, BarShape bar, float x) {
        // Keeps the move and the release on the bar's own top row, so only x changes the value.
        drag(control, bar, x, bar.offsetY + 1);
    }

    /** Down on the bar, a move to (x, y), up. */
    private static void drag(ControllerBase control, BarShape bar, float x, float y) {
        // NoteOn presses at the bar's top with the bar as the shape. NoteOff then carries the move
        // to (x, y), and PadPress is the release. The side bar applies its pick only on release,
        // so PadPress must come last.
        control.handle(NoteOnEvent.class, new NoteOnEvent(0, new Pad(x, bar.offsetY + 1), bar, 0));
        control.handle(NoteOffEvent.class, new NoteOffEvent(0, new Pad(x, y), null, 0));
        control.handle(PadPressEvent.class, new PadPressEvent(0, new Pad(x, y), null, 0));
    }
}
