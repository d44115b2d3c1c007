/*
 * Fills and clears the three view fields of ProfileRateUserLayout: the constructor looks each view
 * up by id in source and casts it, and unbind sets them back to null.
 */
package com.evbevia.beepme.ui.activities.userProfile.profileTips;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ProfileRateUserLayout_ViewBinding<T extends ProfileRateUserLayout> implements Unbinder {
    protected T target;

    public ProfileRateUserLayout_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or holds a view of
        // another class; the quoted text names the field in that error.
        target.rateTitle = Utils.findRequiredViewAsType(source, R.id.rate_title, "field 'rateTitle'", TextView.class);
        target.rateSubtitle = Utils.findRequiredViewAsType(source, R.id.rate_subtitle, "field 'rateSubtitle'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.friend_rating_bar, "field 'ratingBar'", RatingBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rateTitle = null;
        target.rateSubtitle = null;
        target.ratingBar = null;

        this.target = null;
    }
}
