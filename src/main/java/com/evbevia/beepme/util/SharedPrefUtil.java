package com.evbevia.beepme.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * Reads and writes one key of a named SharedPreferences file (the app uses "EvbeVia.SharedPref").
 * A value written by one caller is read back by any other caller under the same file and key.
 * Dates are kept as milliseconds and objects as Gson JSON.
 */
public class SharedPrefUtil {

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String name, String key, String defaultValue) {
        return prefs(context, name).getString(key, defaultValue);
    }

    public static void putString(Context context, String name, String key, String value) {
        prefs(context, name).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String name, String key, int defaultValue) {
        return prefs(context, name).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String name, String key, int value) {
        prefs(context, name).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String name, String key, boolean defaultValue) {
        return prefs(context, name).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        prefs(context, name).edit().putBoolean(key, value).apply();
    }

    /**
     * The default is returned when no date was stored under the key.
     */
    public static Date getDate(Context context, String name, String key, Date defaultValue) {
        SharedPreferences prefs = prefs(context, name);
        return prefs.contains(key) ? new Date(prefs.getLong(key, 0L)) : defaultValue;
    }

    public static void putDate(Context context, String name, String key, Date value) {
        prefs(context, name).edit().putLong(key, value.getTime()).apply();
    }

    /**
     * Stores the object as JSON; getObject reads it back as the class it is asked for.
     */
    public static void save(Context context, String name, String key, Object value) {
        putString(context, name, key, AppUtil.gson.toJson(value));
    }

    public static <T> T getObject(Context context, String name, String key, T defaultValue, Class<T> type) {
        String json = getString(context, name, key, null);
        return json == null ? defaultValue : AppUtil.gson.fromJson(json, type);
    }

    public static void remove(Context context, String name, String key) {
        prefs(context, name).edit().remove(key).apply();
    }
}
