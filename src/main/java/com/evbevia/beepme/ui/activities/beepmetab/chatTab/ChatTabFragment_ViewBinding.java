/*
 * ButterKnife binding for ChatTabFragment: the constructor assigns the recycler view and swipe
 * layout from the inflated view, and unbind sets them and the target back to null.
 */
package com.evbevia.beepme.ui.activities.beepmetab.chatTab;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ChatTabFragment_ViewBinding<T extends ChatTabFragment> implements Unbinder {
    protected T target;

    public ChatTabFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted text names the field in that error.
        target.mConversationRecyclerView = Utils.findRequiredViewAsType(source, R.id.conversation_recyclerView, "field 'mConversationRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mConversationRecyclerView = null;
        target.mSwipeRefreshLayout = null;

        this.target = null;
    }
}
