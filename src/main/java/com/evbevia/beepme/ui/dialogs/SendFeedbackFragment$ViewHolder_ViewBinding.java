/*
 * Fills the single EditText field of a SendFeedbackFragment.ViewHolder from a layout by id, and
 * nulls it and the stored target on unbind, which can run only once.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class SendFeedbackFragment$ViewHolder_ViewBinding<T extends SendFeedbackFragment.ViewHolder> implements Unbinder {
    protected T target;

    public SendFeedbackFragment$ViewHolder_ViewBinding(T t, View view) {
        this.target = t;
        // A required lookup that throws if user_id is missing or is not an EditText.
        t.mUserIdEditText = Utils.findRequiredViewAsType(view, R.id.user_id, "field 'mUserIdEditText'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mUserIdEditText = null;

        this.target = null;
    }
}
