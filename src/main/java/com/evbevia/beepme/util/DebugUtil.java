/*
 * Turns objects into log text: an Iterable is expanded element by element, anything else goes to
 * AppUtil.toReflectionString, and logAngelTask sends that text to Timber at debug level.
 */
package com.evbevia.beepme.util;

import android.content.Context;

import com.evbevia.beepme.model.entities.AngelTask;

import timber.log.Timber;

/**
 * Helpers for log lines.
 */
public class DebugUtil {

    /**
     * The object's fields as name=value, through AppUtil.toReflectionString. Collections list each
     * element that way.
     */
    public static String toDebugString(Object object) {
        if (object instanceof Iterable) {
            StringBuilder builder = new StringBuilder("[");
            for (Object item : (Iterable<?>) object) {
                // Elements recurse, so nested lists give nested brackets; a length above 1 means
                // something already follows "[", e.g. "[A{id=1}, A{id=2}]".
                builder.append(builder.length() > 1 ? ", " : "").append(toDebugString(item));
            }
            return builder.append(']').toString();
        }
        return AppUtil.toReflectionString(object);
    }

    public static boolean isFacebookAppInstalled(Context context) {
        return AppUtil.isPackageInstalled(context, "com.facebook.katana");
    }

    public static void logAngelTask(AngelTask task) {
        Timber.d("angel task: %s", toDebugString(task));
    }
}
