/*
 * Resolves the image button and badge text of a TabCustomViewLayout from source by ID, with a type
 * check on each, and releases both on unbind.
 */
package com.evbevia.beepme.ui.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class TabCustomViewLayout_ViewBinding<T extends TabCustomViewLayout> implements Unbinder {
    protected T target;

    public TabCustomViewLayout_ViewBinding(T target, View source) {
        this.target = target;

        // Throws immediately if the ID is missing or the view is not an ImageButton.
        target.mTabImage = Utils.findRequiredViewAsType(source, R.id.tab_image_view, "field 'mTabImage'", ImageButton.class);
        target.mTabBadge = Utils.findRequiredViewAsType(source, R.id.tab_image_view_badge, "field 'mTabBadge'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Repeated unbinds throw because target is nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTabImage = null;
        target.mTabBadge = null;

        this.target = null;
    }
}
