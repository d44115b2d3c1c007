/*
 * Wires the progress bar and the recycler view of ProfileRatingsTabFragment from its inflated
 * view, and sets both back to null on unbind.
 */
package com.evbevia.beepme.ui.activities.userProfile.ratingsTab;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ProfileRatingsTabFragment_ViewBinding<T extends ProfileRatingsTabFragment> implements Unbinder {
    protected T target;

    public ProfileRatingsTabFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws when the binding is built if either id is missing from the fragment layout or
        // names a view of another class.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.ratings_progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mRatingsRecyclerView = Utils.findRequiredViewAsType(source, R.id.ratings_recycler_view, "field 'mRatingsRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Only one unbind per binding; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mProgressBar = null;
        target.mRatingsRecyclerView = null;

        this.target = null;
    }
}
