/*
 * Binds the chat fragment's four view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor uses ButterKnife's required lookups, which fail
 * when a view is missing or has another type. The fields are assigned directly, so they must not
 * be private in the fragment.
 */
package com.evbevia.beepme.ui.activities.messenger;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.toolbars.ChatConversationFragmentToolbar;
import com.evbevia.beepme.ui.views.ChatSendMessageLayout;

public class ChatConversationFragment_ViewBinding<T extends ChatConversationFragment> implements Unbinder {
    protected T target;

    public ChatConversationFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mChatMessagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.messages_recyclerView, "field 'mChatMessagesRecyclerView'", RecyclerView.class);
        target.mChatInputLayout = Utils.findRequiredViewAsType(source, R.id.chat_input_layout, "field 'mChatInputLayout'", ChatSendMessageLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.chat_conversation_toolbar, "field 'mToolbar'", ChatConversationFragmentToolbar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.chat_conversation_progressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind sets target to null at its end, so a second call throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mChatMessagesRecyclerView = null;
        target.mChatInputLayout = null;
        target.mToolbar = null;
        target.mProgressBar = null;

        this.target = null;
    }
}
