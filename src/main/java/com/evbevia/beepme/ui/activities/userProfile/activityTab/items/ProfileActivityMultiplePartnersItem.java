/*
 * Shows one profile activity entry that lists several partners, as a list row with up to four
 * partner slots and a see-all link. The adapter takes the row kind from getItemViewType, then
 * calls either getView with a possibly recycled view or bindViewHolder with a holder. Both paths
 * end in bind, which fills the action text and time, then fills each slot through bindPartner.
 * Each slot's icon, listeners and visibility are set again on every bind, because rows are reused
 * and would otherwise keep the previous entry's state. Taps are not acted on here; they post
 * events on the app bus.
 */
package com.evbevia.beepme.ui.activities.userProfile.activityTab.items;

import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.UserActivityLog;
import com.evbevia.beepme.ui.activities.userProfile.activityTab.ProfileActivityTabItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.OnClickAddPartnerEvent;
import com.evbevia.beepme.ui.busEvents.OnClickChangeTabEvent;
import com.evbevia.beepme.ui.busEvents.OnClickProfileEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.evbevia.beepme.util.MyDateUtils;
import com.bumptech.glide.Glide;

import java.io.Serializable;

public class ProfileActivityMultiplePartnersItem implements IMultipleAdapterItem, Serializable {

    /**
     * The entry this row shows. Its getPartners list supplies one log per slot and must hold at
     * least one element, since bind reads index 0 without a check.
     */
    UserActivityLog activityLog;

    public ProfileActivityMultiplePartnersItem(UserActivityLog activityLog) {
        this.activityLog = activityLog;
    }

    /**
     * Returns the MULTIPLE_PARTNERS ordinal, so reordering that enum's constants changes the
     * number this row reports.
     */
    @Override
    public int getItemViewType() {
        return ProfileActivityTabItemList.ItemType.MULTIPLE_PARTNERS.ordinal();
    }

