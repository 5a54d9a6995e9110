package com.dj.pad.music.pushpad.electro.house.samplemaps;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dj.pad.music.pushpad.electro.house.AppResources;
import com.dj.pad.music.pushpad.electro.house.activity.MTCursor;
import com.dj.pad.music.pushpad.electro.house.activity.WebViewActivity;
import com.dj.pad.music.pushpad.electro.house.pads.PadShape;
import com.dj.pad.music.pushpad.electro.house.pads.TrackScheduler;
import com.dj.pad.music.pushpad.electro.house.utilities.Prefs;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The scenes the grid loads: training kits 1 to 4 (the sounds of one kit each) and free scenes
 * (saved from the grid), with their names, the sounds' ratings and the unlock rule.
 *
 * A scene is 8 strings, each one field of every pad separated by '/': sound names, slot ids,
 * colour indexes, speeds, mute groups, group indexes, play states and play modes.
 */
public class GridCatalog {

    static final String[] KITS = {"dreams", "home", "idontmind", "selcouth"};
    static final String[] TRAINING_NAMES = {"Dreams", "Home", "I Don't Mind", "Selcouth"};
    static final int FREE_SCENES = 8;

    private static final Map<Integer, Integer> trainingEnds = new HashMap<Integer, Integer>();

    public static String[] getTrainingNames(Context context) {
        return TRAINING_NAMES.clone();
    }

    /**
     * Free scene names: the name given with the rename dialog, else "Scene n".
     */
    public static String[] getFreeNames(Context context) {
        String[] names = new String[FREE_SCENES];
        for (int i = 0; i < FREE_SCENES; i++) {
            names[i] = Prefs.get(context, "PREF_FREE_NAME" + (i + 1), "");
            if (names[i].isEmpty()) {
                names[i] = "Scene " + (i + 1);
            }
        }
        return names;
    }

    /**
     * The first choice is always open; the others with premium only, whatever the usage.
     */
    public static boolean isChoiceUnlocked(int which, int usageMinutes, boolean premium) {
        return premium || which == 0;
    }

    /**
     * A running training is over once its time passes the last cue of its kit.
     */
    public static boolean isTrainingOver(boolean trainingActive, int training, int trainingStep) {
        if (!trainingActive) {
            return false;
        }
        Integer end = trainingEnds.get(training);
        if (end == null) {
            Collection<Integer> keys = KitSampleMaps.getSampleMap(training).keySet();
            end = keys.isEmpty() ? 0 : Collections.max(keys);
            trainingEnds.put(training, end);
        }
        return trainingStep > end;
    }

    /**
     * Opens the tutorial video page.
     */
    public static void openTutorial(MTCursor cursor, int training, int free, boolean userIsFree) {
        Intent intent = new Intent(cursor, WebViewActivity.class);
        intent.putExtra("type", 0);
        cursor.startActivity(intent);
    }

    /**
     * The 8 scene strings: typeIndex 1 is training kit sceneId, 2 is free scene sceneId.
     */
    public static String[] loadStepStrings(Context context, int typeIndex, int sceneId) {
        if (typeIndex == 1) {
            return trainingScene(sceneId);
        }
        String[] fields = Prefs.get(context, "PREF_FREE_SCENE" + sceneId, "").split("\n", -1);
        if (fields.length != 8) {
            fields = new String[8];
            Arrays.fill(fields, "");
        }
        return fields;
    }

