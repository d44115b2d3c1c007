/*
 * Shows one suggested route partner as a list row: origin and destination, profile picture,
 * display name, recurring weekdays and an add button. The item works as a RecyclerView row through
 * the static createViewHolder and bindViewHolder. It also works as an adapter row through getView,
 * which inflates the layout only when no view is reused and then binds the same way. Taps on the
 * picture or the name record a profile-opened analytics event and post a profile event on the app
 * bus. The add button posts an add-partner event carrying this item and its partner.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.UserProfileOpenedEvent;
import com.evbevia.beepme.model.entities.database.SuggestedPartner;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.route.RouteItemList;
import com.evbevia.beepme.ui.busEvents.OnClickActionProfileEvent;
import com.evbevia.beepme.ui.busEvents.OnClickAddSuggestedPartnerEvent;
import com.evbevia.beepme.ui.views.AddressLayout;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Handle UI list item for route partner suggestion row layout
 */
public class RoutePartnersSuggestionItem implements IMultipleAdapterItem {

    /**
     * Source of every bound value. It is fixed at construction and read again inside the click
     * listeners when they fire.
     */
    private SuggestedPartner suggestedPartner;

    /**
     * Inflates with attachToRoot false so that the RecyclerView can attach the row itself.
     */
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_row_route_partner_suggestion, parent, false);
        return new ViewHolder(view);
    }

    public RoutePartnersSuggestionItem(SuggestedPartner suggestedPartner) {
        this.suggestedPartner = suggestedPartner;
    }

    @Override
    public int getItemViewType() {
        // The PARTNER_SUGGESTION ordinal is the view type, which lets the adapter pair this item
        // with holders made by createViewHolder.
        return RouteItemList.ItemType.PARTNER_SUGGESTION.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.list_row_route_partner_suggestion, parent, false);
        }
        // A new holder is built on each call, even for a reused convertView, so ButterKnife binds
        // its fields again before they are set.
        ViewHolder viewHolder = new ViewHolder(rowView);
        bindViewHolder(viewHolder);
        return rowView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // Casts the holder, so passing a holder of any other class throws ClassCastException.
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder(final ViewHolder holder) {
        final Context context = holder.itemView.getContext();

        holder.mAddressLayout.setAddresses(suggestedPartner.getOriginName(), suggestedPartner.getDestinationName());
        // Glide failures of these two exception types are caught, so binding continues with the
        // name, days and listeners. The placeholder drawable also stands in when loading fails.
        try {
            Glide.with(context).load(suggestedPartner.getUser().getProfileImageUrl())
                    .placeholder(R.drawable.ic_profile_male_placeholder)
                    .error(R.drawable.ic_profile_male_placeholder)
                    .dontAnimate()
                    .into(holder.mPartnerImage);
        } catch (IllegalArgumentException | IllegalStateException e) {

        }
        holder.mPartnerName.setText(suggestedPartner.getUser().getViewName());
        // The method returns the same view it was given, so this assignment leaves the holder
        // field pointing at the same view.
        holder.mRecurringDays = setRecurringDays(holder.mRecurringDays, context, suggestedPartner.getRecurringDays());

        holder.mPartnerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onProfileClicked();
            }
        });


        holder.mPartnerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onProfileClicked();
            }
        });

        holder.mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this item along with the partner, so subscribers receive the row item as
                // well as the partner.
                EvbeVia.BUS.post(new OnClickAddSuggestedPartnerEvent(suggestedPartner, RoutePartnersSuggestionItem.this));
            }
        });
    }

    private void onProfileClicked() {
        // Records the analytics event with source "stream" before posting the profile event with
        // source "partner suggestion".
        EvbeVia.mixPanel.track(new UserProfileOpenedEvent().source("stream").user(suggestedPartner.getUserId()));
        EvbeVia.BUS.post(new OnClickActionProfileEvent(suggestedPartner.getUser(), "partner suggestion"));
    }

    /**
     * Set the recurring days to texts view, highlighting the days in the list
     * and hiding the view when there are none.
     */
    public SpannableTextView setRecurringDays(SpannableTextView daysTextView, Context context, java.util.List<Integer> recurringDays) {
        // Day numbers are 1-based: the entry at index i of days_array is highlighted when the list
        // holds i + 1. For example, with [1, 3] the first and third names get bold text in the
        // black status color, and every other name gets the hint color, all at the small font
        // size.
        if (recurringDays == null || recurringDays.size() == 0) {
            daysTextView.setVisibility(View.GONE);
        } else {
            daysTextView.setVisibility(View.VISIBLE);
            String[] naturalDaysArray = context.getResources().getStringArray(R.array.days_array);
            // Each array entry adds one section in array order, so the text lists every day name,
            // not only the recurring ones. Values below 1 or above the array length match no
            // entry.
            for (int i = 0; i < naturalDaysArray.length; i++) {
                String day = naturalDaysArray[i];
                boolean dayInList = false;
                for (int dayInNumberFormat : recurringDays) {
                    if (i + 1 == dayInNumberFormat) {
                        dayInList = true;
                        break;
                    }
                }
                if (dayInList) {
                    daysTextView.getSection().setText(day).makeBold().setTextColor(ContextCompat.getColor(context, R.color.status_text_color_black)).setTextSizeRes(R.dimen.beepme_small_font_size).build();
                } else {
                    daysTextView.getSection().setText(day).setTextColor(ContextCompat.getColor(context, R.color.hint_text_color)).setTextSizeRes(R.dimen.beepme_small_font_size).build();
                }
            }
            // Called once, after every section has been built.
            daysTextView.refreshText();
        }
        return daysTextView;
    }

    /**
     * The fields are package-private so that the binding class can assign them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageViewProfilePic)
        CircularImageView mPartnerImage;
        @BindView(R.id.textViewUserName)
        SpannableTextView mPartnerName;
        @BindView(R.id.textViewRecurringDays)
        SpannableTextView mRecurringDays;
        @BindView(R.id.addButton)
        ImageView mAddButton;
        @BindView(R.id.addressLayout)
        AddressLayout mAddressLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
