/*
 * Renders one pickup or drop-off stop of a ride request as a list row: title, address, the
 * creating user's photo, optional notes, the pickup time on the pickup stop, and a static map
 * image loaded by URL. The ListView path (getView) and the RecyclerView path (bindViewHolder) both
 * end in the private bindViewHolder, which reads the shared request on each bind. The pickup flag
 * picks the stop and the creating user, and compact hides the suggest-a-change button and several
 * dividers. Clicks post events on the app bus rather than acting here.
 */
package com.evbevia.beepme.ui.activities.rideRequestPreview.adapter.items;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.model.entities.database.RideLocation;
import com.evbevia.beepme.model.entities.database.RideRequest;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.activities.rideRequestPreview.adapter.RideRequestPreviewItemList;
import com.evbevia.beepme.ui.busEvents.OnMasterRouteItemMapClickEvent;
import com.evbevia.beepme.ui.busEvents.OnSuggestAChangeClickEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.util.GooglePlaceUtil;
import com.bumptech.glide.Glide;

import java.net.MalformedURLException;
import java.net.URL;

import timber.log.Timber;

public class RideRequestPreviewLocationItem extends AbstractRideRequestPreviewItem {

    /**
     * True shows the request's pickup stop and its time; false shows the drop-off stop.
     */
    private final boolean pickup;
    /**
     * When true, the row hides the suggest-a-change button and the dividers chosen in
     * bindViewHolder.
     */
    private final boolean compact;

    public RideRequestPreviewLocationItem(RideRequest request, boolean pickup, boolean compact) {
        super(request);
        this.pickup = pickup;
        this.compact = compact;
    }

