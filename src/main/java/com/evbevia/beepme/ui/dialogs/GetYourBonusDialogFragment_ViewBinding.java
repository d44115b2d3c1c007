/*
 * Holds the bonus dialog's six view fields on a target fragment: the constructor finds each id
 * under the source view and stores it in the target, and unbind nulls those fields and forgets the
 * target.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class GetYourBonusDialogFragment_ViewBinding<T extends GetYourBonusDialogFragment> implements Unbinder {
    protected T target;

    /**
     * Every lookup throws if its id is absent or the view has the wrong class, so the whole layout
     * must carry all six ids.
     */
    public GetYourBonusDialogFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mIconContainer = Utils.findRequiredViewAsType(source, R.id.get_your_bonus_icon_container, "field 'mIconContainer'", RelativeLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.get_your_bonus_title, "field 'mTitle'", TextView.class);
        target.mCoinsIcon = Utils.findRequiredViewAsType(source, R.id.get_your_bonus_icon, "field 'mCoinsIcon'", ImageView.class);
        target.mButton = Utils.findRequiredViewAsType(source, R.id.get_your_bonus_button, "field 'mButton'", TextView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.get_your_bonus_description, "field 'mDescription'", TextView.class);
        target.mCloseButton = Utils.findRequiredViewAsType(source, R.id.get_your_bonus_close_button, "field 'mCloseButton'", ImageView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIconContainer = null;
        target.mTitle = null;
        target.mCoinsIcon = null;
        target.mButton = null;
        target.mDescription = null;
        target.mCloseButton = null;

        // Releasing the target stops this binding from holding the fragment alive.
        this.target = null;
    }
}
