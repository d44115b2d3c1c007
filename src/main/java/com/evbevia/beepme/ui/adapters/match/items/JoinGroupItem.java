/*
 * Shows one MasterRoute as a row with member pictures, details, description, addresses and a join
 * button. Each bind first resets the join button and spinner. It then either clears the row, when
 * the route is null or the MasterRoute.NULL placeholder, or fills every part from the route.
 * Clicks are not handled here: the join button, each member picture and the add-people picture
 * post events on the app bus carrying the route or a user id. The last bound ViewHolder is kept in
 * a field that the join button's listener reads when clicked.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.UserPreviewClickedEvent;
import com.evbevia.beepme.data.entities.BMUserPreview;
import com.evbevia.beepme.model.entities.database.MasterRoute;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.route.RouteItemList;
import com.evbevia.beepme.ui.busEvents.OnClickInviteUsersEvent;
import com.evbevia.beepme.ui.busEvents.OnClickJoinRouteEvent;
import com.evbevia.beepme.ui.busEvents.OpenUserProfileEvent;
import com.evbevia.beepme.ui.views.AddressLayout;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.imageTransformation.CircleTransformation;
import com.evbevia.beepme.ui.views.views.ExpandableTextView;
import com.bumptech.glide.Glide;

import java.io.Serializable;

import timber.log.Timber;

public class JoinGroupItem implements IMultipleAdapterItem, Serializable {

    /**
     * Sent as the source with OpenUserProfileEvent when a member picture is clicked.
     */
    private static final String TAG = JoinGroupItem.class.getSimpleName();


    /**
     * May be null or MasterRoute.NULL. initViewHolder checks for both before the helpers read it,
     * so addUserPreviews and setRouteDetails assume a real route.
     */
    private MasterRoute masterRoute;


    public JoinGroupItem(MasterRoute masterRoute) {
        // Only logs the id, or the word null, and keeps the reference without any check.
        Timber.i("set master route - %s", (masterRoute == null) ? "null" : masterRoute.getId());
        this.masterRoute = masterRoute;
    }

    /**
     * Inflates list_row_join_group without attaching it, leaving that to RecyclerView, and binds
     * the views through the ViewHolder constructor.
     */
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemLayoutView = inflater.inflate(R.layout.list_row_join_group, parent, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public int getItemViewType() {
        // Returns the ordinal of JOIN_ROUTE_ITEM, so the value follows the constant's position in
        // RouteItemList.ItemType.
        return RouteItemList.ItemType.JOIN_ROUTE_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_join_group, parent, false);
        }
        // Each call wraps the row in a new ViewHolder, which then becomes the holder kept by this
        // item.
        bindViewHolder(new ViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        initViewHolder((ViewHolder) holder);
    }

    private void initViewHolder(ViewHolder viewHolder) {
        Timber.i("initViewHolder: master route - %s", (masterRoute == null) ? "null" : masterRoute.getId());

        // Storing the holder lets the join listener reach the button and spinner. Because the
        // listener reads this field at click time, it acts on whatever holder this item was bound
        // to most recently.
        this.viewHolder = viewHolder;
        // These three resets run before the null check, so every bind in either branch undoes the
        // disabled button and visible spinner left by an earlier click.
        this.viewHolder.joinRouteButton.setEnabled(true);
        this.viewHolder.joinRouteButton.setVisibility(View.VISIBLE);
        this.viewHolder.loadingProgressBar.setVisibility(View.GONE);

        // Null and the MasterRoute.NULL placeholder are treated alike. The pictures, details,
        // description and join listener are cleared, and nothing else is set.
        if (masterRoute == null || masterRoute.equals(MasterRoute.NULL)) {
            Timber.d("master route is null!");
            this.viewHolder.usersOnRouteLinearLayout.removeAllViewsInLayout();
            this.viewHolder.routeDetailsTextView.setText("");
            this.viewHolder.routeDescription.setText("");
            this.viewHolder.joinRouteButton.setOnClickListener(null);
            return;
        }
        // Both helpers read masterRoute, so they run only after the check above has ruled out null
        // and the placeholder.
        addUserPreviews(this.viewHolder.itemView.getContext(), this.viewHolder.usersOnRouteLinearLayout);
        setRouteDetails(this.viewHolder.itemView.getContext(), this.viewHolder.routeDetailsTextView);

        // The button text is chosen by the app user's gender on every bind.
        this.viewHolder.joinRouteButton.setText(EvbeVia.appUser().isMale() ? R.string.join_route_button_male : R.string.join_route_button_female);
        this.viewHolder.joinRouteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("clicked on join to group button - mr %s", masterRoute.getId());
                // Disables and hides the button and shows the progress bar. Binding the row again
                // restores them.
                JoinGroupItem.this.viewHolder.joinRouteButton.setEnabled(false);
                JoinGroupItem.this.viewHolder.loadingProgressBar.setVisibility(View.VISIBLE);
                JoinGroupItem.this.viewHolder.joinRouteButton.setVisibility(View.GONE);
                EvbeVia.BUS.post(new OnClickJoinRouteEvent(masterRoute));
            }
        });
        // A route without a description gets an empty string, which clears text left from another
        // route in a reused row.
        this.viewHolder.routeDescription.setText(masterRoute.hasRouteDescription() ? masterRoute.getRouteDescription() : "");

        // Only set when the route is real; the null branch above leaves whatever addresses the row
        // last showed.
        this.viewHolder.mAddressLayout.setAddressesWithGravity(masterRoute.getOriginName(), masterRoute.getDestinationName(), R.color.black, 1);
    }

    /**
     * Holder from the latest initViewHolder call; it is null until the item is first bound.
     */
    private JoinGroupItem.ViewHolder viewHolder;

    private void addUserPreviews(final Context context, LinearLayout layout) {
        // Clearing first keeps pictures from piling up when a reused row is bound again, and the
        // padding is zeroed each time too.
        layout.removeAllViewsInLayout();
        layout.setPadding(0,0,0,0);
        // Without a preview list only the add-people picture is added.
        if (!masterRoute.hasUserPreviewList()) {
            Timber.i("No user preview list on mater route - %s, users - %s",
                    masterRoute.getId(),
                    masterRoute.getUserPreview()
            );
        }
        // The empty list lets the same loop handle both cases without a null check.
        final BMUserPreview.List userPreviewList = masterRoute.hasUserPreviewList() ? masterRoute.getUserPreviewList() : new BMUserPreview.List();
        // Read once and applied on all four sides of every picture, including the add-people one.
        final int margin = context.getResources().getDimensionPixelSize(R.dimen.route_info_user_profile_margin);
        // at most 7 user pictures, followed by the add-people button
        int currentIndex = 0;
        // With 10 previews the loop adds pictures 0 to 6 and stops, so the row holds 7 pictures
        // plus the add-people picture, 8 children in all. With 3 previews it holds 4.
        for (currentIndex=0; currentIndex<7 && currentIndex<userPreviewList.size(); currentIndex++) {
            CircularImageView item = new CircularImageView(context);
            // getDimension returns a float that the cast truncates, so 40.7 pixels becomes 40,
            // while the margin above comes from getDimensionPixelSize.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (int) context.getResources().getDimension(R.dimen.route_info_user_profile_side),
                    (int) context.getResources().getDimension(R.dimen.route_info_user_profile_side));
            params.setMargins(margin, margin, margin, margin);
            item.setLayoutParams(params);
            // The default drawable is set first so the picture is not blank while Glide loads or
            // if the load call throws.
            item.setImageResource(R.drawable.ic_user_preview_photo);
            item.setBorderWidth(4);
            item.setBorderColor(ContextCompat.getColor(context, R.color.route_info_users_border));
            // Kept in a final local so each click listener captures its own iteration's preview.
            final BMUserPreview preview = userPreviewList.get(currentIndex);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Timber.i("MatchMasterR: click on user profile pic");
                    EvbeVia.mixPanel.track(new UserPreviewClickedEvent());
                    // The analytics event is tracked before the user id and this class's simple
                    // name are posted.
                    EvbeVia.BUS.post(new OpenUserProfileEvent(preview.id, TAG));

                }
            });
            try {
                // Glide loads imageUrl into the view, shows the default drawable as placeholder
                // and on error, fades the image in and crops it to a circle.
                Glide.with(context)
                        .load(preview.imageUrl)
                        .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_user_preview_photo))
                        .error(ContextCompat.getDrawable(context, R.drawable.ic_user_preview_photo))
                        .animate(R.anim.abc_fade_in)
                        .transform(new CircleTransformation(context))
                        .into(item);
            } catch (IllegalArgumentException e) {
                // image loading failures are ignored
            } catch (IllegalStateException e2) {
                // image loading failures are ignored
            }
            layout.addView(item);
        }
        // Always added after the pictures, even when the route has no previews, so the row is
        // never empty.
        CircularImageView item = new CircularImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) context.getResources().getDimension(R.dimen.route_info_user_profile_side),
                (int) context.getResources().getDimension(R.dimen.route_info_user_profile_side));
        params.setMargins(margin, margin, margin, margin);
        item.setLayoutParams(params);
        item.setImageResource(R.drawable.join_route_add_people);
        item.setBorderWidth(4);
        item.setBorderColor(ContextCompat.getColor(context, R.color.route_info_users_border));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.i("MatchMasterR: click on user profile pic");
                // Unlike the member pictures, this posts the whole route rather than a user id and
                // tracks no analytics event.
                EvbeVia.BUS.post(new OnClickInviteUsersEvent(masterRoute));
            }
        });
        layout.addView(item);
    }

    private void setRouteDetails(Context context, TextView detailsTextview) {
        // The details text is whatever MasterRoute builds, with the middle-dot string, padded by
        // two spaces on each side, passed as the separator.
        detailsTextview.setText(
                masterRoute.getMasterRouteDetails(
                        context,
                        "  "+context.getResources().getString(R.string.address_and_date_middle_dot)+"  ",
                        true
                )
        );
    }

    /**
     * Holds the six row views, filled by ButterKnife.bind in the constructor; each must exist in
     * the layout with the expected type or binding throws.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.routeDescription) ExpandableTextView routeDescription;
        @BindView(R.id.routeDetailsTextView) TextView routeDetailsTextView;
        @BindView(R.id.joinRouteButton) Button joinRouteButton;
        @BindView(R.id.addressLayout) AddressLayout mAddressLayout;
        @BindView(R.id.usersOnRouteLinearLayout) LinearLayout usersOnRouteLinearLayout;
        @BindView(R.id.marker_progress) ProgressBar loadingProgressBar;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
