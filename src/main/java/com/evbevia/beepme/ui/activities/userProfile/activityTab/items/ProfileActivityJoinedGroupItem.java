/*
 * Builds one list row for an activity log entry about a group route. The row shows the route's
 * user avatars, an action text with clickable spans, the route's addresses and details, a join
 * button, a static map image, and a relative posted time. All the data comes from the master route
 * of the stored activity log. Taps on the map, the address, the details and the avatars only post
 * events on the app's event bus; other code must handle them. The join button's state depends on
 * whether a local UserMasterRoute record exists for the route's id. The map image comes from a
 * signed static map URL, sized from the screen width and a height dimension.
 */
package com.evbevia.beepme.ui.activities.userProfile.activityTab.items;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.BMUserPreview;
import com.evbevia.beepme.model.entities.UserActivityLog;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.activities.userProfile.activityTab.ProfileActivityTabItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.OnClickJoinRouteEvent;
import com.evbevia.beepme.ui.busEvents.OnClickProfileEvent;
import com.evbevia.beepme.ui.busEvents.OnNearbyGroupClickedEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.imageTransformation.CircleTransformation;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.evbevia.beepme.util.GooglePlaceUtil;
import com.evbevia.beepme.util.MyDateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

import timber.log.Timber;

import static android.text.format.DateUtils.MINUTE_IN_MILLIS;
import static android.text.format.DateUtils.WEEK_IN_MILLIS;

public class ProfileActivityJoinedGroupItem implements IMultipleAdapterItem, Serializable {

    /**
     * This field is package-private and not final. All binding code reads it when bind runs, and
     * the click listeners read it when they are tapped.
     */
    UserActivityLog activityLog;

    public ProfileActivityJoinedGroupItem(UserActivityLog activityLog) {
        this.activityLog = activityLog;
    }