    @Override
    public int getItemViewType() {
        return RideRequestPreviewItemList.ItemType.LOCATION.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View result;
        ViewHolder holder;
        // With no view to reuse, a new row and holder are made and the holder is stored as the
        // view tag; a reused view must have been made here so its tag holds this ViewHolder.
        if (convertView == null) {
            result = inflater.inflate(R.layout.list_row_ride_request_preview_location, parent, false);
            holder = new ViewHolder(result);
            result.setTag(holder);
        } else {
            result = convertView;
            holder = (ViewHolder) result.getTag();
        }

        bindViewHolder(holder);
        return result;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder(ViewHolder holder) {
        final Context context = holder.itemView.getContext();
        final RideLocation location = pickup ? getRequest().getPickup() : getRequest().getDropOff();
        final User user = pickup ? getRequest().getPickUpCreatedUser() : getRequest().getDropOffCreatedUser();

        // Rows are recycled between pickup and drop-off items, so both visibilities are set in
        // each branch rather than only shown when needed.
        if (pickup) {
            holder.pickupTimeDivider.setVisibility(View.VISIBLE);
            holder.pickupTimeTextView.setVisibility(View.VISIBLE);
        } else {
            holder.pickupTimeDivider.setVisibility(View.GONE);
            holder.pickupTimeTextView.setVisibility(View.GONE);
        }

        // If Glide throws either exception, the photo load is skipped and the rest of the row is
        // still bound.
        try {
            Glide.with(context)
                    .load(user.getProfileImageUrl())
                    .placeholder(R.drawable.ic_profile_male_placeholder)
                    .error(R.drawable.ic_profile_male_placeholder)
                    .dontAnimate()
                    .into(holder.profilePicImageView);
        } catch (IllegalArgumentException|IllegalStateException e) {
        }

        holder.titleTextView.setText(pickup
                ? R.string.ride_request_preview_pickup_details
                : R.string.ride_request_preview_drop_off_details);
        holder.locationAddressTextView.setText(location.getAddress());

        // The button text follows the app user's gender, not the gender of the stop's creator.
        holder.suggestAChangeButton.setText(
                EvbeVia.appUser().isMale()
                    ? R.string.ride_request_preview_suggest_a_change_male
                    : R.string.ride_request_preview_suggest_a_change_female);
        holder.suggestAChangeButton.setTypeface(EvbeVia.assets().getMediumTypeface());
        holder.suggestAChangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts 1 for the pickup row and 2 for the drop-off row.
                EvbeVia.BUS.post(new OnSuggestAChangeClickEvent(pickup ? 1 : 2));
            }
        });

        if (pickup) {
            // Pickup time
            holder.pickupTimeTextView.setText(
                    getRequest().getPickupTime().toString(
                            context.getString(R.string.address_and_date_date_format) + " " +
                                    context.getString(R.string.address_and_date_hour_format)
                    )
            );
        }

        // The location divider starts hidden and is shown only for a drop-off row with no notes
        // outside compact mode. Example: a pickup with notes keeps pickupTimeDivider visible from
        // above, and a pickup without notes in compact mode hides it.
        holder.locationDivider.setVisibility(View.GONE);
        if (location.hasNotes()) {
            holder.notesContainer.setVisibility(View.VISIBLE);
            holder.notesDivider.setVisibility(compact ? View.GONE : View.VISIBLE);

            // The notes template gets the creating user's first name and the notes text, and the
            // result is parsed as HTML; from API 24 the flag form is used, and older versions use
            // the one-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.notesTextView.setText(
                        Html.fromHtml(
                        context.getString(
                                R.string.ride_request_preview_notes_template,
                                user.getFirstName(),
                                location.getNotes()),
                        Html.FROM_HTML_MODE_LEGACY
                ));
            } else {
                //noinspection deprecation
                holder.notesTextView.setText(
                        Html.fromHtml(context.getString(
                                R.string.ride_request_preview_notes_template,
                                user.getFirstName(),
                                location.getNotes())));
            }
        } else {
            holder.notesContainer.setVisibility(View.GONE);
            holder.notesDivider.setVisibility(View.GONE);

            if (pickup) {
                holder.pickupTimeDivider.setVisibility(compact ? View.GONE : View.VISIBLE);
            } else {
                holder.locationDivider.setVisibility(compact ? View.GONE : View.VISIBLE);
            }
        }

        holder.suggestAChangeButton.setVisibility(compact ? View.GONE : View.VISIBLE);

        loadMap(context, location, holder.mapImageView);

        // The debug view is hidden but still receives the stop id, so its text stays current.
        holder.debugTextView.setVisibility(View.GONE);
        holder.debugTextView.setText(location.getId() + "");
    }

    /**
     * Sets the map click handler and loads a static map with a red marker on this stop, sized to
     * the screen width less the side margin.
     */
    private void loadMap(final Context context, final RideLocation location, ImageView mapImageView) {
        mapImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click always sends both the pickup and the drop-off, read from getRequest at
                // click time, whichever stop this row shows.
                EvbeVia.BUS.post(new OnMasterRouteItemMapClickEvent(
                        new Location(
                                getRequest().getPickup().getLat(),
                                getRequest().getPickup().getLng(),
                                getRequest().getPickup().getAddress()
                        ),
                        new Location(
                                getRequest().getDropOff().getLat(),
                                getRequest().getDropOff().getLng(),
                                getRequest().getDropOff().getAddress()
                        )
                ));
            }
        });

        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        String latLng = location.getLat() + "," + location.getLng();

        // The requested size is half the pixel size because scale=2 asks for an image at twice the
        // given dimensions. Example: a 1080 px screen with a 64 px margin and a 400 px height
        // gives realWidth 1016, so size=508x200 and a 1016 by 400 image.
        int realWidth = size.x - context.getResources().getDimensionPixelOffset(R.dimen.ride_request_preview_location_map_sides_margin);
        int realHeight = context.getResources().getDimensionPixelOffset(R.dimen.ride_request_preview_location_map_height);
        int width = realWidth / 2;
        int height = realHeight / 2;

        // %7C is the URL-encoded bar that separates marker options; the language comes from the
        // app user's locale.
        String query = "key=" + context.getString(R.string.google_android_api_key) + "&markers=color:red%7Csize:mid%7C" + latLng + "&size=" + width + "x" + height + "&scale=2&zoom=15&language=" + EvbeVia.appUser().getUser().getLocale().getLocale().getLanguage();

        try {
            // A system property, when set, replaces the default Static Maps base URL; the query is
            // appended directly, so the base must end where a query may begin.
            URL image = new URL(System.getProperty("beepme.staticmap.url", "https://maps.googleapis.com/maps/api/staticmap?") + query);
            String sign = GooglePlaceUtil.signUrl(context.getString(R.string.google_android_api_key), image.getPath(), image.getQuery());
            // The string from signUrl is placed right after the protocol and authority, so it must
            // carry the path and query itself.
            String url = image.getProtocol() + "://" + image.getAuthority() + sign;

            Glide.with(context)
                    .load(url)
                    .placeholder(ContextCompat.getDrawable(context,R.drawable.ic_map_placeholder))
                    .error(ContextCompat.getDrawable(context,R.drawable.ic_map_placeholder))
                    .animate(R.anim.fade_in_long)
                    .into(mapImageView);
        } catch (MalformedURLException e) {
            // A malformed URL is logged and no map is loaded; Glide's IllegalArgumentException or
            // IllegalStateException skips the load as it does for the photo.
            Timber.e(e, e.getMessage());
        } catch (IllegalArgumentException|IllegalStateException e) {
        }
    }

    /**
     * Holds the location row's views, filled by ButterKnife.bind in the constructor, so it must be
     * built from the location layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.suggest_a_change_textView)
        TextView     suggestAChangeButton;
        @BindView(R.id.profile_pic_imageView)
        CircularImageView profilePicImageView;
        @BindView(R.id.title_textView)
        TextView     titleTextView;
        @BindView(R.id.location_address_textView)
        TextView     locationAddressTextView;
        @BindView(R.id.pickup_time_textView)
        TextView     pickupTimeTextView;
        @BindView(R.id.pickup_time_divider)
        View         pickupTimeDivider;
        @BindView(R.id.notes_container)
        RelativeLayout notesContainer;
        @BindView(R.id.notes_textView)
        TextView     notesTextView;
        @BindView(R.id.notes_divider)
        View notesDivider;
        @BindView(R.id.debug_textView)
        TextView     debugTextView;
        @BindView(R.id.google_map_image_view)
        ImageView   mapImageView;
        @BindView(R.id.location_divider)
        View         locationDivider;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
