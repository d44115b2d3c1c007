/*
 * Wires the six widgets of a join-location row into the matching JoinLocationItem.ViewHolder
 * fields when the holder is built, and clears each of them on unbind. Field names and resource ids
 * differ in places: mLocationTitle comes from join_location_title, and loadingProgressBar comes
 * from marker_progress.
 */
package com.evbevia.beepme.ui.activities.location.items;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.views.ExpandableTextView;

public class JoinLocationItem$ViewHolder_ViewBinding<T extends JoinLocationItem.ViewHolder> implements Unbinder {
    protected T target;

    public JoinLocationItem$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if its id is missing from the row or has a
        // different view type, so the row layout must contain all six.
        target.routeDescription = Utils.findRequiredViewAsType(source, R.id.routeDescription, "field 'routeDescription'", ExpandableTextView.class);
        target.mLocationDetails = Utils.findRequiredViewAsType(source, R.id.join_location_details, "field 'mLocationDetails'", TextView.class);
        target.joinRouteButton = Utils.findRequiredViewAsType(source, R.id.joinRouteButton, "field 'joinRouteButton'", Button.class);
        target.mLocationTitle = Utils.findRequiredViewAsType(source, R.id.join_location_title, "field 'mLocationTitle'", TextView.class);
        target.usersOnRouteLinearLayout = Utils.findRequiredViewAsType(source, R.id.usersOnRouteLinearLayout, "field 'usersOnRouteLinearLayout'", LinearLayout.class);
        target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.marker_progress, "field 'loadingProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // After the first unbind target is null, and a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.routeDescription = null;
        target.mLocationDetails = null;
        target.joinRouteButton = null;
        target.mLocationTitle = null;
        target.usersOnRouteLinearLayout = null;
        target.loadingProgressBar = null;

        this.target = null;
    }
}
