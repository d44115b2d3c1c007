/*
 * Assigns the three annotated view fields of an AngelJoinGroupView from views found by id in its
 * layout. It keeps a reference to the target until unbind clears those fields again.
 */
package com.evbevia.beepme.ui.activities.angel.views.joinGroup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class AngelJoinGroupView_ViewBinding<T extends AngelJoinGroupView> implements Unbinder {
    protected T target;

    public AngelJoinGroupView_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if its id is absent or the view has another class, so the
        // layout must contain all three views.
        target.mTextTextView = Utils.findRequiredViewAsType(source, R.id.angel_join_group_textView, "field 'mTextTextView'", TextView.class);
        target.mDoneButton = Utils.findRequiredViewAsType(source, R.id.angel_join_group_done_button, "field 'mDoneButton'", LinearLayout.class);
        target.mSkipButton = Utils.findRequiredViewAsType(source, R.id.angel_join_group_ski_button, "field 'mSkipButton'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextTextView = null;
        target.mDoneButton = null;
        target.mSkipButton = null;

        this.target = null;
    }
}
