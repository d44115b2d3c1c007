// Stand-in for Fabric's CommonUtils (io.fabric.sdk.android.services.common, not served here).
// a(Context, View) keeps the shrinker's short name its caller uses; it hides the soft keyboard from
// the view's window (the caller has just cleared the search box's focus).
package io.fabric.sdk.android.services.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class CommonUtils {

    private CommonUtils() {
    }

    public static void a(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
