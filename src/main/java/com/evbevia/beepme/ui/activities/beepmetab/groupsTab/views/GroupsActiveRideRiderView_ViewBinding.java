/*
 * Connects GroupsActiveRideRiderView's annotated fields to the views in its inflated layout, and
 * can release them again. The constructor looks up each id in source and assigns the result to
 * target's field, failing with an exception when an id is missing or has another type. unbind
 * clears those fields and the stored target.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

public class GroupsActiveRideRiderView_ViewBinding<T extends GroupsActiveRideRiderView> implements Unbinder {
    protected T target;

    /**
     * The view calls ButterKnife.bind(this, this), so target and source are the same view here.
     */
    public GroupsActiveRideRiderView_ViewBinding(T target, View source) {
        this.target = target;

        target.riderImage = Utils.findRequiredViewAsType(source, R.id.active_ride_rider_profile_pic_imageView, "field 'riderImage'", CircularImageView.class);
        target.rideStatusBadge = Utils.findRequiredViewAsType(source, R.id.active_ride_rider_status_badge, "field 'rideStatusBadge'", ImageView.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.active_ride_rider_date_textView, "field 'dateTextView'", TextView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.active_ride_rider_name_textView, "field 'nameTextView'", TextView.class);
        target.riderContainer = Utils.findRequiredViewAsType(source, R.id.active_ride_rider_container, "field 'riderContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.riderImage = null;
        target.rideStatusBadge = null;
        target.dateTextView = null;
        target.nameTextView = null;
        target.riderContainer = null;

        this.target = null;
    }
}
