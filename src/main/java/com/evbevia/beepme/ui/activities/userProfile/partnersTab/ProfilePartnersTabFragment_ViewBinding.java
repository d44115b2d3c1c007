/*
 * Binds the fragment's recycler view and progress bar from an inflated root view, and clears both
 * fields on unbind.
 */
package com.evbevia.beepme.ui.activities.userProfile.partnersTab;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ProfilePartnersTabFragment_ViewBinding<T extends ProfilePartnersTabFragment> implements Unbinder {
    protected T target;

    public ProfilePartnersTabFragment_ViewBinding(T target, View source) {
        this.target = target;


        // findRequiredViewAsType throws if the id is absent or has another type, so the layout
        // must contain both views.
        target.mPartnersRecyclerView = Utils.findRequiredViewAsType(source, R.id.partners_recycler_view, "field 'mPartnersRecyclerView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.partners_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPartnersRecyclerView = null;
        target.mProgressBar = null;

        this.target = null;
    }
}
