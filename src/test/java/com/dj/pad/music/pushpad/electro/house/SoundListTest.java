/*
 * Drives the main activity through taps on the pad view's cells and menu texts, then checks the
 * sound list adapter, toasts, stored Prefs and the placed pads. Free scenes are seeded before
 * startMain by setting PREF_USER_IS_FREE and writing PREF_FREE_SCENE1 as eight newline-separated
 * fields, each a slash-separated list with one value per sound. The helpers share the menu's
 * ListView (R.id.menuList) and the filter box, and they rely on the menu already being open. Each
 * test first taps cell 0,0 and only then uses click or sounds.
 */
package com.dj.pad.music.pushpad.electro.house;

import static com.dj.pad.music.pushpad.electro.house.SceneTest.awaitLoaded;
import static com.dj.pad.music.pushpad.electro.house.SceneTest.choose;
import static com.dj.pad.music.pushpad.electro.house.AppStartTest.findText;
import static com.dj.pad.music.pushpad.electro.house.SceneTest.mainIntent;
import static com.dj.pad.music.pushpad.electro.house.AppStartTest.tapCell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dj.pad.music.pushpad.electro.house.activity.MTCursor;
import com.dj.pad.music.pushpad.electro.house.main.MusicPadView;
import com.dj.pad.music.pushpad.electro.house.pads.MediaEntry;
import com.dj.pad.music.pushpad.electro.house.pads.PadShape;
import com.dj.pad.music.pushpad.electro.house.samplemaps.GridCatalog;
import com.dj.pad.music.pushpad.electro.house.utilities.Prefs;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Issue 7: the sound list with its filter, ratings, preview and add; free scenes saved and named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class SoundListTest {

    /**
     * The resource field name of one sound. The full-grid test leaves it off the grid so that it
     * is the only sound still unplaced. The filter "bass*6_1" narrows the list to it alone.
     */
    private static final String BUSS = "kloosless_selcouth_original_mix_bass_buss__5_6_1";

    @Before
    public void setUp() {
        WavMediaInfo.install();
    }

    /** J19: find a sound, star it, hear it, add it to free scene 1; the scene and the star come back. */
    @Test
    public void soundListFindsRatesPreviewsAndAddsASound() throws Exception {
        MTCursor main = AppStartTest.startMain(mainIntent());
        MusicPadView view = main.getPadView();
        tapCell(view, 0, 0);
        main.freeText.performClick();
        // Picks the first choice, free scene 1, which has nothing saved in Prefs yet, so the grid
        // starts empty.
        choose(0); // free scene 1, empty
        awaitLoaded(view);
        tapCell(view, 0, 0);
        ListView list = sounds(main);
        // Unfiltered, the list has one row for each public field of AppResources.SoundResources.
        assertEquals(AppResources.SoundResources.class.getFields().length, list.getAdapter().getCount());
        // "bass*6_1" matches BUSS because its name holds "bass", then "_buss__5_", then "6_1".
        filter(main, list, "bass*6_1", 1);
        // Lets the list lay out its children so that child 0 and its text layout exist before they
        // are read.
        ShadowLooper.idleMainLooper();
        TextView shown = list.getChildAt(0).findViewById(R.id.name);
        // An ellipsis count of 0 on the last line means none of the name is cut off on screen.
        assertEquals(0, shown.getLayout().getEllipsisCount(shown.getLineCount() - 1)); // the whole name
        View row = list.getAdapter().getView(0, null, list);
        // The expected texts split the name after its "kloosless_" prefix. The first 30
        // characters, with underscores as spaces, go on the first line and the rest on the second,
        // with each run of underscores shown as one space.
        assertEquals("selcouth original mix bass bus", text(row, R.id.name));
        assertEquals("s 5 6 1", text(row, R.id.name2));

        row.findViewById(R.id.button2).performClick(); // star
        row.findViewById(R.id.button1).performClick(); // preview
        // The activity's preview player is read by reflection and must already be playing after
        // the preview click.
        MediaPlayer preview = ReflectionHelpers.getField(main, "previewPlayer");
        assertTrue(preview.isPlaying());
        row.findViewById(R.id.button3).performClick(); // add: first free slot
        // The scene is empty, so the first free slot is slot 1.
        assertEquals(BUSS, AppStartTest.slot(view, 1).entry.getName());
        row.findViewById(R.id.button3).performClick(); // again
        // Adding a sound already on the grid is refused with place_media_error_1, and the pad
        // count stays at 1.
        assertEquals(main.getString(R.string.place_media_error_1), ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppStartTest.machines(view).size());

        // A fresh start from the same intent must rebuild the pad and the star from what was
        // stored.
        MTCursor again = AppStartTest.startMain(mainIntent());
        assertEquals(BUSS, AppStartTest.slot(again.getPadView(), 1).entry.getName());
        assertTrue(again.getPadView().getMediaList().get(BUSS).isFavorite());
    }

    /** J19: on a full grid a sound that is not on it yet finds no slot. */
    @Test
    public void fullGridRefusesASound() throws Exception {
        // Builds a scene of every sound except BUSS, numbered to slots 1, 2, 3 and so on in field
        // order, so the numbers have no gaps where BUSS is skipped.
        List<String> names = new ArrayList<>();
        List<String> slots = new ArrayList<>();
        for (Field field : AppResources.SoundResources.class.getFields()) {
            if (!field.getName().equals(BUSS)) {
                names.add(field.getName());
                slots.add(Integer.toString(slots.size() + 1));
            }
        }
        // With three names the scene would read "a/b/c\n1/2/3\n1/1/1\n1.0/1.0/1.0" followed by
        // four more "1/1/1" lines.
        String ones = String.join("/", Collections.nCopies(names.size(), "1"));
        String speeds = String.join("/", Collections.nCopies(names.size(), "1.0"));
        Prefs.putBoolean(RuntimeEnvironment.getApplication(), "PREF_USER_IS_FREE", true);
        Prefs.put(RuntimeEnvironment.getApplication(), "PREF_FREE_SCENE1", String.join("\n",
                String.join("/", names), String.join("/", slots), ones, speeds, ones, ones, ones, ones));
        MTCursor main = AppStartTest.startMain(mainIntent()); // every sound but one, from a saved scene
        MusicPadView view = main.getPadView();
        assertEquals(names.size(), AppStartTest.machines(view).size());
        String full = main.getString(R.string.place_media_error_2);
        tapCell(view, 0, 0);
        // Records a loop and adds loop n until the grid-full toast appears. The cap of 40 ends the
        // loop if the toast never comes.
        for (int n = 0; n < 40 && !full.equals(ShadowToast.getTextOfLatestToast()); n++) { // loops fill the rest
            click(main, R.string.menu_record_loop);
            click(main, R.string.menu_loops);
            ListView loops = main.findViewById(R.id.menuList);
            loops.getAdapter().getView(n, null, loops).findViewById(R.id.button3).performClick();
        }
        // Clears earlier toasts, so the check below can only see the toast from this add attempt.
        ShadowToast.reset();
        int placed = AppStartTest.machines(view).size();
        ListView list = sounds(main);
        filter(main, list, "bass*6_1", 1);
        list.getAdapter().getView(0, null, list).findViewById(R.id.button3).performClick();
        assertEquals(full, ShadowToast.getTextOfLatestToast());
        assertEquals(placed, AppStartTest.machines(view).size());
        // 128 pads fill 8 pages of 16.
        assertEquals(128, placed); // 8 pages of 16
        for (int page = 0; page < 8; page++) { // each page shows its own 16 pads, whole
            for (PadShape pad : AppStartTest.machines(view)) {
                boolean shown = pad.offsetX >= 0 && pad.offsetX + pad.width <= view.getWidth();
                // A pad lies wholly inside the view only on its own page, page (id - 1) / 16; for
                // example, id 17 is on page 1 and id 16 is on page 0.
                assertEquals(pad.getId() + " on page " + page, (pad.getId() - 1) / 16 == page, shown);
            }
            // Cell 1,0 moves on to the next page before the next check.
            tapCell(view, 1, 0);
        }
    }

    /** J20: a free scene's new name is kept and shown in the choices and on the grid button. */
    @Test
    public void renamedFreeSceneShowsItsName() throws Exception {
        MTCursor main = AppStartTest.startMain(mainIntent());
        MusicPadView view = main.getPadView();
        tapCell(view, 0, 0);
        main.freeText.performClick();
        choose(0);
        awaitLoaded(view);
        tapCell(view, 0, 0);
        click(main, R.string.menu_rename);
        // The rename dialog's content has the name field as child 0 and the OK button as child 2
        // of its first child.
        View rename = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(findText(rename, "New name").isShown());
        ViewGroup form = (ViewGroup) ((ViewGroup) rename.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(form.getChildAt(0).getWidth() > main.getWindow().getDecorView().getWidth() / 2); // room for a name
        ((EditText) form.getChildAt(0)).setText("Deep House");
        form.getChildAt(2).performClick(); // OK
        // The new name is stored under PREF_FREE_NAME1, the key for free scene 1.
        assertEquals("Deep House", Prefs.get(main, "PREF_FREE_NAME1", ""));

        main.freeText.performClick();
        // Reopening the choices shows the stored name for scene 1, while scene 2 keeps its default
        // label.
        ListAdapter choices = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView().getAdapter();
        assertEquals("Deep House", choices.getItem(0));
        assertEquals("Scene 2", choices.getItem(1));
        choose(0);
        awaitLoaded(view);
        // The grid button shows "Free 1" followed by the scene's name.
        assertEquals("Free 1 Deep House", main.gridButton.getText().toString());
    }

    /** '*' stands for any run of characters, the rest matches as typed, in any case; empty shows all. */
    @Test
    public void wildcardFilter() throws Exception {
        MTCursor main = AppStartTest.startMain(mainIntent());
        tapCell(main.getPadView(), 0, 0);
        ListView list = sounds(main);
        // Each case waits for its row count first, then checks the names. The match ignores case,
        // "*" may stand at the start, and no match gives 0 rows.
        filter(main, list, "dreams*kick", 2);
        assertEquals(Arrays.asList("kloosless_dreams_808_kick", "kloosless_dreams_kick_drum_024_vybe"), shown(list));
        filter(main, list, "*VOCALS*DRY_7", 1);
        assertEquals(Arrays.asList("kloosless_dreams_vocals_dry_7"), shown(list));
        filter(main, list, "vocals*zz", 0);
        filter(main, list, "", AppResources.SoundResources.class.getFields().length);
    }

    /** The star cycles none -> favourite -> bad -> none, each step stored. */
    @Test
    public void ratingCycle() throws Exception {
        MTCursor main = AppStartTest.startMain(mainIntent());
        tapCell(main.getPadView(), 0, 0);
        ListView list = sounds(main);
        // The same row view's star is clicked three times, and the starred and bad lists are
        // checked after each click.
        View star = list.getAdapter().getView(0, null, list).findViewById(R.id.button2);
        String name = ((MediaEntry) list.getAdapter().getItem(0)).getName();
        star.performClick();
        assertEquals(Arrays.asList(name), GridCatalog.loadStarred(main));
        assertTrue(GridCatalog.loadBad(main).isEmpty());
        star.performClick();
        assertTrue(GridCatalog.loadStarred(main).isEmpty());
        assertEquals(Arrays.asList(name), GridCatalog.loadBad(main));
        star.performClick();
        assertTrue(GridCatalog.loadStarred(main).isEmpty());
        assertTrue(GridCatalog.loadBad(main).isEmpty());
    }

    /** A free scene's 8 fields load into the pads and are written back the same; a bad entry is skipped. */
    @Test
    public void sceneStringsWrittenAndReadBack() throws Exception {
        // The three sounds are meant for slots 3, x and 7. The middle one, whose slot is not a
        // number, is not placed, which leaves 2 pads.
        String scene = "kloosless_dreams_snare/kloosless_home_808_kick/kloosless_dreams_claps\n"
                + "3/x/7\n4/0/5\n1.0/1.0/1.5\n0/0/2\n0/0/1\n1/1/2\n2/2/3";
        Prefs.putBoolean(RuntimeEnvironment.getApplication(), "PREF_USER_IS_FREE", true);
        Prefs.put(RuntimeEnvironment.getApplication(), "PREF_FREE_SCENE1", scene);
        MTCursor main = AppStartTest.startMain(mainIntent());
        MusicPadView view = main.getPadView();
        assertEquals(2, AppStartTest.machines(view).size());
        assertEquals("kloosless_dreams_claps", AppStartTest.slot(view, 7).entry.getName());
        assertEquals(1.5f, AppStartTest.slot(view, 7).speed, 0);
        // The claps take their speed of 1.5 from the fourth field and their mode of 3 from the
        // eighth field's last value.
        assertEquals(3, AppStartTest.slot(view, 7).mode);

        view.saveMachines();
        // Saving writes back only the two placed sounds, with their values in the same order in
        // all eight fields.
        String kept = "kloosless_dreams_snare/kloosless_dreams_claps\n3/7\n4/5\n1.0/1.5\n0/2\n0/1\n1/2\n2/3";
        assertEquals(kept, Prefs.get(main, "PREF_FREE_SCENE1", ""));
        // loadStepStrings returns the eight saved lines of this scene. For the scene with no saved
        // data it returns eight empty strings.
        assertEquals(Arrays.asList(kept.split("\n")), Arrays.asList(GridCatalog.loadStepStrings(main, 2, 1)));
        assertEquals(Arrays.asList("", "", "", "", "", "", "", ""),
                Arrays.asList(GridCatalog.loadStepStrings(main, 2, 2))); // never saved
    }

    /** A scene sound whose file cannot be prepared is placed unloaded. */
    @Test
    public void unpreparedSoundIsPlacedUnloaded() throws Exception {
        // Registers an IOException for the claps' raw file descriptor, so the media player cannot
        // prepare that one file.
        AssetFileDescriptor afd = RuntimeEnvironment.getApplication().getResources().openRawResourceFd(
                AppResources.SoundResources.class.getField("kloosless_dreams_claps").getInt(null));
        ShadowMediaPlayer.addException(DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                afd.getLength()), new IOException("unreadable"));
        Prefs.putBoolean(RuntimeEnvironment.getApplication(), "PREF_USER_IS_FREE", true);
        Prefs.put(RuntimeEnvironment.getApplication(), "PREF_FREE_SCENE1",
                "kloosless_dreams_snare/kloosless_dreams_claps\n3/7\n4/5\n1.0/1.0\n0/0\n0/0\n1/1\n1/1");
        MusicPadView view = AppStartTest.startMain(mainIntent()).getPadView();
        // The snare loads normally, while the claps are still placed in slot 7 with a load result
        // of 0 and a duration of 0.
        assertEquals(3, (int) AppStartTest.slot(view, 3).loadResult); // into the sound pool
        assertEquals(0, (int) AppStartTest.slot(view, 7).loadResult);
        assertEquals(0, AppStartTest.slot(view, 7).entry.getDuration());
    }

    /** Opens the sound list from the menu. */
    static ListView sounds(MTCursor main) {
        // The sound list reuses R.id.menuList, the same list the loops menu shows.
        click(main, R.string.menu_sounds);
        return main.findViewById(R.id.menuList);
    }

    /** Types the filter text and waits for the list to show count rows. */
    static void filter(MTCursor main, ListView list, String text, int count) throws InterruptedException {
        ((EditText) main.findViewById(R.id.filterText)).setText(text);
        // Polls up to 200 times, sleeping 10 ms and running the main looper each time, until the
        // adapter count matches. If it never matches, the final assert reports the count it
        // reached.
        for (int i = 0; i < 200 && list.getAdapter().getCount() != count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(count, list.getAdapter().getCount());
    }

    /**
     * Reads the names from the adapter in order, so rows not on screen are included too.
     */
    static List<String> shown(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((MediaEntry) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /**
     * Finds the view whose text is the given string in the window, clicks it, then runs the main
     * looper so that posted work completes before the caller looks.
     */
    static void click(MTCursor main, int textId) {
        findText(main.getWindow().getDecorView(), main.getString(textId)).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
