/*
 * Header row for the friends tab. It shows one of two prompts depending on the tip string it was
 * built with: the find-friends prompt with the fb button, or the search-contacts prompt with the
 * contacts button. The leader count only decides whether the icon gets a top margin. Button taps
 * post events on the app bus, and the row's wording is chosen by the app user's gender.
 */
package com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.items;

import android.support.v7.widget.RecyclerView;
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
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.OpenFindFriendsButtonEvent;
import com.evbevia.beepme.ui.busEvents.OpenSearchContactsButtonEvent;
import com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.CommunityLeadersItemList;

public class FriendsLeadersTabHeaderItem implements IMultipleAdapterItem {
    /**
     * Matched exactly against "fb_tip" and "contact_tip"; any other value leaves the header
     * unfilled.
     */
    private String tipType;
    /**
     * Only compared with zero: a count of 0 adds top margin above the icon, and anything larger
     * adds none.
     */
    private int count;

    public FriendsLeadersTabHeaderItem(String tipType, int count) {
        this.tipType = tipType;
        this.count = count;
    }

    @Override
    public int getItemViewType() {
        return CommunityLeadersItemList.ItemType.FRIENDS_HEADER.ordinal();
    }

    @Override
    public View getView(LayoutInflater layoutInflater, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Inflates and tags a new row only when nothing is being recycled; otherwise the holder
        // comes back from the view's tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_row_community_leaders_friends_header, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        this.bindViewHolder(viewHolder);

        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        this.bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder viewHolder) {
        // Switching on a null tipType throws NullPointerException. An unmatched string binds
        // nothing, so a recycled row keeps whatever the previous header set.
        switch (this.tipType) {
            case "fb_tip":
                this.bindFindFriendsTip(viewHolder);
                break;
            case "contact_tip":
                this.bindContactsTip(viewHolder);
                break;
        }
    }

    private void bindContactsTip(ViewHolder viewHolder) {
        // Fresh params replace those from the XML, so the centring rule has to be added back below
        // or the icon would lose it.
        RelativeLayout.LayoutParams headerIconLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // With count 0 the icon is pushed down by the community_leader_header_item_margin_top
        // dimension, and with count 3 its top margin is 0.
        headerIconLayoutParams.setMargins(0, this.count > 0 ? 0 : viewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.community_leader_header_item_margin_top), 0, 0);
        headerIconLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        viewHolder.headerIcon.setLayoutParams(headerIconLayoutParams);
        viewHolder.headerIcon.setImageResource(R.drawable.ic_select_people_dialog_seach_contact);

        // Text and button label follow the app user's gender, read from EvbeVia.appUser() at each
        // bind.
        viewHolder.headerText.setText(EvbeVia.appUser().isMale()
                ? R.string.community_leaders_dialog_search_contacts_text_male
                : R.string.community_leaders_dialog_search_contacts_text_female);
        viewHolder.contactsButton.setText(EvbeVia.appUser().isMale()
                ? R.string.community_leaders_dialog_search_contacts_button_male
                : R.string.community_leaders_dialog_search_contacts_button_female);

        // Both visibilities are set because a recycled row may have been bound with the
        // find-friends tip, which shows the fb button instead.
        viewHolder.fbButton.setVisibility(View.GONE);
        viewHolder.contactsButton.setVisibility(View.VISIBLE);

        // Posts only the source tag; whoever receives OpenSearchContactsButtonEvent decides what
        // opens.
        viewHolder.contactsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new OpenSearchContactsButtonEvent("FriendsLeadersTabHeaderItem"));
            }
        });
    }

    private void bindFindFriendsTip(ViewHolder viewHolder) {
        RelativeLayout.LayoutParams headerIconLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Same margin rule as the contacts tip: zero when there are leaders, the dimension value
        // when there are none.
        headerIconLayoutParams.setMargins(0, this.count > 0 ? 0 : viewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.community_leader_header_item_margin_top), 0, 0);
        headerIconLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        viewHolder.headerIcon.setLayoutParams(headerIconLayoutParams);
        viewHolder.headerIcon.setImageResource(R.drawable.ic_community_leaders_car);

        viewHolder.headerText.setText(EvbeVia.appUser().isMale()
                ? R.string.community_leaders_dialog_find_friends_text_male
                : R.string.community_leaders_dialog_find_friends_text_female);
        // Sets the label inside the fb button area, not on the contacts button, which this tip
        // hides.
        viewHolder.buttonText.setText(EvbeVia.appUser().isMale()
                ? R.string.community_leaders_dialog_find_friends_button_male
                : R.string.community_leaders_dialog_find_friends_button_female);

        // Mirrors the contacts tip, hiding the contacts button and showing the fb button, so
        // switching tips on a reused row stays correct.
        viewHolder.contactsButton.setVisibility(View.GONE);
        viewHolder.fbButton.setVisibility(View.VISIBLE);

        // The listener is attached to the LinearLayout container, so taps anywhere on the fb
        // button post OpenFindFriendsButtonEvent.
        viewHolder.fbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new OpenFindFriendsButtonEvent("FriendsLeadersTabHeaderItem"));
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.community_leaders_friends_header_text) TextView headerText;
        @BindView(R.id.community_leaders_friends_header_icon) ImageView headerIcon;
        @BindView(R.id.community_leaders_friends_button_text) TextView buttonText;
        @BindView(R.id.community_leaders_friends_fb_button) LinearLayout fbButton;
        @BindView(R.id.community_leaders_friends_contacts_button) TextView contactsButton;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
