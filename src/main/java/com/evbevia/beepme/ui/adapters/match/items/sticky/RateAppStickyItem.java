package com.evbevia.beepme.ui.adapters.match.items.sticky;

import android.view.View;

import com.evbevia.beepme.ui.adapters.match.items.RateAppItem;

/**
 * The rate-app row pinned above the route list. It behaves like the row in the list: star taps
 * and the close button post the same events.
 */
public class RateAppStickyItem extends RateAppItem {

    public static class ViewHolder extends RateAppItem.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }
}
