/*
 * Fills and clears the view fields of a RatingsDescriptionLayout. The constructor looks up each
 * child of source by ID and casts it to the field's type, and unbind nulls those fields and its
 * own target.
 */
package com.evbevia.beepme.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class RatingsDescriptionLayout_ViewBinding<T extends RatingsDescriptionLayout> implements Unbinder {
    protected T target;

    public RatingsDescriptionLayout_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is absent or the view has another type, so the
        // layout must contain both children.
        target.ratingImage = Utils.findRequiredViewAsType(source, R.id.rating_image, "field 'ratingImage'", ImageView.class);
        target.textViewRatings = Utils.findRequiredViewAsType(source, R.id.text_view_ratings, "field 'textViewRatings'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ratingImage = null;
        target.textViewRatings = null;

        this.target = null;
    }
}
