/*
 * Looks up the five child views of a partner suggestion row by resource ID and stores them in a
 * RoutePartnersSuggestionItem.ViewHolder, then clears them again on unbind. The constructor fills
 * the holder's package-private fields through ButterKnife's Utils.findRequiredViewAsType, which
 * fails when a view is missing or has another type. unbind nulls those same fields and drops the
 * target.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.AddressLayout;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class RoutePartnersSuggestionItem$ViewHolder_ViewBinding<T extends RoutePartnersSuggestionItem.ViewHolder>
        implements Unbinder {
    /**
     * Holder whose fields are filled here. unbind sets it to null, which marks this binding as
     * already released.
     */
    protected T target;

    public RoutePartnersSuggestionItem$ViewHolder_ViewBinding(T target, View view) {
        this.target = target;
        // The quoted description names the field in the failure raised when the view is missing or
        // has the wrong type.
        target.mPartnerImage = Utils.findRequiredViewAsType(view, R.id.imageViewProfilePic, "field 'mPartnerImage'", CircularImageView.class);
        target.mPartnerName = Utils.findRequiredViewAsType(view, R.id.textViewUserName, "field 'mPartnerName'", SpannableTextView.class);
        target.mRecurringDays = Utils.findRequiredViewAsType(view, R.id.textViewRecurringDays, "field 'mRecurringDays'", SpannableTextView.class);
        target.mAddButton = Utils.findRequiredViewAsType(view, R.id.addButton, "field 'mAddButton'", ImageView.class);
        target.mAddressLayout = Utils.findRequiredViewAsType(view, R.id.addressLayout, "field 'mAddressLayout'", AddressLayout.class);
    }

    // clears the bound views
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call finds target null and returns without touching the holder.
        if (target == null) {
            return;
        }
        target.mPartnerImage = null;
        target.mPartnerName = null;
        target.mRecurringDays = null;
        target.mAddButton = null;
        target.mAddressLayout = null;
        this.target = null;
    }
}
