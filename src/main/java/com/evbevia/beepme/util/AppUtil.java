/*
 * Static helpers shared across the app, holding no state beyond one final Gson. That Gson is the
 * JSON codec SharedPrefUtil writes and reads with, and toReflectionString builds the field dumps
 * DebugUtil logs. The rest check for an installed package, show fixed toasts and dialogs, or name
 * weekdays in the app's language.
 */
package com.evbevia.beepme.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.dialogs.GenericYesNoDialogFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.DateFormatSymbols;

/**
 * App-wide helpers: the shared Gson, package checks, the common toasts and dialogs.
 */
public class AppUtil {

    /**
     * Same date pattern as the Retrofit builders.
     */
    public static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * Lists every non-static field of the object's class and its superclasses as name=value, e.g.
     * "Recurring{id=3, days=1,2}".
     */
    public static String toReflectionString(Object object) {
        // A null object gives the text "null" instead of failing on getClass below.
        if (object == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder(object.getClass().getSimpleName()).append('{');
        boolean first = true;
        // Walks from the runtime class up through its superclasses and stops before Object, so a
        // subclass's fields come first and Object's are never read; for B extends A the text is
        // B's simple name, then B's fields, then A's.
        for (Class<?> type = object.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Static fields belong to the class, not the instance, so they are left out.
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                // Opens private fields to field.get; if reading still fails, the value shows as
                // "?" instead of ending the whole dump.
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(object);
                } catch (IllegalAccessException e) {
                    value = "?";
                }
                // The first flag puts ", " only between entries; each value goes through its own
                // toString, so nested objects are not expanded by reflection.
                builder.append(first ? "" : ", ").append(field.getName()).append('=').append(value);
                first = false;
            }
        }
        return builder.append('}').toString();
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Only whether the lookup succeeds matters: the returned info is dropped, and
            // NameNotFoundException is the not-installed case.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void showNetworkErrorToast(Context context) {
        Toast.makeText(context, R.string.network_error_message, Toast.LENGTH_LONG).show();
    }

    /**
     * Both buttons only close the dialog.
     */
    public static void showUnsupportedFeatureDialog(BaseActivity activity) {
        GenericYesNoDialogFragment.newInstance(
                R.string.unsupported_feature_dialog_title,
                R.string.unsupported_feature_dialog_body,
                R.string.general_ok,
                null,
                new GenericYesNoDialogFragment.OnButtonClicked() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show(activity.getSupportFragmentManager(), GenericYesNoDialogFragment.TAG);
    }

    public static void handleWhatsappNotInstalled(BaseActivity activity) {
        Toast.makeText(activity, R.string.whatsapp_application_not_found, Toast.LENGTH_LONG).show();
    }

    /**
     * Days are numbered as in the app, 1 = Sunday to 7 = Saturday, and named in the app's
     * language, e.g. 2 gives "Monday" or, short, "Mon".
     */
    public static String getDayName(Context context, int day, boolean isShort) {
        // Uses the locale chosen in the app rather than the device default, so the names follow
        // the app's language setting.
        DateFormatSymbols symbols = DateFormatSymbols.getInstance(AppLocale.getBeepMeLocale().getLocale());
        // DateFormatSymbols arrays are indexed by Calendar's day constants, Sunday 1 to Saturday
        // 7, so the app's number is used as the index directly; 0 gives the unused first entry and
        // 8 or more throws ArrayIndexOutOfBoundsException.
        return isShort ? symbols.getShortWeekdays()[day] : symbols.getWeekdays()[day];
    }
}
