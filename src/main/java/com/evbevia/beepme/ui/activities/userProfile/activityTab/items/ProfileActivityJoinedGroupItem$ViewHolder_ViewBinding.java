/*
 * Finds the joined-group row's eight child views by resource id and stores each one in the
 * matching field of the holder. unbind() sets all of those fields back to null and can run only
 * once.
 */
package com.evbevia.beepme.ui.activities.userProfile.activityTab.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class ProfileActivityJoinedGroupItem$ViewHolder_ViewBinding<T extends ProfileActivityJoinedGroupItem.ViewHolder>
        implements Unbinder {
    protected T target;

    /**
     * Each lookup below is required. A missing id, or a view of the wrong class, throws right
     * away, and the exception message names the field it was for.
     */
    public ProfileActivityJoinedGroupItem$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.debugTextView = Utils.findRequiredViewAsType(source, R.id.route_debug_textView,
                "field 'debugTextView'", TextView.class);
        target.joinGroupButton = Utils.findRequiredViewAsType(source, R.id.join_group_button,
                "field 'joinGroupButton'", TextView.class);
        target.userPreviewsContainer = Utils.findRequiredViewAsType(source, R.id.user_previews_container,
                "field 'userPreviewsContainer'", LinearLayout.class);
        // The action text is looked up as the app's SpannableTextView type, not a plain TextView,
        // to match the holder's field type.
        target.actionTextView = Utils.findRequiredViewAsType(source, R.id.action_textView,
                "field 'actionTextView'", SpannableTextView.class);
        // This ImageView is the one that later shows the static map image.
        target.googleMapView = Utils.findRequiredViewAsType(source, R.id.google_map_image_view,
                "field 'googleMapView'", ImageView.class);
        target.addressTextView = Utils.findRequiredViewAsType(source, R.id.route_address_textView,
                "field 'addressTextView'", TextView.class);
        target.routeDetailsTextView = Utils.findRequiredViewAsType(source, R.id.route_details_textView,
                "field 'routeDetailsTextView'", TextView.class);
        target.postedTime = Utils.findRequiredViewAsType(source, R.id.posted_time,
                "field 'postedTime'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // After one unbind() the target is null, so a second call throws rather than running
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.debugTextView = null;
        target.joinGroupButton = null;
        target.userPreviewsContainer = null;
        target.actionTextView = null;
        target.googleMapView = null;
        target.addressTextView = null;
        target.routeDetailsTextView = null;
        target.postedTime = null;

        // Clearing target last is what makes the check above fail on any later call.
        this.target = null;
    }
}
