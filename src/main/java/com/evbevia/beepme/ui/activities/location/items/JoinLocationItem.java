/*
 * Renders a ParentLocation as the join card of a route list, with a title, a member count, an
 * expandable description, a join button and a row of user avatars. It can be shown by a
 * RecyclerView adapter through createViewHolder and bindViewHolder, or by a classic adapter
 * through getView. Each bind stores the latest holder in a field, and the join button's click
 * handler works on that stored holder. Clicks do not change the model; they post events on
 * EvbeVia.BUS for joining, inviting and opening a profile.
 */
package com.evbevia.beepme.ui.activities.location.items;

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
import com.evbevia.beepme.model.entities.ParentLocation;
import com.evbevia.beepme.model.entities.database.MasterRoute;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.route.RouteItemList;
import com.evbevia.beepme.ui.busEvents.OnClickInviteUsersEvent;
import com.evbevia.beepme.ui.busEvents.OnClickJoinRouteEvent;
import com.evbevia.beepme.ui.busEvents.OpenUserProfileEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.imageTransformation.CircleTransformation;
import com.evbevia.beepme.ui.views.views.ExpandableTextView;
import com.evbevia.beepme.util.StringUtil;
import com.bumptech.glide.Glide;

import java.io.Serializable;

import timber.log.Timber;

public class JoinLocationItem implements IMultipleAdapterItem, Serializable {

    private static final String TAG = JoinLocationItem.class.getSimpleName();

    private ParentLocation parentLocation;
    /**
     * The holder from the most recent bind, read by the join button listener. It is null until the
     * first bind.
     */
    private JoinLocationItem.ViewHolder viewHolder;

