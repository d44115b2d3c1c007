/*
 * Draws one coin-conversion row for the exchange dialog. getView inflates the row layout when no
 * view is recycled, wraps the view in a new ViewHolder and binds it, and the RecyclerView-style
 * bindViewHolder reaches the same private binder. Binding fills the price and coin texts, picks a
 * male or female description string from EvbeVia.appUser(), and shows or hides the discount
 * banner.
 */
package com.evbevia.beepme.ui.adapters.ExchangeCoinsForMoneyDialog.items;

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
import com.evbevia.beepme.model.entities.database.CoinConversation;
import com.evbevia.beepme.ui.adapters.ExchangeCoinsForMoneyDialog.ExchangeCoinsForMoneyList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.OnCoinsConversationClickedEvent;

/**
 * Row for one coin conversion. Tapping it passes an OnCoinsConversationClickedEvent carrying this
 * conversation to EvbeVia.BUS.
 */
public class ExchangeCoinsForMoneyItem implements IMultipleAdapterItem {

    private CoinConversation conversation;

    /* Class lifecycle */

    public ExchangeCoinsForMoneyItem(CoinConversation conversation) {
        this.conversation = conversation;
    }

    /* Interface methods */

    @Override
    public int getItemViewType() {
        return ExchangeCoinsForMoneyList.ItemType.EXCHANGE.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_exchange_coins, parent, false);
        }
        // A new holder, with a new Butter Knife lookup, is made on every call, even for a recycled
        // view, since nothing is kept in the view's tag.
        ViewHolder viewHolder = new ViewHolder(convertView);
        bindViewHolder(viewHolder);
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Throws ClassCastException for a holder that is not this class's ViewHolder.
        bindViewHolder((ViewHolder) viewHolder);
    }

    /* Private methods */

    private void bindViewHolder(ViewHolder viewHolder) {
        // Reset on every bind so a recycled row posts the conversation it now shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new OnCoinsConversationClickedEvent(conversation));
            }
        });

        viewHolder.getTextView.setText(conversation.getPriceDescription());
        // The format string takes two arguments in order: the coin count, then the price
        // description.
        viewHolder.exchangeTextView.setText(viewHolder.itemView.getResources().getString(
                EvbeVia.appUser().isMale() ?
                        R.string.exchange_coins_for_money_dialog_exchange_text_male :
                        R.string.exchange_coins_for_money_dialog_exchange_text_female,
                conversation.getCoins(), conversation.getPriceDescription()
        ));
        // Adding to an empty string turns the int into text; passing the int itself to setText
        // would be read as a string resource id.
        viewHolder.coinsTextView.setText("" + conversation.getCoins());

        // Both banner views are set in each branch because a recycled row may still show the
        // previous item's banner; a discount of 15 shows as 15%.
        if (conversation.hasDiscountPercent()) {
            viewHolder.discountBanner.setVisibility(View.VISIBLE);
            viewHolder.discountBannerText.setVisibility(View.VISIBLE);
            viewHolder.discountBannerText.setText(conversation.getDiscountPercent() + "%");
        } else {
            viewHolder.discountBanner.setVisibility(View.GONE);
            viewHolder.discountBannerText.setVisibility(View.GONE);
        }
    }

    /* Inner classes */

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.exchange_coins_get_textView) TextView getTextView;
        @BindView(R.id.exchange_coins_exchange_textView) TextView exchangeTextView;
        @BindView(R.id.exchange_coins_coin_textView) TextView coinsTextView;
        @BindView(R.id.exchange_coins_corner_banner) ImageView discountBanner;
        @BindView(R.id.exchange_coins_corner_banner_text) TextView discountBannerText;
        /* Class lifecycle */

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
