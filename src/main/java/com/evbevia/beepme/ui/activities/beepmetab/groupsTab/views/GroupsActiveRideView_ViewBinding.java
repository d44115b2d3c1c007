/*
 * Connects GroupsActiveRideView's ten annotated fields to the views of its inflated layout, and
 * can release them. Each lookup in the constructor fails with an exception if the id is missing or
 * the view has another type. unbind nulls every field and the stored target, and throws if called
 * again.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.views;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.CircularImageView;

public class GroupsActiveRideView_ViewBinding<T extends GroupsActiveRideView> implements Unbinder {
    protected T target;

    /**
     * Target and source are both the view itself, because it binds with ButterKnife.bind(this,
     * this).
     */
    public GroupsActiveRideView_ViewBinding(T target, View source) {
        this.target = target;

        target.menuButton = Utils.findRequiredViewAsType(source, R.id.active_ride_menu_button, "field 'menuButton'", ImageView.class);
        target.rideImage = Utils.findRequiredViewAsType(source, R.id.active_ride_imageView_profile_pic, "field 'rideImage'", CircularImageView.class);
        target.rideBadge = Utils.findRequiredViewAsType(source, R.id.active_ride_imageView_role_badge, "field 'rideBadge'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.active_ride_date_textView, "field 'titleTextView'", TextView.class);
        target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.active_ride_route_textView, "field 'subtitleTextView'", TextView.class);
        // The container is looked up as a LinearLayout to match the field's declared type; if the
        // layout used another type, this lookup would throw.
        target.rideContainer = Utils.findRequiredViewAsType(source, R.id.active_ride_container, "field 'rideContainer'", LinearLayout.class);
        target.ridersContainer = Utils.findRequiredViewAsType(source, R.id.active_ride_riders_container, "field 'ridersContainer'", LinearLayout.class);
        target.seeMoreButton = Utils.findRequiredViewAsType(source, R.id.active_ride_see_more_button, "field 'seeMoreButton'", TextView.class);
        // bottomDivider is declared as a plain View, so it goes through Utils.findRequiredView with no class
        // argument, unlike the other fields.
        target.bottomDivider = Utils.findRequiredView(source, R.id.active_ride_divider, "field 'bottomDivider'");
        // Space comes from the support library, so the layout must use that same class for the
        // type check to pass.
        target.bottomSpacer = Utils.findRequiredViewAsType(source, R.id.active_ride_spacer, "field 'bottomSpacer'", Space.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.menuButton = null;
        target.rideImage = null;
        target.rideBadge = null;
        target.titleTextView = null;
        target.subtitleTextView = null;
        target.rideContainer = null;
        target.ridersContainer = null;
        target.seeMoreButton = null;
        target.bottomDivider = null;
        target.bottomSpacer = null;

        // Clearing the target means the binder no longer holds the view.
        this.target = null;
    }
}
