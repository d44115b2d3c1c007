package com.evbevia.beepme.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class FragmentsUtil {

    /**
     * Puts the fragment in the container under the tag and adds the step to the back stack, so
     * back returns to the previous fragment (the wizards count these entries).
     */
    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, String tag, int containerId) {
        fragmentManager.beginTransaction()
                .replace(containerId, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }
}
