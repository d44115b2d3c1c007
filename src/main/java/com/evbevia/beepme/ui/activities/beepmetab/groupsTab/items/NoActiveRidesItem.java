/*
 * A list row shown when the user has no active rides. It fills gendered title, subtitle and button
 * texts, shows a top image with rounded top corners, and makes both buttons log a JoinRouteEvent
 * and post OnJoinGroupsButtonClickedEvent on the shared bus. Unlike the other rows, getView
 * inflates list_row_no_active_rides when no view is passed for reuse. getView and bindViewHolder
 * both end in bindNoActiveRides, and roundCorners is a static helper that returns a new bitmap.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.JoinRouteEvent;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.GroupsItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.OnJoinGroupsButtonClickedEvent;

public class NoActiveRidesItem implements IMultipleAdapterItem {

    @Override
    public int getItemViewType() {
        return GroupsItemList.ItemType.NO_ACTIVE_RIDES.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A null convertView gets a freshly inflated row; attachToRoot false leaves adding it to
        // parent to the caller.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_no_active_rides, parent, false);
        }

        ViewHolder holder = new ViewHolder(convertView);

        bindNoActiveRides(holder);

        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        bindNoActiveRides((ViewHolder) holder);
    }

    // Rounds the bitmap's corners; each flagged corner is filled back to a square one.
    public static Bitmap roundCorners(Context context, Bitmap bitmap, int roundedCornersDp, boolean noTopLeft, boolean noTopRight, boolean noBottomLeft, boolean noBottomRight) {
        // bitmap must be non-null with positive width and height, since Bitmap.createBitmap
        // rejects zero sizes.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);


        // Converts dp to px with the screen density: 2dp at density 3.0 gives a 6px corner radius.
        float pixelDensity = context.getResources().getDisplayMetrics().density;
        float roundedCornersPx = pixelDensity * roundedCornersDp;
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, w, h);
        final RectF rectF = new RectF(rect);
        final float roundPx = roundedCornersPx;

        paint.setAntiAlias(true);
        // Leaves the canvas fully transparent, so only the shapes drawn next form the mask.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);

        // This rounded rectangle spans the whole bitmap and is the mask; outside its arcs the
        // corners stay transparent.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);


        // Quarters use integer halves: for w = 101, w / 2 is 50, so the left quarters span x 0 to
        // 50 and the right ones 50 to 101, meeting without a gap.
        if (noTopLeft) {
            canvas.drawRect(0, 0, w / 2, h / 2, paint); //top-left corner
        }

        if (noTopRight) {
            canvas.drawRect(w / 2, 0, w, h / 2, paint); //top-right corner
        }

        if (noBottomLeft) {
            canvas.drawRect(0, h / 2, w / 2, h, paint); //bottom-left corner
        }

        if (noBottomRight) {
            canvas.drawRect(w / 2, h / 2, w, h, paint); //bottom-right corner
        }


        // SRC_IN keeps the source bitmap's pixels only where the mask is opaque, so the corners
        // come out transparent; the bitmap is drawn unscaled at 0,0 over an output of its own
        // size.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return output;
    }

    private void bindNoActiveRides(ViewHolder holder) {
        // Every view field is set on each bind, so a reused holder keeps no text from an earlier
        // gender branch.
        holder.title.setTypeface(EvbeVia.assets().getMediumTypeface());
        holder.title.setText(EvbeVia.appUser().isMale() ? R.string.no_active_group_item_title_male
                : R.string.no_active_group_item_title_female);

        holder.findRideButton.setTypeface(EvbeVia.assets().getMediumTypeface());
        holder.offerRideButton.setTypeface(EvbeVia.assets().getMediumTypeface());

        if (EvbeVia.appUser().isMale()) {
            holder.subtitle.setText(R.string.no_active_group_item_subtitle_male);
            holder.findRideButton.setText(R.string.fab_action_find_ride_male);
            holder.offerRideButton.setText(R.string.fab_action_offer_ride_male);
        } else {
            holder.subtitle.setText(R.string.no_active_group_item_subtitle_female);
            holder.findRideButton.setText(R.string.fab_action_find_ride_female);
            holder.offerRideButton.setText(R.string.fab_action_offer_ride_female);
        }

        // The image is decoded from resources on every bind and given 2dp corners with the two
        // bottom flags set, so only the top corners stay rounded.
        holder.topImage.setImageBitmap(roundCorners(holder.itemView.getContext(),
                BitmapFactory.decodeResource(
                        holder.itemView.getContext().getResources(), R.drawable
                                .ic_no_active_groups_top_image), 2, false, false, true, true));

        // The offer and find buttons log the same analytics event and post the same bus event, so
        // listeners cannot tell which one was tapped.
        holder.offerRideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new JoinRouteEvent().fromNoActiveGroupsItem());
                EvbeVia.BUS.post(new OnJoinGroupsButtonClickedEvent());
            }
        });

        holder.findRideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new JoinRouteEvent().fromNoActiveGroupsItem());
                EvbeVia.BUS.post(new OnJoinGroupsButtonClickedEvent());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_textView)
        TextView title;

        @BindView(R.id.subtitle_textView)
        TextView subtitle;

        @BindView(R.id.offer_ride_textView)
        TextView offerRideButton;

        @BindView(R.id.find_ride_textView)
        TextView findRideButton;

        @BindView(R.id.item_imageView)
        ImageView topImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