    /**
     * Every sound of the kit in slot order, in mode 2; sounds of one family (the same name but
     * for a trailing number) share a colour and mute each other.
     */
    static String[] trainingScene(int kit) {
        List<Field> sounds = new ArrayList<Field>();
        for (Field field : AppResources.SoundResources.class.getFields()) {
            if (kit >= 1 && kit <= KITS.length && field.getName().startsWith("kloosless_" + KITS[kit - 1] + "_")) {
                sounds.add(field);
            }
        }
        Collections.sort(sounds, new Comparator<Field>() {
            @Override
            public int compare(Field a, Field b) {
                return a.getName().compareTo(b.getName());
            }
        });
        Map<String, Integer> familySize = new HashMap<String, Integer>();
        for (Field field : sounds) {
            String family = family(field.getName());
            Integer size = familySize.get(family);
            familySize.put(family, size == null ? 1 : size + 1);
        }
        List<String> families = new ArrayList<String>(familySize.keySet());
        Collections.sort(families);
        String[][] fields = new String[8][sounds.size()];
        for (int i = 0; i < sounds.size(); i++) {
            String family = family(sounds.get(i).getName());
            int familyIndex = families.indexOf(family);
            fields[0][i] = sounds.get(i).getName();
            fields[1][i] = Integer.toString(i + 1);
            fields[2][i] = Integer.toString(familyIndex % 11);
            fields[3][i] = "1.0";
            fields[4][i] = familySize.get(family) > 1 ? Integer.toString(familyIndex + 2) : "0";
            fields[5][i] = "0";
            fields[6][i] = "1";
            fields[7][i] = "2";
        }
        String[] scene = new String[8];
        for (int f = 0; f < 8; f++) {
            scene[f] = TextUtils.join("/", Arrays.asList(fields[f]));
        }
        return scene;
    }

    static String family(String name) {
        return name.replaceAll("(_+\\d+)+$", "");
    }

    /**
     * Saves the grid as the free scene, only while the user is in free mode. Loops are not saved.
     */
    public static void refreshFreeState(Context context, Collection<PadShape> machines, int currentFree) {
        if (!Prefs.getBoolean(context, "PREF_USER_IS_FREE", false)) {
            return;
        }
        List<List<String>> fields = new ArrayList<List<String>>();
        for (int f = 0; f < 8; f++) {
            fields.add(new ArrayList<String>());
        }
        synchronized (machines) {
            for (PadShape shape : machines) {
                if (shape instanceof TrackScheduler) {
                    continue;
                }
                fields.get(0).add(shape.entry.getName());
                fields.get(1).add(Integer.toString(shape.getId()));
                fields.get(2).add(Integer.toString(shape.colorIndex));
                fields.get(3).add(Float.toString(shape.speed));
                fields.get(4).add(Integer.toString(shape.group));
                fields.get(5).add(Integer.toString(shape.groupIndex));
                fields.get(6).add(Integer.toString(shape.playState));
                fields.get(7).add(Integer.toString(shape.mode));
            }
        }
        List<String> scene = new ArrayList<String>();
        for (List<String> field : fields) {
            scene.add(TextUtils.join("/", field));
        }
        Prefs.put(context, "PREF_FREE_SCENE" + currentFree, TextUtils.join("\n", scene));
    }

    /**
     * A readable title from a sound's name: kit and sound, e.g. "dreams 808 kick".
     */
    public static String describe(String name) {
        return name.replaceFirst("^kloosless_", "").replace('_', ' ').replaceAll(" +", " ").trim();
    }

    public static boolean findEntry(List<String> list, String name) {
        return list != null && list.contains(name);
    }

    public static List<String> loadStarred(Context context) {
        return loadList(context, "PREF_STARRED");
    }

    public static List<String> loadBad(Context context) {
        return loadList(context, "PREF_BAD");
    }

    public static void saveStarred(List<String> names, Context context) {
        Prefs.put(context, "PREF_STARRED", TextUtils.join(",", names));
    }

    public static void saveBad(List<String> names, Context context) {
        Prefs.put(context, "PREF_BAD", TextUtils.join(",", names));
    }

    private static List<String> loadList(Context context, String key) {
        List<String> names = new ArrayList<String>();
        for (String name : Prefs.get(context, key, "").split(",")) {
            if (!name.isEmpty()) {
                names.add(name);
            }
        }
        return names;
    }
}
