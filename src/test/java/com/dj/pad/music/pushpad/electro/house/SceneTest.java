package com.dj.pad.music.pushpad.electro.house;

import static com.dj.pad.music.pushpad.electro.house.AppStartTest.draw;
import static com.dj.pad.music.pushpad.electro.house.AppStartTest.tapCell;
import static com.dj.pad.music.pushpad.electro.house.AppStartTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dj.pad.music.pushpad.electro.house.activity.BannerExample;
import com.dj.pad.music.pushpad.electro.house.activity.MTCursor;
import com.dj.pad.music.pushpad.electro.house.activity.WebViewActivity;
import com.dj.pad.music.pushpad.electro.house.main.MusicPadView;
import com.dj.pad.music.pushpad.electro.house.pads.PadShape;
import com.dj.pad.music.pushpad.electro.house.samplemaps.GridCatalog;
import com.dj.pad.music.pushpad.electro.house.utilities.Prefs;
import com.google.android.gms.ads.AdView;

import java.util.Collections;
import java.util.Map;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Issue 5: the training run, the scene choices and their lock, the usage clock and the upsell
 * screen, all reached from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class SceneTest {

    private static final int RED = Color.rgb(255, 0, 0);
    private static final int YELLOW = Color.rgb(255, 222, 0);

    @Before
    public void setUp() {
        WavMediaInfo.install();
    }

    /** J13: the action button starts a run, cues the kit's pads, stops it; the table's end ends it. */
    @Test
    public void trainingRunCuesPadsAndEndsWithTheTutorial() throws Exception {
        MTCursor main = AppStartTest.startMain(mainIntent());
        MusicPadView view = main.getPadView();
        PadShape pad3 = byName(view, "kloosless_dreams_pad_3"); // slot 20: on page 1
        tapCell(view, 1, 0); // grid page button: page 1
        tapCell(view, 2, 0); // action button: start
        untilStep(view, 650);
        assertEquals(RED, colourOf(view, pad3)); // first cue of kit 1, at 650 ms
        tapCell(view, 2, 0); // stop
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(colourOf(view, pad3) != RED);

        tapCell(view, 2, 0); // start again from 0
        ShadowLooper.idleMainLooper(76, TimeUnit.SECONDS); // past the last cue, at 74700 ms
        View end = AppStartTest.findText(main.getWindow().getDecorView(), main.getString(R.string.training_end));
        assertNotNull(end);
        AppStartTest.findText(main.getWindow().getDecorView(), main.getString(R.string.tutorial_movie)).performClick();
        Intent tutorial = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), tutorial.getComponent().getClassName());
        assertEquals(0, tutorial.getIntExtra("type", -1));
    }

    /** J14: the menu's choices; a locked one leads to the upsell, the first opens, premium (the test's call) opens the rest. */
    @Test
    public void sceneChoicesReloadTheGridAndLockedOnesAskForPremium() throws Exception {
        MTCursor main = AppStartTest.startMain(mainIntent());
        MusicPadView view = main.getPadView();
        tapCell(view, 0, 0); // menu
        main.gridButton.performClick(); // a training user: the training choices
        choose(1); // Home, locked for a fresh user
        assertNotNull(AppStartTest.findText(main.getWindow().getDecorView(), "PREMIUM REQUIRED"));
        Intent upsell = shadowOf(main).getNextStartedActivity();
        assertEquals(BannerExample.class.getName(), upsell.getComponent().getClassName());
        assertTrue(upsell.getBooleanExtra("retry", false));
        assertEquals(1, view.currentTraining);

        main.freeText.performClick();
        choose(0);
        awaitLoaded(view);
        assertTrue(Prefs.getBoolean(main, "PREF_USER_IS_FREE", false));
        assertEquals(1, Prefs.getInt(main, "PREF_CURRENT_FREE", 0));
        assertEquals("Free 1 Scene 1", main.gridButton.getText().toString());
        assertTrue((main.freeText.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertEquals(0, main.trainingText.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        assertTrue(AppStartTest.machines(view).isEmpty());

        view.setPremiumUnlock(true);
        main.trainingText.performClick();
        choose(1);
        awaitLoaded(view);
        assertEquals(2, Prefs.getInt(main, "PREF_CURRENT_TRAINING", 0));
        assertEquals("Training 2 Home", main.gridButton.getText().toString());
        assertEquals(22, AppStartTest.machines(view).size());
        assertTrue(AppStartTest.slot(view, 1).entry.getName().startsWith("kloosless_home_"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** J15: five minutes of use count 5 minutes, close the menu and open the upsell, unless premium. */
    @Test
    public void usageClockCountsFiveMinutesAndOpensTheUpsell() throws Exception {
        MTCursor main = AppStartTest.startMain(mainIntent());
        tapCell(main.getPadView(), 0, 0);
        assertTrue(MTCursor.menuOpen);
        ShadowLooper.idleMainLooper(300, TimeUnit.SECONDS);
        assertEquals(5, Prefs.getInt(main, "PREF_TIME_USAGE", 0));
        assertFalse(MTCursor.menuOpen);
        Intent upsell = shadowOf(main).getNextStartedActivity();
        assertEquals(BannerExample.class.getName(), upsell.getComponent().getClassName());
        assertFalse(upsell.getBooleanExtra("retry", false));

        main.getPadView().setPremiumUnlock(true);
        ShadowLooper.idleMainLooper(300, TimeUnit.SECONDS);
        assertEquals(10, Prefs.getInt(main, "PREF_TIME_USAGE", 0));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** J29: the upsell screen's banner follows the screen; retry returns to the main screen, or the store. */
    @Test
    public void upsellScreenShowsTheBannerAndLeadsBackOrToTheStore() throws Exception {
        MTCursor main = AppStartTest.startMain(mainIntent());
        tapCell(main.getPadView(), 0, 0);
        main.freeText.performClick();
        choose(3); // locked
        ActivityController<BannerExample> controller =
                Robolectric.buildActivity(BannerExample.class, shadowOf(main).getNextStartedActivity()).setup();
        BannerExample banner = controller.get();
        LinearLayout mainLayout = banner.findViewById(R.id.mainLayout);
        AdView ad = (AdView) mainLayout.getChildAt(mainLayout.getChildCount() - 1);
        assertTrue(ad.isLoaded());
        assertEquals(View.VISIBLE, banner.findViewById(R.id.ll1).getVisibility());
        controller.pause();
        assertTrue(ad.isPaused());
        controller.resume();
        assertFalse(ad.isPaused());
        banner.findViewById(R.id.button1).performClick();
        assertTrue(banner.isFinishing());
        assertEquals(MTCursor.class.getName(),
                shadowOf(banner).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
        assertTrue(ad.isDestroyed());

        // as the usage clock opens it: the store panel
        BannerExample store = Robolectric.buildActivity(BannerExample.class,
                new Intent(main, BannerExample.class)).setup().get();
        assertEquals(View.VISIBLE, store.findViewById(R.id.ll2).getVisibility());
        store.findViewById(R.id.button2).performClick();
        Intent listing = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, listing.getAction());
        assertEquals("market://details?id=com.dj.pad.music.pushpad.electro.house", listing.getDataString());
    }

    /** Without premium only the first choice opens, whatever the usage; every one with premium. */
    @Test
    public void unlockRule() {
        assertTrue(GridCatalog.isChoiceUnlocked(0, 0, false));
        assertFalse(GridCatalog.isChoiceUnlocked(3, 0, false));
        assertFalse(GridCatalog.isChoiceUnlocked(1, 999, false));
        assertTrue(GridCatalog.isChoiceUnlocked(7, 999, true));
    }

    /** A cue shows on the tick of its time only: red to press, yellow once played; a switch cue turns the page. */
    @Test
    public void trainingCueTiming() throws Exception {
        MTCursor main = AppStartTest.startMain(mainIntent());
        MusicPadView view = main.getPadView();
        PadShape pad3 = byName(view, "kloosless_dreams_pad_3"); // cued at 650, 850 and 1050
        tapCell(view, 1, 0);
        tapCell(view, 2, 0);
        untilStep(view, 600);
        assertTrue(colourOf(view, pad3) != RED);
        untilStep(view, 650);
        assertEquals(RED, colourOf(view, pad3));
        untilStep(view, 700);
        assertTrue(colourOf(view, pad3) != RED);

        tapCell(view, 2, 0); // stop
        tapCell(view, 2, 0); // and start again
        float x = pad3.offsetX + pad3.width / 2, y = pad3.offsetY + pad3.height / 2;
        touch(view, MotionEvent.ACTION_DOWN, x, y); // played at once, long before its cue
        touch(view, MotionEvent.ACTION_UP, x, y);
        untilStep(view, 650);
        assertEquals(YELLOW, colourOf(view, pad3));

        // the kit tables hold no switch cue: one put in the loaded table turns the page on its tick
        ReflectionHelpers.<Map<Integer, List<String>>>getField(view, "pressTriggers")
                .put(700, Collections.singletonList("switch-A"));
        assertEquals(1, (int) ReflectionHelpers.<Integer>getField(view, "gridPage"));
        untilStep(view, 700);
        assertEquals(2, (int) ReflectionHelpers.<Integer>getField(view, "gridPage"));
    }

    /** A run ends on the first tick past its kit's last cue; a stopped run never ends. */
    @Test
    public void trainingEnd() {
        assertFalse(GridCatalog.isTrainingOver(true, 1, 74700));
        assertTrue(GridCatalog.isTrainingOver(true, 1, 74750));
        assertFalse(GridCatalog.isTrainingOver(false, 1, 100000));
    }

    /** Runs the clock, 10 ms at a time, to the tick where the run's time reaches step. */
    static void untilStep(MusicPadView view, int step) {
        for (int i = 0; i < 100 && (Integer) ReflectionHelpers.getField(view, "trainingStep") < step; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertEquals(step, (int) ReflectionHelpers.<Integer>getField(view, "trainingStep"));
    }

    static Intent mainIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), MTCursor.class);
    }

    /** Clicks row which of the latest choice dialog. */
    static void choose(int which) {
        ListView list = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
        ShadowLooper.idleMainLooper();
    }

    /** Waits for a scene reload to finish, then draws once. */
    static void awaitLoaded(MusicPadView view) throws InterruptedException {
        AppStartTest.awaitLoaded(view);
        draw(view);
    }

    /** The colour drawn in the middle of a pad. */
    static int colourOf(MusicPadView view, PadShape pad) {
        return draw(view).getPixel((int) (pad.offsetX + pad.width / 2), (int) (pad.offsetY + pad.height / 2));
    }

    static PadShape byName(MusicPadView view, String name) {
        for (PadShape shape : AppStartTest.machines(view)) {
            if (shape.entry.getName().equals(name)) {
                return shape;
            }
        }
        return null;
    }
}
