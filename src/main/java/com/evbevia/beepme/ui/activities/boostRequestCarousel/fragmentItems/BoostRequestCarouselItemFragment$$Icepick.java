/*
 * Saves the fragment's short link and post into a Bundle under the keys "mShortURL" and "mPost",
 * and reads them back when the fragment is recreated. restore does nothing when the bundle is
 * null; otherwise it fills both fields before delegating to the superclass. save delegates first,
 * then writes both fields.
 */
package com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems;

import android.os.Bundle;

import com.evbevia.beepme.model.entities.database.Post;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked") public class BoostRequestCarouselItemFragment$$Icepick<T extends BoostRequestCarouselItemFragment> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final Injector.Helper H = new Injector.Helper("com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems.BoostRequestCarouselItemFragment$$Icepick.", BUNDLERS);
    @Override public void restore(T target, Bundle state) {
        if (state != null) {
            target.shortUrl = H.getString(state, "mShortURL");
            // The cast relies on "mPost" having been written by save from a Post, so the stored
            // value comes back as that type.
            target.post = (Post) H.getSerializable(state, "mPost");
            super.restore(target, state);
        }
    }

    @Override public void save(T target, Bundle state) {
        super.save(target, state);
        H.putString(state, "mShortURL", target.shortUrl);
        H.putSerializable(state, "mPost", target.post);
    }
}
