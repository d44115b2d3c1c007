/*
 * Represents one partner row in the profile partners list and fills its views from a UserPartner.
 * Both getView, for adapter views, and bindViewHolder, for RecyclerView, end in the private
 * bindViewHolder. That method sets the placeholder color, name, photo, click listeners,
 * add-partner icon, route and rating. The placeholder color, loaded bitmap and request flag live
 * on the item rather than the holder, so they persist when a recycled holder is bound to the same
 * item again. Taps post OnClickProfileEvent or OnClickAddPartnerEvent on EvbeVia.BUS.
 */
package com.evbevia.beepme.ui.activities.userProfile.partnersTab.items;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.evbevia.beepme.model.entities.database.UserPartner;
import com.evbevia.beepme.ui.activities.userProfile.partnersTab.ProfilePartnersTabItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.OnClickAddPartnerEvent;
import com.evbevia.beepme.ui.busEvents.OnClickProfileEvent;
import com.evbevia.beepme.util.TextViewUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.Serializable;
import java.util.Random;

public class ProfilePartnerItem implements IMultipleAdapterItem, Serializable {

    private UserPartner partner;
    private int placeholderColor = -1;
    /**
     * Set by the first Glide callback; once it is non-null, later binds show it directly and start
     * no new load.
     */
    private Bitmap photoBitmap;
    /**
     * Becomes true after a tap on the add icon during this item's lifetime, so rebinding keeps the
     * grey requested icon instead of offering the add action again.
     */
    private boolean requested = false;

    public ProfilePartnerItem(UserPartner partner) {
        this.partner = partner;
    }

    @Override
    public int getItemViewType() {
        return ProfilePartnersTabItemList.ItemType.PARTNER.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_profile_partner_item, parent, false);
        }
        // A fresh ViewHolder is built on every call, so ButterKnife looks the child views up again
        // even for a reused convertView.
        final ViewHolder holder = new ViewHolder(convertView);
        bindViewHolder(holder);
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    @SuppressLint("SetTextI18n")
    private void bindViewHolder(final ViewHolder holder) {
        // Opaque colors are negative ints, so -1 marks "not chosen yet"
        if (placeholderColor == -1) {
            Random rnd = new Random();
            // Green is drawn from 0 to 179 while red and blue span 0 to 255, so the brightest
            // result is 0xFFFFB3FF. Pure white, 0xFFFFFFFF, equals -1 and can never be produced,
            // which keeps the sentinel distinct.
            placeholderColor = Color.argb(255, rnd.nextInt(256), rnd.nextInt(180), rnd.nextInt(256));
        }

        holder.partnerPhoto.setBackgroundColor(placeholderColor);
        // Clears any bitmap left by the item this recycled view showed before, so only the
        // placeholder color shows until the photo arrives.
        holder.partnerPhoto.setImageDrawable(null);
        // Marks the view as belonging to this item. The Glide callback compares this tag by
        // reference before drawing, so a late load for an item whose view was recycled does not
        // overwrite another partner's photo.
        holder.partnerPhoto.setTag(R.id.partner_photo, this);
        holder.partnerName.setTypeface(EvbeVia.assets().getMediumTypeface());
        holder.partnerRating.setTypeface(EvbeVia.assets().getMediumTypeface());

        holder.partnerName.setText(partner.getPartner().getViewName());

        if (photoBitmap == null) {
            try {
                Glide.with(holder.itemView.getContext())
                        .load(getPhotoUrl())
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap loadedBitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                // Cached even when the view no longer belongs to this item, so the
                                // next bind uses it without loading again.
                                photoBitmap = loadedBitmap;
                                if (holder.partnerPhoto.getTag(R.id.partner_photo) == ProfilePartnerItem.this) {
                                    holder.partnerPhoto.setImageBitmap(photoBitmap);
                                }
                            }
                        });
            } catch (IllegalArgumentException | IllegalStateException ignored) {
            }
        } else {
            holder.partnerPhoto.setImageBitmap(photoBitmap);
        }

        holder.partnerPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new OnClickProfileEvent(partner.getPartnerId()));
            }
        });

        // Drops any listener left from a previous binding; confirmed partners and already
        // requested rows end with no click action.
        holder.addPartner.setOnClickListener(null);
        if (partner.getMyFriend()) {
            holder.addPartner.setImageResource(R.drawable.ic_partner_confirmed_small_green);
        } else {
            if (!requested) {
                holder.addPartner.setImageResource(R.drawable.ic_add_partner_small_blue);
                holder.addPartner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EvbeVia.BUS.post(new OnClickAddPartnerEvent(partner));
                        // The flag and the grey icon change at once, without waiting for any
                        // response to the posted event.
                        requested = true;
                        holder.addPartner.setImageResource(R.drawable.ic_partner_requested_small_grey);
                    }
                });
            } else {
                holder.addPartner.setImageResource(R.drawable.ic_partner_requested_small_grey);
            }
        }

        holder.partnerRoute.setText(partner.getRouteString());
        bindRating(holder);
    }

    private void bindRating(ViewHolder holder) {
        int drawable;
        // Rounds to one decimal: a rating of 4.26 becomes 42.6, rounds to 43 and divides to 4.3.
        double rating = Math.round(partner.getPartner().getRating() * 10) / 10d;
        // Ratings under 0.05 round to 0.0 and take the else branch, which hides the label; the
        // grey star and 0/5 text are still set on the hidden view.
        if (rating > 0) {
            drawable = R.drawable.ic_rating_star_gold;
            holder.partnerRating.setText(String.valueOf(rating) + "/5");
            holder.partnerRating.setVisibility(View.VISIBLE);
        } else {
            drawable = R.drawable.ic_rating_star_grey;
            holder.partnerRating.setText("0/5");
            holder.partnerRating.setVisibility(View.GONE);
        }

        holder.partnerRating.setCompoundDrawablePadding(5);
        TextViewUtil.setCompoundDrawable(holder.partnerRating, holder.itemView.getContext(), drawable);
    }


    private String getPhotoUrl() {
        String photoUrl;
        // A size parameter is appended based on a substring of the URL: one containing facebook
        // gets ?width=150, one containing google gets ?sz=150, and others are used unchanged.
        // Because facebook is tested first, it wins when both appear.
        if (partner.getProfilePicUrl().contains("facebook")) {
            photoUrl = partner.getProfilePicUrl() + "?width=150";
        } else if (partner.getProfilePicUrl().contains("google")) {
            photoUrl = partner.getProfilePicUrl() + "?sz=150";
        } else {
            photoUrl = partner.getProfilePicUrl();
        }
        return photoUrl;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.partner_photo)
        ImageView partnerPhoto;

        @BindView(R.id.partner_name)
        TextView partnerName;

        @BindView(R.id.partner_debug)
        TextView partnerDebug;

        @BindView(R.id.partner_rating)
        TextView partnerRating;

        @BindView(R.id.partner_route_textView)
        TextView partnerRoute;

        @BindView(R.id.add_partner)
        ImageView addPartner;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
