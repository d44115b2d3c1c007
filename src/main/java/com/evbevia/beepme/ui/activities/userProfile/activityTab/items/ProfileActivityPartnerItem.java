/*
 * Shows one profile activity entry about a single partner: action text, the partner's picture,
 * name and route, an add-partner button that reflects the relation status, and the posted time.
 * getView and bindViewHolder both route to bind, which rewrites every view and listener of the
 * holder, so a recycled row keeps nothing from its previous entry. Taps post events on the app
 * bus: the name and picture send the partner's id for a profile event, and the add button sends an
 * add event with the partner object.
 */
package com.evbevia.beepme.ui.activities.userProfile.activityTab.items;

import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.UserActivityLog;
import com.evbevia.beepme.ui.activities.userProfile.activityTab.ProfileActivityTabItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.OnClickAddPartnerEvent;
import com.evbevia.beepme.ui.busEvents.OnClickProfileEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.evbevia.beepme.util.MyDateUtils;
import com.bumptech.glide.Glide;

import java.io.Serializable;

public class ProfileActivityPartnerItem implements IMultipleAdapterItem, Serializable {

    /**
     * The single entry shown. Its own getUserPartner and getMyPartner feed the views directly.
     */
    UserActivityLog activityLog;

    public ProfileActivityPartnerItem(UserActivityLog activityLog) {
        this.activityLog = activityLog;
    }

    @Override
    public int getItemViewType() {
        return ProfileActivityTabItemList.ItemType.PARTNER.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_profile_activity_partner_item, parent, false);
        }
        // A new ViewHolder is created on each call, so the view lookups run again every time
        // getView is used.
        bind(new ViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // The cast is unchecked, so the holder must be this class's ViewHolder.
        bind((ViewHolder) holder);
    }

    private void bind(final ViewHolder holder) {
        holder.actionTextView.setMovementMethod(LinkMovementMethod.getInstance());
        holder.actionTextView.setText(activityLog.getActionText(holder.itemView.getContext()), TextView.BufferType.SPANNABLE);

            // If Glide throws either exception, the picture load is skipped and the remaining
            // views are still bound.
            try {
                Glide.with(holder.itemView.getContext()).load(activityLog.getUserPartner().getPartner().getImageUrl())
                        .placeholder(EvbeVia.appUser().getUser().getProfileImagePlaceholder())
                        .error(EvbeVia.appUser().getUser().getProfileImagePlaceholder())
                        .dontAnimate()
                        .into(holder.userProfileImageView);
            } catch (IllegalArgumentException | IllegalStateException ignore) { }

        holder.partnerName.setText(activityLog.getUserPartner().getPartner().getViewName());
        holder.routeName.setText(activityLog.getUserPartner().getRouteString());

        // A null status means no relation yet, so the add icon and tap handler are set. Received,
        // Revoked and Invalid get the same add icon and handler here.
        holder.addPartnerButton.setOnClickListener(null);
        // Confirmed and Requested only change the icon and keep the listener cleared just above,
        // so tapping them does nothing.
        if (activityLog.getMyPartner().getPartnerStatus() != null) {
            switch(activityLog.getMyPartner().getPartnerStatus()) {
                case Confirmed:
                    holder.addPartnerButton.setImageResource(R.drawable.ic_partner_confirmed_small_green);
                    break;
                case Requested:
                    holder.addPartnerButton.setImageResource(R.drawable.ic_partner_requested_small_grey);
                    break;
                case Received:
                case Revoked:
                case Invalid:
                    holder.addPartnerButton.setImageResource(R.drawable.ic_add_partner_small_blue);
                    setupAddPartnerButton(holder);
                    break;
            }
        } else {
            holder.addPartnerButton.setImageResource(R.drawable.ic_add_partner_small_blue);
            setupAddPartnerButton(holder);
        }

        // Both taps read the partner id from the activityLog field when the tap happens.
        holder.partnerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new OnClickProfileEvent(activityLog.getUserPartner().getPartner().getId()));
            }
        });

        holder.userProfileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new OnClickProfileEvent(activityLog.getUserPartner().getPartner().getId()));
            }
        });

        // The update time goes to MyDateUtils.formatRelativeTime with DateUtils' one-minute and
        // one-week constants and the context's resources.
        holder.postedTime.setText(MyDateUtils.formatRelativeTime(activityLog.getUpdatedTime().getMillis(),
                DateUtils.MINUTE_IN_MILLIS,
                DateUtils.WEEK_IN_MILLIS,
                holder.itemView.getContext().getResources()));
    }

    /**
     * The tap flips the holder's icon to the requested one at once and posts the user-partner
     * object. The log's status stays as it was, so a later rebind shows the old icon again.
     */
    private void setupAddPartnerButton(final ViewHolder holder) {
        holder.addPartnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.addPartnerButton.setImageResource(R.drawable.ic_partner_requested_small_grey);
                EvbeVia.BUS.post(new OnClickAddPartnerEvent(activityLog.getUserPartner()));
            }
        });
    }

    /**
     * Field names must match those assigned by ProfileActivityPartnerItem$ViewHolder_ViewBinding,
     * which the bind call below reaches.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.posted_time) TextView postedTime;

        @BindView(R.id.action_textView) SpannableTextView actionTextView;
        @BindView(R.id.partner_name) TextView partnerName;
        @BindView(R.id.route_text) TextView routeName;
        @BindView(R.id.add_partner_button) ImageView addPartnerButton;

        @BindView(R.id.imageView_profile_pic) CircularImageView userProfileImageView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
