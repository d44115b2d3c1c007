/*
 * Fills the title text, next-post button and recycler fields of an AngelMatchesView from its
 * inflated layout. Each lookup throws when its id is absent or has the wrong class. Unbind sets
 * all three fields back to null.
 */
package com.evbevia.beepme.ui.activities.angel.views.matches;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class AngelMatchesView_ViewBinding<T extends AngelMatchesView> implements Unbinder {
    protected T target;

    public AngelMatchesView_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTextTextView = Utils.findRequiredViewAsType(source, R.id.angel_matches_title_textView, "field 'mTextTextView'", TextView.class);
        target.mNextPostButton = Utils.findRequiredViewAsType(source, R.id.angel_matches_next_post_button, "field 'mNextPostButton'", TextView.class);
        target.mMatchesRecyclerView = Utils.findRequiredViewAsType(source, R.id.angel_matches_recyclerView, "field 'mMatchesRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws IllegalStateException, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextTextView = null;
        target.mNextPostButton = null;
        target.mMatchesRecyclerView = null;

        this.target = null;
    }
}
