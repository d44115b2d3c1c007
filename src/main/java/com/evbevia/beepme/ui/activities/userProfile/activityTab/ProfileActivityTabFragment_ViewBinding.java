/*
 * Looks up the fragment's two bound views in the inflated layout, failing if either id is missing
 * or has the wrong type. On unbind it sets those fields back to null.
 */
package com.evbevia.beepme.ui.activities.userProfile.activityTab;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ProfileActivityTabFragment_ViewBinding<T extends ProfileActivityTabFragment> implements Unbinder {
    protected T target;

    public ProfileActivityTabFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field description names the field in the error raised when the view cannot be
        // found.
        target.mActivityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recycler_view, "field 'mActivityRecyclerView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.activities_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mActivityRecyclerView = null;
        target.mProgressBar = null;

        this.target = null;
    }
}
