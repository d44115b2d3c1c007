/*
 * Assigns and clears the five view fields of a BecomeATesterFragment. The constructor looks up
 * each id in the source view and casts it to TextView or ImageView, passing the field name along
 * to describe it. unbind nulls every field and then the target, so calling unbind a second time
 * throws IllegalStateException.
 */
package com.evbevia.beepme.ui.activities.becomeATester;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class BecomeATesterFragment_ViewBinding<T extends BecomeATesterFragment> implements Unbinder {
    protected T target;

    public BecomeATesterFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mNotNowButton = Utils.findRequiredViewAsType(source, R.id.not_now_button, "field 'mNotNowButton'", TextView.class);
        target.mJoinGroupButton = Utils.findRequiredViewAsType(source, R.id.join_beta_group_button, "field 'mJoinGroupButton'", TextView.class);
        target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
        target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitle'", TextView.class);
        target.mXButton = Utils.findRequiredViewAsType(source, R.id.become_a_test_user_x_button, "field 'mXButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mNotNowButton = null;
        target.mJoinGroupButton = null;
        target.mMainTitle = null;
        target.mSubTitle = null;
        target.mXButton = null;

        // The target is cleared last; this is what makes the null check at the top of unbind catch
        // a repeated call.
        this.target = null;
    }
}
