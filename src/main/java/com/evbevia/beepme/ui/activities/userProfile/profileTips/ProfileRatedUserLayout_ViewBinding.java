/*
 * Looks up the four views of ProfileRatedUserLayout by id and assigns them to its package-visible
 * fields, which is why those fields cannot be private; unbind sets them back to null and drops the
 * target.
 */
package com.evbevia.beepme.ui.activities.userProfile.profileTips;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ProfileRatedUserLayout_ViewBinding<T extends ProfileRatedUserLayout> implements Unbinder {
    protected T target;

    public ProfileRatedUserLayout_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when the binding is built if its id is absent from source or holds a
        // view of another class, so a layout that loses one of these ids fails here.
        target.actionTextView = Utils.findRequiredViewAsType(source, R.id.action_text_view, "field 'actionTextView'", TextView.class);
        target.ratedUserStarsNumber = Utils.findRequiredViewAsType(source, R.id.rated_user_stars_number, "field 'ratedUserStarsNumber'", TextView.class);
        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
        target.editRating = Utils.findRequiredViewAsType(source, R.id.edit_rating, "field 'editRating'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind: the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.actionTextView = null;
        target.ratedUserStarsNumber = null;
        target.mRatingBar = null;
        target.editRating = null;

        this.target = null;
    }
}
