/*
 * Connects GroupsFilteredRideView's six annotated fields to the views of its inflated layout, and
 * can release them. The constructor fails with an exception if an id is missing or has another
 * type. unbind nulls every field and the stored target.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.views;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

public class GroupsFilteredRideView_ViewBinding<T extends GroupsFilteredRideView> implements Unbinder {
    protected T target;

    /**
     * The view binds itself with ButterKnife.bind(this, this), so target and source are the same
     * object.
     */
    public GroupsFilteredRideView_ViewBinding(T target, View source) {
        this.target = target;

        target.rideImage = Utils.findRequiredViewAsType(source, R.id.filtered_ride_imageView_profile_pic, "field 'rideImage'", CircularImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.filtered_ride_date_textView, "field 'titleTextView'", TextView.class);
        target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.filtered_ride_route_textView, "field 'subtitleTextView'", TextView.class);
        target.unseenCounterTextView = Utils.findRequiredViewAsType(source, R.id.filtered_ride_unseen_counter, "field 'unseenCounterTextView'", TextView.class);
        // rideContainer must be a RelativeLayout in this layout, unlike the LinearLayout container
        // of the active-ride row.
        target.rideContainer = Utils.findRequiredViewAsType(source, R.id.filtered_ride_container, "field 'rideContainer'", RelativeLayout.class);
        // bottomDivider is a plain View, so it uses Utils.findRequiredView with no class argument.
        target.bottomDivider = Utils.findRequiredView(source, R.id.filtered_ride_divider, "field 'bottomDivider'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rideImage = null;
        target.titleTextView = null;
        target.subtitleTextView = null;
        target.unseenCounterTextView = null;
        target.rideContainer = null;
        target.bottomDivider = null;

        this.target = null;
    }
}
