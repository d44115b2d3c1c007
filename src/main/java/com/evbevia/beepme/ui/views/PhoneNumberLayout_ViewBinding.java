/*
 * Assigns PhoneNumberLayout's four bound views from the source view by resource ID and releases
 * them on unbind. PhoneNumberLayout reaches this class through ButterKnife.bind with itself as
 * both target and source. The IDs must therefore exist inside the inflated
 * layout_phone_number_edittext.
 */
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

        // Each lookup throws if its ID is absent or the view is not of the given type, so a layout
        // missing one of these views fails here, during construction.
        target.mCountryDropDown = Utils.findRequiredViewAsType(source, R.id.languageDropDown, "field 'mCountryDropDown'", LinearLayout.class);
        target.mCountryDropDownFlagImage = Utils.findRequiredViewAsType(source, R.id.imageView_flag, "field 'mCountryDropDownFlagImage'", ImageView.class);
        target.mCountryDropDownArrowImage = Utils.findRequiredViewAsType(source, R.id.imageView_rides_arrow, "field 'mCountryDropDownArrowImage'", ImageView.class);
        target.mPhoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.phoneNumberEdittext, "field 'mPhoneNumberEditText'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCountryDropDown = null;
        target.mCountryDropDownFlagImage = null;
        target.mCountryDropDownArrowImage = null;
        target.mPhoneNumberEditText = null;

        // Clearing target marks this binder as used, which the check at the start of unbind relies
        // on.
        this.target = null;
    }
}