    /**
     * Inflates the row layout only when no recycled view is given, then binds through a fresh
     * ViewHolder. A reused convertView must come from this same layout, or the holder's required
     * lookups fail.
     */
    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_profile_activity_multiple_partners_item, parent, false);
        }
        bind(new ViewHolder(convertView));
        return convertView;
    }

    /**
     * The cast is unchecked, so the holder must be this class's ViewHolder built on this row's
     * layout.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        bind((ViewHolder) holder);
    }

    private void bind(final ViewHolder holder) {
        // LinkMovementMethod makes clickable spans in the action text react to taps. Without it
        // they would render but do nothing.
        holder.actionTextView.setMovementMethod(LinkMovementMethod.getInstance());
        holder.actionTextView.setText(activityLog.getActionText(holder.itemView.getContext()), TextView.BufferType.SPANNABLE);

        // The update time is passed in milliseconds to MyDateUtils.formatRelativeTime, together
        // with DateUtils' one-minute and one-week constants and the context's resources.
        holder.postedTime.setText(MyDateUtils.formatRelativeTime(activityLog.getUpdatedTime().getMillis(),
                DateUtils.MINUTE_IN_MILLIS,
                DateUtils.WEEK_IN_MILLIS,
                holder.itemView.getContext().getResources()));

        // The first slot is filled unconditionally, so an entry with an empty partner list throws
        // IndexOutOfBoundsException here.
        bindFirstPartner(holder, activityLog.getPartners().get(0));

        // Each later slot is shown only when the list reaches its index and set to GONE otherwise.
        // The else branch matters because a recycled row may still show the slot. For example,
        // with 3 partners, slots two and three are visible, while slot four and the see-all link
        // are GONE.
        if (activityLog.getPartners().size() > 1) {
            bindSecondPartner(holder, activityLog.getPartners().get(1));
            holder.secondPartnerLayout.setVisibility(View.VISIBLE);
        } else {
            holder.secondPartnerLayout.setVisibility(View.GONE);
        }

        if (activityLog.getPartners().size() > 2) {
            bindThirdPartner(holder, activityLog.getPartners().get(2));
            holder.thirdPartnerLayout.setVisibility(View.VISIBLE);
        } else {
            holder.thirdPartnerLayout.setVisibility(View.GONE);
        }

        if (activityLog.getPartners().size() > 3) {
            bindFourthPartner(holder, activityLog.getPartners().get(3));
            holder.fourthPartnerLayout.setVisibility(View.VISIBLE);
        } else {
            holder.fourthPartnerLayout.setVisibility(View.GONE);
        }

        // With more than four partners the see-all link appears, worded according to the app
        // user's isMale flag. Slots cover only indexes 0 to 3, so with 6 partners the fifth and
        // sixth appear in no slot.
        if (activityLog.getPartners().size() > 4) {
            holder.seeAllPartners.setVisibility(View.VISIBLE);
            holder.seeAllPartnersText.setText(holder.itemView.getContext().getString(EvbeVia.appUser().isMale()
                    ? R.string.profile_activities_tab_see_all_partners_male
                    : R.string.profile_activities_tab_see_all_partners_female));

            // A tap posts a tab-change event with index 1. The listener is attached again on every
            // bind that shows the link.
            holder.seeAllPartners.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EvbeVia.BUS.post(new OnClickChangeTabEvent(1));
                }
            });
        } else {
            holder.seeAllPartners.setVisibility(View.GONE);
        }
    }

    /**
     * The four slot helpers differ only in which holder views they pass on. Their log parameter
     * shadows the field and is the partner's own entry, not the row's.
     */
    private void bindFirstPartner(ViewHolder holder, UserActivityLog activityLog) {
        bindPartner(holder, activityLog, holder.userProfileImageViewFirst, holder.partnerNameFirst, holder.routeNameFirst, holder.addPartnerButtonFirst);
    }

    private void bindSecondPartner(ViewHolder holder, UserActivityLog activityLog) {
        bindPartner(holder, activityLog, holder.userProfileImageViewSecond, holder.partnerNameSecond, holder.routeNameSecond, holder.addPartnerButtonSecond);
    }

    private void bindThirdPartner(ViewHolder holder, UserActivityLog activityLog) {
        bindPartner(holder, activityLog, holder.userProfileImageViewThird, holder.partnerNameThird, holder.routeNameThird, holder.addPartnerButtonThird);
    }

    private void bindFourthPartner(ViewHolder holder, UserActivityLog activityLog) {
        bindPartner(holder, activityLog, holder.userProfileImageViewFourth, holder.partnerNameFourth, holder.routeNameFourth, holder.addPartnerButtonFourth);
    }

    /**
     * Fills one slot from a partner's log: picture, name, route, a status-dependent add icon, and
     * tap handlers on the name and picture. The log and button are final because the anonymous
     * listeners capture them.
     */
    private void bindPartner(ViewHolder holder, final UserActivityLog log, CircularImageView profileImageView, TextView partnerNameTextView, TextView partnerRouteTextView, final ImageView addPartnerButton) {
        // If Glide throws either exception, the picture is left untouched and the rest of the slot
        // still binds. The app user's placeholder is shown while loading and after a failed load.
        try {
            Glide.with(holder.itemView.getContext()).load(log.getUserPartner().getPartner().getImageUrl())
                    .placeholder(EvbeVia.appUser().getUser().getProfileImagePlaceholder())
                    .error(EvbeVia.appUser().getUser().getProfileImagePlaceholder())
                    .dontAnimate()
                    .into(profileImageView);
        } catch (IllegalArgumentException | IllegalStateException ignore) { }

        partnerNameTextView.setText(log.getUserPartner().getPartner().getViewName());
        partnerRouteTextView.setText(log.getUserPartner().getRouteString());

        // A null status gets the same add icon and handler as the Received, Revoked and Invalid
        // cases.
        if (log.getMyPartner().getPartnerStatus() != null) {
            switch(log.getMyPartner().getPartnerStatus()) {
                // Confirmed and Requested clear the listener, so a recycled button cannot keep an
                // add handler from an earlier bind.
                case Confirmed:
                    addPartnerButton.setImageResource(R.drawable.ic_partner_confirmed_small_green);
                    addPartnerButton.setOnClickListener(null);
                    break;
                case Requested:
                    addPartnerButton.setImageResource(R.drawable.ic_partner_requested_small_grey);
                    addPartnerButton.setOnClickListener(null);
                    break;
                // These statuses get the add icon and the tap handler.
                case Received:
                case Revoked:
                case Invalid:
                    addPartnerButton.setImageResource(R.drawable.ic_add_partner_small_blue);
                    setupAddPartnerButton(addPartnerButton, log);
                    break;
            }
        } else {
            addPartnerButton.setImageResource(R.drawable.ic_add_partner_small_blue);
            setupAddPartnerButton(addPartnerButton, log);
        }

        // The name and the picture both post a profile event for the partner's id, read at tap
        // time.
        partnerNameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new OnClickProfileEvent(log.getUserPartner().getPartner().getId()));
            }
        });

        profileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new OnClickProfileEvent(log.getUserPartner().getPartner().getId()));
            }
        });
    }

    /**
     * On tap the icon switches to the requested one at once, and an add event carrying the
     * partner's user-partner object goes on the bus. The status stored in the log is not changed
     * here.
     */
    private void setupAddPartnerButton(final ImageView addPartnerButton, final UserActivityLog log) {
        addPartnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPartnerButton.setImageResource(R.drawable.ic_partner_requested_small_grey);
                EvbeVia.BUS.post(new OnClickAddPartnerEvent(log.getUserPartner()));
            }
        });
    }

    /**
     * Holds the row's views. ButterKnife.bind fills them through
     * ProfileActivityMultiplePartnersItem$ViewHolder_ViewBinding, whose assigned field names must
     * match these.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.second_partner) RelativeLayout secondPartnerLayout;
        @BindView(R.id.third_partner) RelativeLayout thirdPartnerLayout;
        @BindView(R.id.fourth_partner) RelativeLayout fourthPartnerLayout;

        @BindView(R.id.posted_time) TextView postedTime;
        @BindView(R.id.action_textView) SpannableTextView actionTextView;

        @BindView(R.id.partner_name_first) TextView partnerNameFirst;
        @BindView(R.id.partner_name_second) TextView partnerNameSecond;
        @BindView(R.id.partner_name_third) TextView partnerNameThird;
        @BindView(R.id.partner_name_fourth) TextView partnerNameFourth;

        @BindView(R.id.route_text_first) TextView routeNameFirst;
        @BindView(R.id.route_text_second) TextView routeNameSecond;
        @BindView(R.id.route_text_third) TextView routeNameThird;
        @BindView(R.id.route_text_fourth) TextView routeNameFourth;

        @BindView(R.id.add_partner_button_first) ImageView addPartnerButtonFirst;
        @BindView(R.id.add_partner_button_second) ImageView addPartnerButtonSecond;
        @BindView(R.id.add_partner_button_third) ImageView addPartnerButtonThird;
        @BindView(R.id.add_partner_button_fourth) ImageView addPartnerButtonFourth;

        @BindView(R.id.imageView_profile_pic_first) CircularImageView userProfileImageViewFirst;
        @BindView(R.id.imageView_profile_pic_second) CircularImageView userProfileImageViewSecond;
        @BindView(R.id.imageView_profile_pic_third) CircularImageView userProfileImageViewThird;
        @BindView(R.id.imageView_profile_pic_fourth) CircularImageView userProfileImageViewFourth;

        /**
         * The see-all container takes the click. Its text view is bound separately so the label
         * can be chosen per user.
         */
        @BindView(R.id.see_all_partners) LinearLayout seeAllPartners;
        @BindView(R.id.see_all_partners_text) TextView seeAllPartnersText;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
