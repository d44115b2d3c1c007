/*
 * A route-info row for the user's master route. It shows an origin-to-destination address line, a
 * details line, and a strip of up to seven tappable user-preview pictures followed by an invite
 * tile. The constructor takes a UserMasterRoute and reads its MasterRoute from it. Binding then
 * either clears the row or fills it, in the order previews, details, addresses. A tap on a preview
 * records a Mixpanel event and then posts OpenUserProfileEvent on the app bus. A tap on the invite
 * tile records one and then posts OnClickInviteUsersEvent.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.InviteFriendsEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.UserPreviewClickedEvent;
import com.evbevia.beepme.data.entities.BMUserPreview;
import com.evbevia.beepme.model.entities.database.MasterRoute;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.route.RouteItemList;
import com.evbevia.beepme.ui.busEvents.OnClickInviteUsersEvent;
import com.evbevia.beepme.ui.busEvents.OpenUserProfileEvent;
import com.evbevia.beepme.ui.views.AddressLayout;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.imageTransformation.CircleTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.Serializable;

import timber.log.Timber;

public class RouteInfoItem implements IMultipleAdapterItem, Serializable {
    private static final String TAG = RouteInfoItem.class.getSimpleName();
    private MasterRoute masterRoute;
    private UserMasterRoute userMasterRoute;
    /**
     * Holds the last holder passed to bindViewHolder; each bind replaces it.
     */
    private ViewHolder viewHolder;

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row_route_info, parent, false);
        return new ViewHolder(view);
    }

    /**
     * A null userMasterRoute also leaves masterRoute null, and binding then only clears the
     * pictures and details.
     */
    public RouteInfoItem(UserMasterRoute userMasterRoute) {
        Timber.i("set user master route - %s", userMasterRoute == null ? "null" : userMasterRoute.getId());
        this.userMasterRoute = userMasterRoute;
        this.masterRoute = userMasterRoute == null ? null : userMasterRoute.getMasterRoute();
    }

    @Override
    public int getItemViewType() {
        return RouteItemList.ItemType.MASTER_ROUTE_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup container) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.list_row_route_info, container, false);
        }
        // No holder is kept in the tag, so every call builds a new ViewHolder and binds the row's
        // views again.
        bindViewHolder(new ViewHolder(view));
        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder(ViewHolder viewHolder) {
        Timber.i("initViewHolder: master route - %s", masterRoute == null ? "null" : masterRoute.getId());
        Timber.i("initViewHolder: user master route - %s", userMasterRoute == null ? "null" : userMasterRoute.getId());
        // Stored before the null checks, so a holder that only gets cleared is still the one
        // remembered.
        this.viewHolder = viewHolder;
        // Binding stops early if either route is null or its NULL sentinel. A recycled view's
        // pictures and details are cleared first so it does not keep them.
        if (masterRoute == null || masterRoute.equals(MasterRoute.NULL)) {
            Timber.d("master route is null!");
            clearViews(this.viewHolder);
            return;
        }
        if (userMasterRoute == null || userMasterRoute.equals(UserMasterRoute.NULL)) {
            Timber.d("user master route is null!");
            clearViews(this.viewHolder);
            return;
        }

        populateUserPreviews(this.viewHolder.itemView.getContext(), this.viewHolder.usersOnRouteLinearLayout);
        populateRouteDetails(this.viewHolder.itemView.getContext(), this.viewHolder.routeDetailsTextView);
        // The origin and destination names come from the master route, not from the user master
        // route.
        this.viewHolder.mAddressLayout.setAddressesWithGravity(masterRoute.getOriginName(), masterRoute.getDestinationName(),
                R.color.black, 1);

    }

    private void clearViews(ViewHolder viewHolder) {
        viewHolder.usersOnRouteLinearLayout.removeAllViews();
        viewHolder.routeDetailsTextView.setText("");
    }

    private void populateUserPreviews(Context ctx, LinearLayout linearLayout) {
        // removeAllViewsInLayout skips the layout request that removeAllViews makes. The addView
        // calls below request a layout anyway.
        linearLayout.removeAllViewsInLayout();
        linearLayout.setPadding(0, 0, 0, 0);
        // Without a preview list only the invite tile is added.
        if (!masterRoute.hasUserPreviewList()) {
            Timber.i("No user preview list on mater route - %s, users - %s", masterRoute.getId(), masterRoute.getUserPreview());
        }
        // Falling back to an empty list makes the loop run zero times instead of reading a null
        // list.
        BMUserPreview.List _userPreviewList = masterRoute.hasUserPreviewList() ? masterRoute.getUserPreviewList() : null;
        if (_userPreviewList == null) _userPreviewList = new BMUserPreview.List();

        // getDimensionPixelSize rounds to whole pixels. This margin goes on all four sides of
        // every tile, the invite tile included.
        int margin = ctx.getResources().getDimensionPixelSize(R.dimen.route_info_user_profile_margin);

        // At most seven previews are shown. Ten previews give seven pictures plus the invite tile,
        // eight children in all. Three previews give four.
        for (int i = 0; i < 7 && i < _userPreviewList.size(); i++) {
            CircularImageView userProfilePic = new CircularImageView(ctx);
            // getDimension returns a float in pixels, and the int cast truncates it. A side of
            // 40.6px becomes 40, while the margin above is rounded by getDimensionPixelSize.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (int) ctx.getResources().getDimension(R.dimen.route_info_user_profile_side),
                    (int) ctx.getResources().getDimension(R.dimen.route_info_user_profile_side));
            params.setMargins(margin, margin, margin, margin);

            userProfilePic.setLayoutParams(params);
            // The default picture is set before the Glide load, so the tile still shows it if the
            // load throws.
            userProfilePic.setImageResource(R.drawable.ic_user_preview_photo);
            userProfilePic.setBorderWidth(4);
            userProfilePic.setBorderColor(ContextCompat.getColor(ctx, R.color.route_info_users_border));
            // Taken as a final local so each tile's listener opens its own preview's profile, with
            // "users preview (route)" as the source label.
            final BMUserPreview preview = _userPreviewList.get(i);
            userProfilePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Timber.i("MatchMasterR: click on user profile pic");
                    EvbeVia.mixPanel.track(new UserPreviewClickedEvent());
                    EvbeVia.BUS.post(new OpenUserProfileEvent(preview.id, "users preview (route)"));
                }
            });
            // If Glide throws either of these exceptions, it is swallowed so the tile is still
            // added with its default picture.
            try {
                Glide.with(ctx)
                        .load(preview.imageUrl)
                        .placeholder(ContextCompat.getDrawable(ctx, R.drawable.ic_user_preview_photo))
                        .error(ContextCompat.getDrawable(ctx, R.drawable.ic_user_preview_photo))
                        .animate(R.anim.abc_fade_in)
                        .transform(new BitmapTransformation[]{new CircleTransformation(ctx)})
                        .into(userProfilePic);
            } catch (IllegalArgumentException | IllegalStateException e) {
            }
            linearLayout.addView(userProfilePic);
        }
        // The invite tile is always appended last, even when there are no previews.
        CircularImageView userProfilePic = new CircularImageView(ctx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) ctx.getResources().getDimension(R.dimen.route_info_user_profile_side),
                (int) ctx.getResources().getDimension(R.dimen.route_info_user_profile_side));
        params.setMargins(margin, margin, margin, margin);

        userProfilePic.setLayoutParams(params);
        userProfilePic.setImageResource(R.drawable.join_route_add_people);
        userProfilePic.setBorderWidth(4);
        userProfilePic.setBorderColor(ContextCompat.getColor(ctx, R.color.route_info_users_border));
        userProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.i("MatchMasterR: click on user profile pic");
                EvbeVia.mixPanel.track(new InviteFriendsEvent().routeInfoItem());
                // The event carries the whole master route, not just an id.
                EvbeVia.BUS.post(new OnClickInviteUsersEvent(masterRoute));
            }
        });
        linearLayout.addView(userProfilePic);
    }

    private void populateRouteDetails(Context ctx, TextView routeDetailsTextView) {
        // Uses two spaces on each side of the middle dot, unlike the single spaces in the angel
        // row.
        String delimiter = "  " + ctx.getResources().getString(R.string.address_and_date_middle_dot) + "  ";
        routeDetailsTextView.setText(masterRoute.getMasterRouteDetails(ctx, delimiter, true));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.routeDetailsTextView)
        TextView routeDetailsTextView;
        @BindView(R.id.usersOnRouteLinearLayout)
        LinearLayout usersOnRouteLinearLayout;
        @BindView(R.id.addressLayout)
        AddressLayout mAddressLayout;

        public ViewHolder(View view) {
            super(view);
            // Fills the three fields from the row's views. bindViewHolder reads them straight
            // after.
            ButterKnife.bind(this, view);
        }
    }
}
