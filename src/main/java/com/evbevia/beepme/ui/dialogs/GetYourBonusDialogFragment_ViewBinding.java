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

    public GetYourBonusDialogFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mIconContainer = Utils.b(source, R.id.get_your_bonus_icon_container, "field 'mIconContainer'", RelativeLayout.class);
        target.mTitle = Utils.b(source, R.id.get_your_bonus_title, "field 'mTitle'", TextView.class);
        target.mCoinsIcon = Utils.b(source, R.id.get_your_bonus_icon, "field 'mCoinsIcon'", ImageView.class);
        target.mButton = Utils.b(source, R.id.get_your_bonus_button, "field 'mButton'", TextView.class);
        target.mDescription = Utils.b(source, R.id.get_your_bonus_description, "field 'mDescription'", TextView.class);
        target.mCloseButton = Utils.b(source, R.id.get_your_bonus_close_button, "field 'mCloseButton'", ImageView.class);

    }

}
