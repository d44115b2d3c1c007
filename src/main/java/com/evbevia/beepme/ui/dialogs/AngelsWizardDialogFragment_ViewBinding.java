/*
 * Fills four view fields of AngelsWizardDialogFragment from an inflated layout and clears them
 * again. The constructor looks each id up in source, requires it to exist and casts it, so a
 * missing id or a different view class fails right here. unbind nulls the fields and then drops
 * target, so a second unbind throws.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class AngelsWizardDialogFragment_ViewBinding<T extends AngelsWizardDialogFragment> implements Unbinder {
    protected T target;

    public AngelsWizardDialogFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mXbutton = Utils.findRequiredViewAsType(source, R.id.angels_wizard_x_button, "field 'mXbutton'", ImageView.class);
        target.mButton = Utils.findRequiredViewAsType(source, R.id.angels_wizard_button, "field 'mButton'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.angels_wizard_title, "field 'mTitle'", TextView.class);
        target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.angels_wizard_subtitle, "field 'mSubtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mXbutton = null;
        target.mButton = null;
        target.mTitle = null;
        target.mSubtitle = null;

        this.target = null;
    }
}