    @Override
    public int getItemViewType() {
        // The view type is the GROUP constant's ordinal, so it depends on the order of the
        // ItemType constants.
        return ProfileActivityTabItemList.ItemType.GROUP.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_profile_activity_joined_group_item, parent, false);
        }
        // On the getView path a new ViewHolder is made on every call, so each call repeats the
        // view lookup and the full bind.
        bindViewHolder(new ViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // The holder must be this class's nested ViewHolder, or the cast throws.
        bindViewHolder((ViewHolder) holder);
    }

    /**
     * Every part of the row is set on every bind, because a recycled holder still carries text,
     * listeners and enabled state from its last item.
     */
    private void bindViewHolder(final ViewHolder holder) {
        holder.joinGroupButton.setTypeface(EvbeVia.assets().getMediumTypeface());

        bindUserPreviews(holder);

        // The separator is the middle-dot string with two spaces on each side. The route formats
        // its own details around it.
        holder.routeDetailsTextView.setText(activityLog.getMasterRoute().getMasterRouteDetails(holder.itemView.getContext(), "  " + holder.itemView.getContext().getResources().getString(R.string.address_and_date_middle_dot) + "  ", true));

        // Without LinkMovementMethod, the clickable spans in the action text would not react to
        // taps.
        holder.actionTextView.setMovementMethod(LinkMovementMethod.getInstance());

        holder.actionTextView.setText(activityLog.getActionText(holder.itemView.getContext()), TextView.BufferType.SPANNABLE);

        // This looks up a locally stored record for the route's id. A null result picks the
        // enabled "join" state, and a record picks the disabled "joined" state.
        UserMasterRoute mr = UserMasterRoute.getByMasterRouteId(activityLog.getMasterRoute().getId());

        if (mr == null) {
            holder.joinGroupButton.setText(
                    EvbeVia.appUser().isMale() ?
                            R.string.profile_activities_tab_join_button_male
                            : R.string.profile_activities_tab_join_button_female);
            // A tap posts the join event and switches the label to "joined" at once, without
            // waiting for any result. The next bind works the label out again from the lookup
            // above.
            holder.joinGroupButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Timber.i("Open near by master route activity");

                    EvbeVia.BUS.post(new OnClickJoinRouteEvent(activityLog.getMasterRoute()));

                    holder.joinGroupButton.setText(
                            EvbeVia.appUser().isMale() ?
                                    R.string.profile_activities_tab_joined_button_male
                                    : R.string.profile_activities_tab_joined_button_female);
                }
            });
            // This must be re-enabled here, because a recycled holder may have been disabled by
            // the else branch for an earlier item.
            holder.joinGroupButton.setEnabled(true);
        } else {
            holder.joinGroupButton.setText(
                    EvbeVia.appUser().isMale() ?
                            R.string.profile_activities_tab_joined_button_male
                            : R.string.profile_activities_tab_joined_button_female);
            // The else branch keeps whatever click listener the view already had, but a disabled
            // view does not receive clicks, so an old listener cannot fire.
            holder.joinGroupButton.setEnabled(false);
        }

        holder.addressTextView.setText(
                activityLog.getMasterRoute().getOriginName() + " / " + activityLog.getMasterRoute().getDestinationName());

        // The address, the details and the map all post the same event for this route, so any of
        // the three opens the same thing.
        holder.addressTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvbeVia.BUS.post(new OnNearbyGroupClickedEvent(activityLog.getMasterRoute()));
            }
        });

        holder.routeDetailsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvbeVia.BUS.post(new OnNearbyGroupClickedEvent(activityLog.getMasterRoute()));
            }
        });

        bindMap(holder);

        // The update time is given with MINUTE_IN_MILLIS and WEEK_IN_MILLIS as the two time bounds
        // for the relative-time text.
        holder.postedTime.setText(
                MyDateUtils.formatRelativeTime(
                        activityLog.getUpdatedTime().getMillis(),
                        MINUTE_IN_MILLIS, WEEK_IN_MILLIS,
                        holder.itemView.getContext().getResources()));
    }

    /**
     * Rebuilds the avatar strip from scratch on each bind. It shows at most userCount avatars, in
     * list order.
     */
    private void bindUserPreviews(ViewHolder holder) {
        Context context = holder.itemView.getContext();
        // The old children of a recycled container are removed without an immediate layout
        // request. The addView calls below trigger one anyway.
        holder.userPreviewsContainer.removeAllViewsInLayout();

        holder.userPreviewsContainer.setPadding(0, 0, 0, 0);

        // With no preview list the method returns early, so the container stays empty.
        if(!activityLog.getMasterRoute().hasUserPreviewList()) {
            Timber.i("No user preview list on mater route - " + activityLog.getMasterRoute().getId() + ", users - "
            + activityLog.getMasterRoute().getUserPreview());
            return;
        }

        // This caps the number of avatars. For example, 9 previews show 6 avatars, and 2 previews
        // show 2.
        int userCount = 6;

        BMUserPreview.List userPreviewList = activityLog.getMasterRoute().getUserPreviewList();

        // A null list is replaced with an empty one, so the loop below runs zero times instead of
        // throwing.
        if(userPreviewList == null) {
            userPreviewList = new BMUserPreview.List();
        }

        // The margin is read once, in the loop's setup, and the same value is used on all four
        // sides of every avatar.
        for (int q = 0, margin = context.getResources().getDimensionPixelSize(R.dimen.route_info_user_profile_margin); q < userCount && (q < userPreviewList.size()); q++) {

            CircularImageView child = new CircularImageView(context);

            // The layout params are a square whose side is
            // route_info_user_profile_side.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    (int) context.getResources().getDimension(R.dimen.route_info_user_profile_side),
                    (int) context.getResources().getDimension(R.dimen.route_info_user_profile_side));

            layoutParams.setMargins(margin, margin, margin, margin);

            child.setLayoutParams(layoutParams);
            child.setImageResource(R.drawable.ic_user_preview_photo);
            //noinspection ResourceAsColor
            child.setBorderWidth(4);
            child.setBorderColor(ContextCompat.getColor(context, R.color.route_info_users_border));

            // The preview is final so the click listener can capture it. Each avatar posts the
            // profile event for its own user id.
            final BMUserPreview userPreview = userPreviewList.get(q);

            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EvbeVia.BUS.post(new OnClickProfileEvent(userPreview.id));
                }
            });

            // If Glide throws either of these exceptions, the error is ignored. The avatar keeps
            // the default drawable set above and is still added to the container.
            try {
                Glide.with(context)
                        .load(userPreview.imageUrl)
                        .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_user_preview_photo)) // while loading
                        .error(ContextCompat.getDrawable(context, R.drawable.ic_user_preview_photo)) // for errors
                        .animate(R.anim.abc_fade_in) // fade-in animation
                        .transform(new BitmapTransformation[]{new CircleTransformation(context)})
                        .into(child);
            } catch (IllegalArgumentException | IllegalStateException ex) {
                //ignore
            }

            holder.userPreviewsContainer.addView(child);
        }
    }

    private void bindMap(final ViewHolder holder) {
        // The map click listener is set before the URL is built, so it is in place even when the
        // image load fails below.
        holder.googleMapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new OnNearbyGroupClickedEvent(activityLog.getMasterRoute()));
            }
        });

        Context context = holder.itemView.getContext();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // This gets the size of the default display in pixels. Only its width is used.
        display.getSize(size);

        String
                origin = activityLog.getMasterRoute().getOriginLat() + "," + activityLog.getMasterRoute().getOriginLng(),
                destination = activityLog.getMasterRoute().getDestinationLat() + "," + activityLog.getMasterRoute().getDestinationLng();

        // The size asked for is half the screen width by half the map height dimension. scale=2
        // asks for an image with twice as many pixels. For example, a 1080 px screen and a 300 px
        // dimension give size=540x150, and the returned image is 1080x300.
        int width = size.x / 2, height;
        height = context.getResources()
                .getDimensionPixelOffset(R.dimen.activity_tab_joined_group_map_height) / 2;

        // "%7C" is the URL-encoded "|" that separates marker style fields from the location. This
        // draws a red A at the origin and a green B at the destination.
        String params = "key=" + context.getString(R.string.google_android_api_key) +
                "&markers=color:red%7Clabel:A%7Csize:mid%7C" + origin +
                "&markers=color:green%7Clabel:B%7Csize:mid%7C" + destination +
                "&size=" + width + "x" + height + "&scale=2&language=" + EvbeVia.appUser().getUser().getLocale().getLocale().getLanguage();

        try {

            // The base URL can be replaced through a system property. The default ends with "?",
            // so params becomes the query string.
            URL url = new URL(System.getProperty("beepme.staticmap.url", "https://maps.googleapis.com/maps/api/staticmap?") + params);

            // Only the path and query are signed with the key string. The result is treated as
            // path plus query, because only the scheme and host are added back in front of it.
            String signedUrl = GooglePlaceUtil.signUrl(
                    context.getString(R.string.google_android_api_key),
                    url.getPath(),
                    url.getQuery());

            signedUrl = url.getProtocol() + "://" + url.getAuthority() + signedUrl;

            Glide.with(context)
                    .load(signedUrl)
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_joined_group_placeholder)) // while loading
                    .error(ContextCompat.getDrawable(context, R.drawable.ic_joined_group_placeholder)) // for errors
                    .animate(R.anim.fade_in_long) // fade-in animation
                    .into(holder.googleMapView);

        } catch (MalformedURLException ex) {
            // A malformed URL is only logged, and no image load is started for this bind.
            Timber.e(ex, ex.getMessage());
        } catch (IllegalArgumentException | IllegalStateException e) {
            //ignore
        }
    }

    /**
     * The holder's fields are filled by ButterKnife in the constructor. The item code reads them
     * while binding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.join_group_button)
        TextView joinGroupButton;

        @BindView(R.id.user_previews_container)
        LinearLayout userPreviewsContainer;

        @BindView(R.id.google_map_image_view)
        ImageView googleMapView;

        @BindView(R.id.action_textView)
        SpannableTextView actionTextView;

        @BindView(R.id.route_address_textView)
        TextView addressTextView;

        @BindView(R.id.route_details_textView)
        TextView routeDetailsTextView;

        @BindView(R.id.posted_time)
        TextView postedTime;

        @BindView(R.id.route_debug_textView)
        TextView debugTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
