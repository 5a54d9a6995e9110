package com.dj.pad.music.pushpad.electro.house.samplemaps;

import android.content.Context;
import android.text.TextUtils;

import com.dj.pad.music.pushpad.electro.house.pads.PadShape;
import com.dj.pad.music.pushpad.electro.house.utilities.Prefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Saved sequences: a scene and the memory recorded on it, under the sequence's number.
 */
public class SequenceStore {

    /**
     * Stores the 8 scene strings (one a line) under PREF_SEQUENCE{n}_SCENE and the memory's presses
     * as "ms:name,name;ms:name" under PREF_SEQUENCE{n}_MEMORY, the last recorded step's names
     * under PREF_SEQUENCE{n}_LAST.
     */
    public static void save(Context context, Integer number, List<PadShape> lastRecord,
                            Map<Integer, List<PadShape>> memory, String... scene) {
        List<String> steps = new ArrayList<String>();
        for (Map.Entry<Integer, List<PadShape>> step : new TreeMap<Integer, List<PadShape>>(memory).entrySet()) {
            steps.add(step.getKey() + ":" + names(step.getValue()));
        }
        Prefs.put(context, "PREF_SEQUENCE" + number + "_SCENE", TextUtils.join("\n", scene));
        Prefs.put(context, "PREF_SEQUENCE" + number + "_MEMORY", TextUtils.join(";", steps));
        Prefs.put(context, "PREF_SEQUENCE" + number + "_LAST", lastRecord == null ? "" : names(lastRecord));
    }

    private static String names(List<PadShape> shapes) {
        List<String> names = new ArrayList<String>();
        for (PadShape shape : shapes) {
            names.add(shape.entry.getName());
        }
        return TextUtils.join(",", names);
    }
}
