/*
 * Wires an AngelFeedbackFragment's header, own-message button, send button, list view and progress
 * bar fields to views found by id under the fragment's inflated layout, and clears them on unbind.
 * Unbind nulls every field and then the target, so the same binding cannot be cleared twice.
 */
package com.evbevia.beepme.ui.activities.angel;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class AngelFeedbackFragment_ViewBinding<T extends AngelFeedbackFragment> implements Unbinder {
    protected T target;

    public AngelFeedbackFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at once if its id is missing from the layout or the view has another
        // class, naming the field in the error.
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.angel_feedback_header, "field 'mHeader'", TextView.class);
        target.mOwnMessageButton = Utils.findRequiredViewAsType(source, R.id.angel_feedback_own_message_button, "field 'mOwnMessageButton'", TextView.class);
        target.mSendButton = Utils.findRequiredViewAsType(source, R.id.angel_feedback_send_button, "field 'mSendButton'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.angel_feedback_listView, "field 'mListView'", ListView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.angel_feedback_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; repeating it throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeader = null;
        target.mOwnMessageButton = null;
        target.mSendButton = null;
        target.mListView = null;
        target.mProgressBar = null;

        this.target = null;
    }
}
