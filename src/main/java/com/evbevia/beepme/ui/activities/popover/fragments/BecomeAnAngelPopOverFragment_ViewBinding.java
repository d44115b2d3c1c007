/*
 * Links BecomeAnAngelPopOverFragment's eight view fields to views in its inflated layout and
 * clears them on unbind. The constructor finds each view by id in the given root and checks its
 * class, including the custom SpannableTextView used for the lower body text. unbind nulls every
 * field so the fragment stops referencing the views.
 */
package com.evbevia.beepme.ui.activities.popover.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class BecomeAnAngelPopOverFragment_ViewBinding<T extends BecomeAnAngelPopOverFragment> implements Unbinder {
    /**
     * Set in the constructor and nulled by the first unbind; a null value means the bindings are
     * already cleared.
     */
    protected T target;

    public BecomeAnAngelPopOverFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mBecomeAnAngelImage = Utils.findRequiredViewAsType(source, R.id.become_an_angel_image, "field 'mBecomeAnAngelImage'", ImageView.class);
        target.mBecomeAnAngelTitle = Utils.findRequiredViewAsType(source, R.id.become_an_angel_title, "field 'mBecomeAnAngelTitle'", TextView.class);
        target.mBecomeAnAngelBody = Utils.findRequiredViewAsType(source, R.id.become_an_angel_body, "field 'mBecomeAnAngelBody'", TextView.class);
        // This lookup requires a SpannableTextView; a plain TextView with this id would fail here
        // with an error naming mBecomeAnAngelBodyBottom.
        target.mBecomeAnAngelBodyBottom = Utils.findRequiredViewAsType(source, R.id.become_an_angel_body_bottom, "field 'mBecomeAnAngelBodyBottom'", SpannableTextView.class);
        target.mBecomeAnAngelButton = Utils.findRequiredViewAsType(source, R.id.become_an_angel_become_button, "field 'mBecomeAnAngelButton'", TextView.class);
        target.mBecomeAnAngelNoThanksButton = Utils.findRequiredViewAsType(source, R.id.become_an_angel_no_button, "field 'mBecomeAnAngelNoThanksButton'", TextView.class);
        target.mBecomeAnAngelMaybeLaterButton = Utils.findRequiredViewAsType(source, R.id.become_an_angel_later_button, "field 'mBecomeAnAngelMaybeLaterButton'", TextView.class);
        // The progress overlay is bound like the other views and is first used when becomeAngel
        // runs.
        target.mProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.progress_bar_container, "field 'mProgressBarContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws rather than returning quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared in declaration order; after this, fragment code touching any of them
        // gets null.
        target.mBecomeAnAngelImage = null;
        target.mBecomeAnAngelTitle = null;
        target.mBecomeAnAngelBody = null;
        target.mBecomeAnAngelBodyBottom = null;
        target.mBecomeAnAngelButton = null;
        target.mBecomeAnAngelNoThanksButton = null;
        target.mBecomeAnAngelMaybeLaterButton = null;
        target.mProgressBarContainer = null;
    }
}
