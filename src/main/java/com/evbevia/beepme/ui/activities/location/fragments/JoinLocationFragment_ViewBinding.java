/*
 * Copies the fragment's RecyclerView out of the inflated view into its field, and sets the field
 * back to null on unbind so the view can be released.
 */
package com.evbevia.beepme.ui.activities.location.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class JoinLocationFragment_ViewBinding<T extends JoinLocationFragment> implements Unbinder {
    protected T target;

    public JoinLocationFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws IllegalStateException if the layout has no location_recyclerView or that view is
        // not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.location_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbind works only once: a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;

        this.target = null;
    }
}
