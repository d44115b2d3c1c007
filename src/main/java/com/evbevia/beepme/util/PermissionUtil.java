/*
 * Reports whether every permission result is granted. An empty result array counts as not granted,
 * and the loop stops at the first result that is not granted.
 */
package com.evbevia.beepme.util;

import android.content.pm.PackageManager;

public class PermissionUtil {

    public static boolean allGranted(int[] grantResults) {

        boolean result = true;
        if(grantResults.length >= 1) {
            for (int i : grantResults) {
                if (i == PackageManager.PERMISSION_GRANTED) {
                } else {
                    result = false;
                    break;
                }
            }
        } else {
            result = false;
        }
        return result;
    }
}
