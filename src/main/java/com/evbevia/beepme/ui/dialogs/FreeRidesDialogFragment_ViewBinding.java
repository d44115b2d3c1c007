/*
 * Wires the free-rides dialog's view fields and clears them again. The constructor looks up each
 * of the eight ids in the inflated layout and assigns the matching field on the target. It fails
 * at once if a view is absent or of a different class. unbind sets the same eight fields to null
 * and drops the target, so the two calls go in that order and unbind runs only once.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class FreeRidesDialogFragment_ViewBinding<T extends FreeRidesDialogFragment> implements Unbinder {
    /**
     * Holds the fragment between binding and unbind; null afterwards marks the bindings as
     * cleared.
     */
    protected T target;

    public FreeRidesDialogFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name only appears in the exception message when the id is missing or
        // the view cannot be cast to the requested class.
        target.freeRidesTitle = Utils.findRequiredViewAsType(source, R.id.free_rides_title, "field 'freeRidesTitle'", TextView.class);
        target.freeRidesDescTitle = Utils.findRequiredViewAsType(source, R.id.free_rides_description_title, "field 'freeRidesDescTitle'", SpannableTextView.class);
        target.freeRidesDescContent = Utils.findRequiredViewAsType(source, R.id.free_rides_description_content, "field 'freeRidesDescContent'", TextView.class);
        target.freeRidesButton = Utils.findRequiredViewAsType(source, R.id.free_rides_button_content, "field 'freeRidesButton'", TextView.class);
        target.freeRidesButtonTitle = Utils.findRequiredViewAsType(source, R.id.free_rides_button_title, "field 'freeRidesButtonTitle'", TextView.class);
        target.freeRidesButtonContainer = Utils.findRequiredViewAsType(source, R.id.free_rides_button_container, "field 'freeRidesButtonContainer'", FrameLayout.class);
        target.freeRidesIcon = Utils.findRequiredViewAsType(source, R.id.free_rides_equal_icon, "field 'freeRidesIcon'", ImageView.class);
        target.freeRidesCloseButton = Utils.findRequiredViewAsType(source, R.id.free_rides_close_button, "field 'freeRidesCloseButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.freeRidesTitle = null;
        target.freeRidesDescTitle = null;
        target.freeRidesDescContent = null;
        target.freeRidesButton = null;
        target.freeRidesButtonTitle = null;
        target.freeRidesButtonContainer = null;
        target.freeRidesIcon = null;
        target.freeRidesCloseButton = null;

        this.target = null;
    }
}
