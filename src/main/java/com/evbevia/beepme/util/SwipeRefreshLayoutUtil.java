package com.evbevia.beepme.util;

import android.support.v4.widget.SwipeRefreshLayout;

import com.evbevia.beepme.R;

public class SwipeRefreshLayoutUtil {

    /**
     * Gives every pull-to-refresh spinner in the app the same colours.
     */
    public static void setup(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.beepme_primary_color, R.color.beep_me_action_bar_color);
    }
}