    public JoinLocationItem(ParentLocation parentLocation) {
        this.parentLocation = parentLocation;
    }

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new JoinLocationItem.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row_join_location, parent, false));
    }

    @Override
    public int getItemViewType() {
        // Uses the ordinal of JOIN_LOCATION_ITEM, so reordering the ItemType constants changes the
        // number this item reports.
        return RouteItemList.ItemType.JOIN_LOCATION_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View v, ViewGroup parent) {
        View view = v;
        // A recycled view is reused, but every call still makes a new ViewHolder and runs a fresh
        // ButterKnife bind.
        if (view == null) {
            view = inflater.inflate(R.layout.list_row_join_location, parent, false);
        }
        ViewHolder viewHolder = initViewHolder(view);
        bindViewHolder(viewHolder);
        return view;
    }

    private JoinLocationItem.ViewHolder initViewHolder(View v) {
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        // The cast is unchecked, so the holder must come from createViewHolder; any other type
        // throws ClassCastException.
        bindViewHolder((ViewHolder )viewHolder);
    }

    private void bindViewHolder(ViewHolder viewHolder) {
        // Stored before the null check, so even a bind that stops early replaces the holder the
        // join listener uses.
        this.viewHolder = viewHolder;

        // A null location or the ParentLocation.NULL sentinel ends the bind here and leaves the
        // row's views with the text and listeners they already had.
        if (parentLocation == null || parentLocation.equals(ParentLocation.NULL)) {
            Timber.d("Parent location is null!", new Object[0]);
            return;
        }

        viewHolder.mLocationTitle.setText(parentLocation.getAddress());
        // With no member count the details text is left as it was. Otherwise it shows the
        // formatted count, a space, then the localized members word.
        if (parentLocation.getMembers() != null) {
            final String membersCount = StringUtil.formatNumber(parentLocation.getMembers()) + " " + viewHolder.itemView.getContext().getResources().getString(R.string.master_route_detail_members);
            viewHolder.mLocationDetails.setText(membersCount);
        }

        viewHolder.joinRouteButton.setText(EvbeVia.appUser().isMale() ? R.string.join_location_button_male : R.string.join_location_button_female);
        loadUserPreviews(viewHolder.itemView.getContext(), viewHolder.usersOnRouteLinearLayout);

        viewHolder.joinRouteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disables and hides the button and shows the spinner before posting, so a second
                // tap cannot post a second join event; nothing here brings the button back.
                JoinLocationItem.this.viewHolder.joinRouteButton.setEnabled(false);

                JoinLocationItem.this.viewHolder.loadingProgressBar.setVisibility(View.VISIBLE);
                JoinLocationItem.this.viewHolder.joinRouteButton.setVisibility(View.GONE);

                EvbeVia.BUS.post(new OnClickJoinRouteEvent(null));
            }
        });


        viewHolder.routeDescription.setText(parentLocation.getDescription());
    }


    /**
     * Rebuilds the avatar row with up to seven user previews and one trailing invite button, or
     * leaves it empty when there are no previews.
     */
    private void loadUserPreviews(Context context, LinearLayout usersLinearLayout) {
        // Clears the children left by the previous bind, so repeated binds of a reused row do not
        // pile up avatars.
        usersLinearLayout.removeAllViewsInLayout();
        usersLinearLayout.setPadding(0,0,0,0);
        if (parentLocation.getUsersPreview() != null && !parentLocation.getUsersPreview().isEmpty()) {
            final BMUserPreview.List usersPreviews = parentLocation.getUserPreviewList();
            int margin = context.getResources().getDimensionPixelSize(R.dimen.route_info_user_profile_margin);

            // Caps the avatars at seven. With ten previews the row gets seven avatars plus the
            // invite button; with three it gets three plus the button.
            for (int i = 0; i < 7; i++) {
                if (i >= usersPreviews.size()) {
                    break;
                }

                final BMUserPreview userPreview = usersPreviews.get(i);

                CircularImageView profileImageView = new CircularImageView(context);
                // The side length is getDimension truncated to int, while the margin uses
                // getDimensionPixelSize, which rounds.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        (int) context.getResources().getDimension(R.dimen.route_info_user_profile_side),
                        (int) context.getResources().getDimension(R.dimen.route_info_user_profile_side));
                params.setMargins(margin, margin, margin, margin);
                profileImageView.setLayoutParams(params);
                profileImageView.setImageResource(R.drawable.ic_user_preview_photo);
                profileImageView.setBorderWidth(4);
                profileImageView.setBorderColor(ContextCompat.getColor(context, R.color.route_info_users_border));
                profileImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Timber.i("MatchMasterR: click on user profile pic");
                        EvbeVia.mixPanel.track(new UserPreviewClickedEvent());
                        // Each listener captures its own userPreview, so a tap opens that user's
                        // profile with a source label for the location preview.
                        EvbeVia.BUS.post(new OpenUserProfileEvent(userPreview.id, "users preview (location)"));
                    }
                });

                // If Glide rejects the request with either exception, the avatar keeps the default
                // photo set above and is still added to the row.
                try {
                    Glide.with(context)
                            .load(userPreview.imageUrl)
                            .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_user_preview_photo))
                            .error(ContextCompat.getDrawable(context, R.drawable.ic_user_preview_photo))
                            .animate(R.anim.abc_fade_in)
                            .transform(new CircleTransformation(context))
                            .into(profileImageView);

                } catch (IllegalArgumentException e) {
                } catch (IllegalStateException e) {
                }

                usersLinearLayout.addView(profileImageView);
            }

            // trailing "add people" button after the previews
            CircularImageView profileImageView = new CircularImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (int) context.getResources().getDimension(R.dimen.route_info_user_profile_side),
                    (int) context.getResources().getDimension(R.dimen.route_info_user_profile_side));
            params.setMargins(margin, margin, margin, margin);
            profileImageView.setLayoutParams(params);
            profileImageView.setImageResource(R.drawable.join_route_add_people);
            profileImageView.setBorderWidth(4);
            profileImageView.setBorderColor(ContextCompat.getColor(context, R.color.route_info_users_border));
            profileImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Timber.i("MatchMasterR: click on user profile pic");
                    // The invite event carries a newly constructed MasterRoute, not data taken
                    // from parentLocation.
                    EvbeVia.BUS.post(new OnClickInviteUsersEvent(new MasterRoute()));
                }
            });

            usersLinearLayout.addView(profileImageView);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.join_location_title)
        TextView mLocationTitle;

        @BindView(R.id.join_location_details)
        TextView mLocationDetails;

        @BindView(R.id.usersOnRouteLinearLayout)
        LinearLayout usersOnRouteLinearLayout;

        @BindView(R.id.routeDescription)
        ExpandableTextView routeDescription;

        @BindView(R.id.joinRouteButton)
        Button joinRouteButton;

        @BindView(R.id.marker_progress)
        ProgressBar loadingProgressBar;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
