/*
 * Robolectric tests that drive the app as a landscape device would: the manifest's launcher
 * activity, Page0's privacy step, then the MTCursor main screen with its MusicPadView. The static
 * helpers are shared with other tests in this package; for example, BackgroundTest calls startMain
 * to open the main screen without going through Page0. startMain needs a fixed order: build the
 * activity, wait for the background load, advance the main looper, then draw, because drawing is
 * what fills the view's hit map. Several helpers read MusicPadView's private fields by name
 * through ReflectionHelpers, so renaming those fields breaks these tests at run time, not at
 * compile time.
 */
package com.dj.pad.music.pushpad.electro.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dj.pad.music.pushpad.electro.house.activity.MTCursor;
import com.dj.pad.music.pushpad.electro.house.activity.Page0;
import com.dj.pad.music.pushpad.electro.house.main.MusicPadView;
import com.dj.pad.music.pushpad.electro.house.pads.Pad;
import com.dj.pad.music.pushpad.electro.house.pads.PadShape;
import com.dj.pad.music.pushpad.electro.house.utilities.Prefs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's start. `mvn -B test -Dtest=AppStartTest#start` launches the manifest's launcher,
 * lets it run its 500 ms and writes the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class AppStartTest {

    @Before
    public void setUp() {
        // Runs before each test, so it is already in place when any activity or scene is built.
        WavMediaInfo.install();
    }

    @Test
    public void start() throws Exception {
        // The launcher is looked up from the manifest rather than naming Page0, so the assertion
        // below checks which activity the manifest really starts.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity; setup()
        // takes it through create, start, resume and visible.
        Activity page = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // Advances the main looper's clock by 500 ms, so work Page0 posts with a delay up to that
        // long has run before the checks.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(page instanceof Page0);
        assertEquals("1", ((TextView) page.findViewById(R.id.textView2a)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.screen2).getVisibility());
        screenshot(page, "start.png");
    }

    @Test
    public void acceptingPrivacyOpensKit1OnTheMainScreen() throws Exception {
        Page0 page = Robolectric.buildActivity(Page0.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        page.findViewById(R.id.buttonStart).performClick();
        // With the checkbox still unchecked, the first click must start nothing.
        assertTrue(shadowOf(page).getNextStartedActivity() == null);
        ((CheckBox) page.findViewById(R.id.cBPrivacy)).setChecked(true);
        page.findViewById(R.id.buttonStart).performClick();
        // Acceptance is kept in the default preferences file under PREF_PP_CHECKED, where Prefs
        // reads it.
        assertTrue(Prefs.getBoolean(page, "PREF_PP_CHECKED", false));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MTCursor.class.getName(), next.getComponent().getClassName());

        // startMain returns only after the scene has loaded and been drawn once, so the pads and
        // the hit map checked below exist.
        MTCursor main = startMain(next);
        assertFalse(main.fxActivated); // no low-latency audio: no fx
        List<String> names = new ArrayList<>();
        for (PadShape shape : machines(main.getPadView())) {
            names.add(shape.entry.getName());
        }
        // Every pad shape of the first kit is counted; all 46 names must share the kit's prefix.
        assertEquals(46, names.size());
        assertTrue(names.contains("kloosless_dreams_808_kick"));
        for (String name : names) {
            assertTrue(name, name.startsWith("kloosless_dreams_"));
        }
        // drawn: the first pad is in the hit map at its place
        PadShape first = main.getPadView().getMediaList() == null ? null : slot(main.getPadView(), 1);
        // The probe point is the centre of slot 1's shape, inside it rather than on an edge; the
        // hit map must return that same instance.
        Object hitMap = ReflectionHelpers.getField(main.getPadView(), "hitMap");
        assertSame(first, ReflectionHelpers.callInstanceMethod(hitMap, "findAtPoint",
                ReflectionHelpers.ClassParameter.from(Pad.class,
                        new Pad(first.offsetX + first.width / 2, first.offsetY + first.height / 2))));
    }

    /** Launches Page0 on a device with low-latency audio, accepts the privacy step, opens the main screen. */
    static MTCursor startWithFx() throws InterruptedException {
        // The feature flag must be set before Page0 is built so that everything started afterwards
        // sees it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY, true);
        Page0 page = Robolectric.buildActivity(Page0.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ((CheckBox) page.findViewById(R.id.cBPrivacy)).setChecked(true);
        page.findViewById(R.id.buttonStart).performClick();
        return startMain(shadowOf(page).getNextStartedActivity());
    }

    /** Opens the main screen and waits for its scene to be loaded and drawn. */
    static MTCursor startMain(Intent intent) throws InterruptedException {
        MTCursor main = Robolectric.buildActivity(MTCursor.class, intent).setup().get();
        MusicPadView view = main.getPadView();
        awaitLoaded(view);
        // An extra 100 ms lets work posted after loading ends, such as layout, run before the size
        // check and the draw.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Bitmap.createBitmap in draw throws for a zero width or height, so the view must have
        // been laid out by now.
        assertTrue(view.getWidth() > 0);
        draw(view);
        return main;
    }

    /** Waits for the scene's background load to end. */
    static void awaitLoaded(MusicPadView view) throws InterruptedException {
        // At most 3000 passes of a 10 ms real sleep, about 30 s, before giving up. Each pass also
        // advances the main looper by 50 ms, so results the loader posts to the main thread are
        // delivered. If loading is still true at the end, the loop exits silently and later
        // assertions fail.
        for (int i = 0; i < 3000 && (Boolean) ReflectionHelpers.getField(view, "loading"); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** The view under root showing this text, or null. */
    static TextView findText(View root, String text) {
        // Depth-first and pre-order: the root is tested before its children, and the first exact
        // text match wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // The instanceof test in the loop condition makes a plain view skip the loop and fall
        // through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, and meta state is 0; the event is recycled once
        // dispatch returns, so the view must not keep it.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(View view, float x, float y) {
        // A down and an up at the same point with no move in between, which is enough for buttons
        // that act on release.
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** A tap in the middle of cell (column, row); buttons act on the release. */
    static void tapCell(MusicPadView view, int column, int row) {
        // For column 2 with a cellWidth of 100, x = 2.5 × 100 = 250, the middle of that cell.
        tap(view, (column + 0.5f) * view.layout.cellWidth, (row + 0.5f) * view.layout.cellHeight);
    }

    /** Draws the view as the screen would, which also refreshes its hit map. */
    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing into a software canvas runs the view's full draw path, the same as the screen.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static Collection<PadShape> machines(MusicPadView view) {
        // The generic return type of getField makes this an unchecked cast to a collection of
        // PadShape.
        return ReflectionHelpers.getField(view, "machines");
    }

    static PadShape slot(MusicPadView view, int id) {
        // Looks up the shape by slot id in machinesById; an id that is not a key gives null.
        return ReflectionHelpers.<java.util.Map<Integer, PadShape>>getField(view, "machinesById").get(id);
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Draws the whole decor view, including windows' backgrounds, not just the content view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist there.
        File out = new File("target", name);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        assertNotNull(out);
    }
}
