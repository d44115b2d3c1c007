/*
 * Fills an OriginDestinationLayout's bound fields with child views looked up by resource ID in the
 * source view, and clears them on unbind. The target's fields are package-private so this class
 * can assign them directly.
 */
package com.evbevia.beepme.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class OriginDestinationLayout_ViewBinding<T extends OriginDestinationLayout> implements Unbinder {
    protected T target;

    public OriginDestinationLayout_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, with the field name in the message, if the ID is missing or the view
        // has a different type.
        target.originTextView = Utils.findRequiredViewAsType(source, R.id.textView_origin, "field 'originTextView'", TextView.class);
        target.destinationTextView = Utils.findRequiredViewAsType(source, R.id.textView_destination, "field 'destinationTextView'", TextView.class);
        target.swapImageView = Utils.findRequiredViewAsType(source, R.id.imageView_swap, "field 'swapImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.originTextView = null;
        target.destinationTextView = null;
        target.swapImageView = null;

        this.target = null;
    }
}
