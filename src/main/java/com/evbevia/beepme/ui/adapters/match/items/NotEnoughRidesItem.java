/*
 * Shows an invite row tied to one MasterRoute given to the constructor. When the invite button is
 * clicked, that route is passed with OnNoMatchesItemAddPeopleButtonClickedEvent and an
 * invite-friends analytics event is tracked. Each bind also builds the bottom text from the coin
 * value of the bonus_add_a_friend action, followed by a coin image.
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
import com.evbevia.beepme.app.analytics.mixpanel.events.InviteFriendsEvent;
import com.evbevia.beepme.model.entities.database.ActionDetail;
import com.evbevia.beepme.model.entities.database.MasterRoute;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.route.RouteItemList;
import com.evbevia.beepme.ui.busEvents.OnNoMatchesItemAddPeopleButtonClickedEvent;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class NotEnoughRidesItem implements IMultipleAdapterItem {

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemLayoutView = inflater.inflate(R.layout.list_row_not_enough_rides, parent, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public int getItemViewType() {
        return RouteItemList.ItemType.NOT_ENOUGH_RIDES.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_not_enough_rides, parent, false);
        }
        bindViewHolder(new ViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        populate(((ViewHolder) holder));
    }


    private void populate(ViewHolder viewHolder) {
        viewHolder.inviteFriendsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the route given at construction, then tracks the analytics event.
                EvbeVia.BUS.post(new OnNoMatchesItemAddPeopleButtonClickedEvent(masterRoute));
                EvbeVia.mixPanel.track(new InviteFriendsEvent().noMatches());
            }
        });

        // Looked up on every bind, so a changed coin value shows the next time the row is bound.
        ActionDetail actionDetail = ActionDetail.getByKey("bonus_add_a_friend");
        // When the lookup gives the ActionDetail.NULL placeholder, the count falls back to 5;
        // otherwise getCoins is cast to int, so an action worth 10 coins gives 10.
        int COINS_PER_INVITE = !actionDetail.equals(ActionDetail.NULL) ? (int)actionDetail.getCoins() : 5;

        //set bottom text of not enoguh rides //
        viewHolder.inviteFriendsBottomText.getSection()
                .setText(viewHolder.itemView.getResources().getString(
                        EvbeVia.appUser().isMale()?
                                R.string.not_enough_rides_bottom_text_male:
                                R.string.not_enough_rides_bottom_text_female
                        , COINS_PER_INVITE))
                .setTextSizeRes(R.dimen.beepme_small_font_size)
                .setBackgroundColorRes(R.color.beepme_primary_text_color_dark)
                .build();
        // The image section is built after the text section, and refreshText runs once both exist.
        // The text uses the gender-specific string with COINS_PER_INVITE filled into its format
        // argument.
        viewHolder.inviteFriendsBottomText.getSection()
                .setImageResId(R.drawable.ic_coin_top_22x22dp)
                .setImageAlignment(0)
                .build();
        viewHolder.inviteFriendsBottomText.refreshText();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.not_enough_rides_button) TextView inviteFriendsButton;
        @BindView(R.id.not_enough_rides_bottom_text) SpannableTextView inviteFriendsBottomText;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }



    /**
     * Only stored and passed on when the invite button is clicked; nothing else reads it.
     */
    private MasterRoute masterRoute;
    public NotEnoughRidesItem(MasterRoute masterRoute) {
        this.masterRoute = masterRoute;
    }
}
