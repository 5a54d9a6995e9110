package com.dj.pad.music.pushpad.electro.house.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's default SharedPreferences file ("<package>_preferences"). The getX/putX methods and the overloaded
 * get/put methods use the same file, so a value written by one form is read by the other.
 */
public class Prefs {

    private Prefs() {
    }

    /**
     * The single preferences file every method reads and writes.
     */
    private static SharedPreferences prefs(Context context) {
        // Same file PreferenceManager.getDefaultSharedPreferences opens, without the deprecated class.
        return context.getApplicationContext()
                .getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored boolean, or defValue when the key is absent.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    /**
     * Stores a boolean.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns the stored int, or defValue when the key is absent.
     */
    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    /**
     * Stores an int.
     */
    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Returns the stored String, or defValue when the key is absent.
     */
    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /**
     * Stores a String.
     */
    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Same as getBoolean.
     */
    public static boolean get(Context context, String key, boolean defValue) {
        return getBoolean(context, key, defValue);
    }

    /**
     * Returns the stored long, or defValue when the key is absent.
     */
    public static long get(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    /**
     * Same as getString.
     */
    public static String get(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    /**
     * Stores a long. A Long argument is unboxed, so it must not be null.
     */
    public static void put(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /**
     * Same as putString.
     */
    public static void put(Context context, String key, String value) {
        putString(context, key, value);
    }
}
