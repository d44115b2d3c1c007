/*
 * Fills a ListView with purchase buttons, one per in-app product, each showing a coin amount, an
 * icon and the product's price. create starts with an empty BuyBeepCoinsList, and
 * addBuyCoinsButton appends rows to that same list, which the base ArrayAdapter also holds. A tap
 * on a row posts OnBuyBeepCoinsButtonClickedEvent with the product details and coin count to
 * EvbeVia.BUS, so the purchase itself is left to whoever listens. Rows are recycled through a
 * ViewHolder kept in each view's tag.
 */
package com.evbevia.beepme.ui.adapters.BuyBeepCoinsDialog;

import android.content.Context;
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
import com.evbevia.beepme.ui.adapters.AbstractMultipleLayoutAdapter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.OnBuyBeepCoinsButtonClickedEvent;
import com.evbevia.beepme.util.InAppBilling.SkuDetails;

public class BuyBeepCoinsAdapter extends AbstractMultipleLayoutAdapter {

    private BuyBeepCoinsList list;

    /* Class life cycle */

    public static BuyBeepCoinsAdapter create(Context context, LayoutInflater inflater) {
        return new BuyBeepCoinsAdapter(context, inflater, new BuyBeepCoinsList());
    }

    private BuyBeepCoinsAdapter(
            Context context,
            LayoutInflater inflater,
            BuyBeepCoinsList list
    ) {
        super(context, inflater, list);
        this.list = list;
    }

    /* Interface methods */

    @Override
    public int getViewTypeCount() {
        // One entry per enum constant; with only BUY_COINS_BUTTON this is 1, which every
        // BuyCoinsButton's type must stay below.
        return BuyBeepCoinsList.ItemType.values().length;
    }

    /* Public methods */

    public void addBuyCoinsButton(SkuDetails skuDetails, int coins, int iconResId) {
        // Appends straight to the backing list without notifying the adapter, so call
        // notifyDataSetChanged once the buttons are added to show them.
        list.addBuyCoinsButton(skuDetails, coins, iconResId);
    }

    /* Inner classes */

    public static class BuyBeepCoinsList extends IMultipleAdapterItem.List {

        public enum ItemType {
            BUY_COINS_BUTTON
        }

        /* Public methods */
        public void addBuyCoinsButton(SkuDetails skuDetails, int coins, int iconResId) {
            add(new BuyCoinsButton(skuDetails, coins, iconResId));
        }

        @Override
        public int getItemTypeCount() {
            return ItemType.values().length;
        }
    }

    public static class BuyCoinsButton implements IMultipleAdapterItem {
        private int coins;
        private int iconResId;
        private SkuDetails skuDetails;

        /* Class lifecycle */

        public BuyCoinsButton(SkuDetails skuDetails, int coins, int iconResId) {
            this.skuDetails = skuDetails;
            this.coins = coins;
            this.iconResId = iconResId;
        }

        /* Interface methods */

        @Override
        public int getItemViewType() {
            // Ordinal 0, which stays valid only as long as new enum constants are appended after
            // it.
            return BuyBeepCoinsList.ItemType.BUY_COINS_BUTTON.ordinal();
        }

        @Override
        public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A fresh view gets a new holder stored in its tag; a recycled view already carries
            // one, so the Butter Knife lookup runs once per view, and every row here is a
            // BuyCoinsButton, so the tag cast matches.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_row_buy_coins_button, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            bindViewHolder(viewHolder);
            return convertView;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder) {
            // Throws ClassCastException if the holder was not built by this class's ViewHolder.
            bindViewHolder((ViewHolder) holder);
        }

        /* Private methods */

        private void bindViewHolder(ViewHolder holder) {
            // The listener is replaced on every bind, so a recycled view posts this item's product
            // and not the one it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EvbeVia.BUS.post(new OnBuyBeepCoinsButtonClickedEvent(skuDetails, coins));
                }
            });

            // For example, 500 coins shows as +500.
            holder.coinsTextView.setText("+" + coins);

            holder.coinsPriceTextView.setText(skuDetails.getPrice());

            holder.coinsImageView.setImageResource(iconResId);
        }

        /* Inner classes */

        public class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Package-private so the binding class in the same package can assign these fields.
             */
            @BindView(R.id.coins_textView) TextView coinsTextView;
            @BindView(R.id.coins_imageView) ImageView coinsImageView;
            @BindView(R.id.coins_price_textView) TextView coinsPriceTextView;

            /* Class lifecycle */

            ViewHolder(View itemView) {
                super(itemView);
                // Fills the fields above from itemView; this must happen before bindViewHolder
                // reads them.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
