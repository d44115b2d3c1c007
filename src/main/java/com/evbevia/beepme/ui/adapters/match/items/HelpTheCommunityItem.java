/*
 * Shows a fixed row whose button posts an OpenInvite5FriendsDialogEvent on the app bus. A
 * RecyclerView adapter calls createViewHolder and then bindViewHolder, while a list adapter calls
 * getView, which inflates or reuses the row and binds it through the same path. populate fills the
 * button and body texts according to the app user's gender. The item holds no state of its own.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.route.RouteItemList;
import com.evbevia.beepme.ui.busEvents.OpenInvite5FriendsDialogEvent;
import com.evbevia.beepme.ui.views.views.TextViewOutline;

public class HelpTheCommunityItem implements IMultipleAdapterItem {

    /**
     * Inflates without attaching to parent, because RecyclerView attaches the row itself.
     */
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemLayoutView = inflater.inflate(R.layout.list_row_help_the_community, parent, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public int getItemViewType() {
        // The view type is the ordinal of HELP_THE_COMMUNITY, so it follows the constant's
        // position in RouteItemList.ItemType.
        return RouteItemList.ItemType.HELP_THE_COMMUNITY.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_help_the_community, parent, false);
        }
        // A new ViewHolder is made on every call, so ButterKnife looks the views up again even
        // when convertView is reused.
        bindViewHolder(new ViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        populate(((ViewHolder) holder));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.help_the_community_image_prize) TextViewOutline helpTheCommunityImageNumber;
        @BindView(R.id.help_the_community_title) TextView helpTheCommunityTitle;
        @BindView(R.id.help_the_community_text) TextView helpTheCommunityText;
        @BindView(R.id.help_the_community_button) TextView helpTheCommunityButton;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void populate(HelpTheCommunityItem.ViewHolder viewHolder) {
        // The badge always shows the fixed text +130, whatever the user or data.
        viewHolder.helpTheCommunityImageNumber.setText("+130");
        viewHolder.helpTheCommunityButton.setText(
                EvbeVia.appUser().isMale()?
                        R.string.help_the_community_item_button_male:
                        R.string.help_the_community_item_button_female
        );
        // The listener is replaced on each bind, and the event always carries the fixed label
        // "feed - help the community".
        viewHolder.helpTheCommunityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new OpenInvite5FriendsDialogEvent("feed - help the community"));
            }
        });
        viewHolder.helpTheCommunityText.setText(
                EvbeVia.appUser().isMale()?
                        R.string.help_the_community_item_text_male:
                        R.string.help_the_community_item_text_female
        );
    }
}
