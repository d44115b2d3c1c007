package com.evbevia.beepme.ui.activities.angel.views.matches;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class AngelMatchesView_ViewBinding<T extends AngelMatchesView> implements Unbinder {
    protected T target;

    /**
     * All three fields are assigned here by id and must stay non-private in this package. Keep
     * each label string in step with its field name.
     */
    public AngelMatchesView_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTextTextView = Utils.b(source, R.id.angel_matches_title_textView, "field 'mTextTextView'", TextView.class);
        target.mNextPostButton = Utils.b(source, R.id.angel_matches_next_post_button, "field 'mNextPostButton'", TextView.class);
        target.mMatchesRecyclerView = Utils.b(source, R.id.angel_matches_recyclerView, "field 'mMatchesRecyclerView'", RecyclerView.class);
    }
}
