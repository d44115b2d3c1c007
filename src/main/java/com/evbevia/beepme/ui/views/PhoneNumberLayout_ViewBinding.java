package com.evbevia.beepme.ui.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class PhoneNumberLayout_ViewBinding<T extends PhoneNumberLayout> implements Unbinder {
    protected T target;

    public PhoneNumberLayout_ViewBinding(T target, View source) {
        this.target = target;

        target.mCountryDropDown = Utils.b(source, R.id.languageDropDown, "field 'mCountryDropDown'", LinearLayout.class);
        target.mCountryDropDownFlagImage = Utils.b(source, R.id.imageView_flag, "field 'mCountryDropDownFlagImage'", ImageView.class);
        target.mCountryDropDownArrowImage = Utils.b(source, R.id.imageView_rides_arrow, "field 'mCountryDropDownArrowImage'", ImageView.class);
        target.mPhoneNumberEditText = Utils.b(source, R.id.phoneNumberEdittext, "field 'mPhoneNumberEditText'", EditText.class);
    }

}
