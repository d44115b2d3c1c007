/*
 * Connects DetailsStepFragment's eight view fields to views in its inflated layout, and clears
 * them again. The constructor, reached through ButterKnife.bind in the fragment's onViewCreated,
 * finds each id under source and assigns it, failing if a view is missing or has another type.
 * unbind nulls the same fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.evbevia.beepme.ui.activities.joinGroupWizard.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.joinGroupWizard.views.JoinGroupWizardFooterView;
import com.evbevia.beepme.ui.views.OriginDestinationLayout;
import com.evbevia.beepme.ui.views.TimeAndDateLayout;

public class DetailsStepFragment_ViewBinding <T extends DetailsStepFragment> implements Unbinder
{
    /**
     * Set to null by unbind; that null value is how a repeated unbind is detected.
     */
    protected T target;

    public DetailsStepFragment_ViewBinding(T target, View source)
    {
        this.target = target;

        // The quoted field name is used only in the error message when the lookup fails.
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title_textView, "field 'mHeaderTitle'", TextView.class);
        target.mPrivacyDropDown = Utils.findRequiredViewAsType(source, R.id.details_privacy_dropdown, "field 'mPrivacyDropDown'", TextView.class);
        target.mOriginDestinationLayout = Utils.findRequiredViewAsType(source, R.id.details_origin_destination_layout, "field 'mOriginDestinationLayout'", OriginDestinationLayout.class);
        target.mTimeAndDateLayout = Utils.findRequiredViewAsType(source, R.id.details_time_and_date_layout, "field 'mTimeAndDateLayout'", TimeAndDateLayout.class);
        target.mDriverPickersContainer = Utils.findRequiredViewAsType(source, R.id.driver_pickers_container, "field 'mDriverPickersContainer'", RelativeLayout.class);
        target.mPricePicker = Utils.findRequiredViewAsType(source, R.id.details_price_picker, "field 'mPricePicker'", TextView.class);
        target.mSeatsPicker = Utils.findRequiredViewAsType(source, R.id.details_seats_picker, "field 'mSeatsPicker'", TextView.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer_view, "field 'mFooter'", JoinGroupWizardFooterView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, which would otherwise silently null the fields of a
        // fragment that is no longer bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeaderTitle = null;
        target.mPrivacyDropDown = null;
        target.mOriginDestinationLayout = null;
        target.mTimeAndDateLayout = null;
        target.mDriverPickersContainer = null;
        target.mPricePicker = null;
        target.mSeatsPicker = null;
        target.mFooter = null;

        this.target = null;
    }
}
