/*
 * Connects a ScoreTipLayout's three text fields to its inflated children by ID, and releases them
 * again. The constructor must finish before the fields are read, and unbind clears every field
 * plus the stored target.
 */
package com.evbevia.beepme.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class ScoreTipLayout_ViewBinding<T extends ScoreTipLayout> implements Unbinder {
    protected T target;

    public ScoreTipLayout_ViewBinding(T target, View source) {
        this.target = target;

        target.mScoreTipTitle = Utils.findRequiredViewAsType(source, R.id.score_tip_title, "field 'mScoreTipTitle'", TextView.class);
        target.mScoreTipSubTitle = Utils.findRequiredViewAsType(source, R.id.score_tip_subtitle, "field 'mScoreTipSubTitle'", TextView.class);
        // This lookup throws when thanks_button is missing or is not a TextView, like the two
        // lookups above.
        target.mThanksButton = Utils.findRequiredViewAsType(source, R.id.thanks_button, "field 'mThanksButton'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice is rejected because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mScoreTipTitle = null;
        target.mScoreTipSubTitle = null;
        target.mThanksButton = null;

        this.target = null;
    }
}
