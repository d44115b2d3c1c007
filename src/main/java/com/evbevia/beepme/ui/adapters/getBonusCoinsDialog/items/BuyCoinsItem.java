/*
 * Renders the buy-coins row of the bonus coins dialog. The row shows three coin packs of 50, 150
 * and 250 with their store prices, a saving percentage for the two larger packs, and a more link.
 * Prices come from SkuDetails objects read from the EvbeVia.SharedPref preferences under the three
 * pack keys, and the row is filled only when all three are present. Each tap posts
 * OnBuyCoinsClickedEvent on the app bus with the tapped pack's key, or null for the more link; the
 * item itself starts no purchase.
 */
package com.evbevia.beepme.ui.adapters.getBonusCoinsDialog.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.getBonusCoinsDialog.GetBonusCoinsList;
import com.evbevia.beepme.ui.busEvents.OnBuyCoinsClickedEvent;
import com.evbevia.beepme.util.InAppBilling.SkuDetails;
import com.evbevia.beepme.util.SharedPrefUtil;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.text.DecimalFormat;

import timber.log.Timber;

public class BuyCoinsItem implements IMultipleAdapterItem {

    /**
     * The pattern prints at most one decimal place and drops a trailing zero, so 16.666 becomes
     * 16.7 and 20.0 becomes 20.
     */
    private static final DecimalFormat percentFormat = new DecimalFormat("##.#");


    @Override
    public int getItemViewType() {
        return GetBonusCoinsList.ItemType.BUY_COINS.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View view, ViewGroup parent) {
        // Only a null view is inflated. A reused view still gets a new ViewHolder and a full bind.
        if (view == null)
            view = inflater.inflate(R.layout.list_row_get_bonus_coins_buy_coins, parent, false);
        bindViewHolder(new ViewHolder(view));
        return view;
    }


    @Override
    public void bindViewHolder(RecyclerView.ViewHolder vh) {
        bindViewHolder((ViewHolder) vh);
    }

    private void bindViewHolder(ViewHolder vh) {

        SkuDetails skuDetails50, skuDetails150, skuDetails250;

        try {
            // Details are read from preferences on every bind. Each key is the same string its
            // click handler posts, so one key names a pack both in storage and in the event.
            skuDetails50 = SharedPrefUtil.getObject(FlowManager.getContext(), "EvbeVia.SharedPref", "buy_beep_coins_50", null, SkuDetails.class);
            skuDetails150 = SharedPrefUtil.getObject(FlowManager.getContext(), "EvbeVia.SharedPref", "buy_beep_coins_150", null, SkuDetails.class);
            skuDetails250 = SharedPrefUtil.getObject(FlowManager.getContext(), "EvbeVia.SharedPref", "buy_beep_coins_250", null, SkuDetails.class);

            // If any pack is missing, the method returns before setting listeners or text, so the
            // row keeps whatever the layout or an earlier bind left in it.
            if (skuDetails50 == null || skuDetails150 == null || skuDetails250 == null) {
                return;
            }




        } catch (IllegalStateException ex) {
            // An IllegalStateException during the reads is logged, and the row is left unbound,
            // the same as for a missing pack.
            Timber.e(ex, ex.getMessage());
            return;
        }


        vh.moreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only event posted here without a pack key.
                EvbeVia.BUS.post(new OnBuyCoinsClickedEvent(null));
            }
        });

        vh.buy50CoinsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new OnBuyCoinsClickedEvent("buy_beep_coins_50"));
            }
        });

        vh.buy150CoinsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new OnBuyCoinsClickedEvent("buy_beep_coins_150"));
            }
        });
        vh.buy250CoinsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new OnBuyCoinsClickedEvent("buy_beep_coins_250"));
            }
        });

        // Pack sizes are fixed text and match the 50, 150 and 250 divisors used in the savings
        // below.
        vh.buy50CoinsNumber.setText("50");
        vh.buy150CoinsNumber.setText("150");
        vh.buy250CoinsNumber.setText("250");

        vh.buy50CoinsPrice.setText(skuDetails50.getPrice());
        vh.buy150CoinsPrice.setText(skuDetails150.getPrice());
        vh.buy250CoinsPrice.setText(skuDetails250.getPrice());

        // The saving compares per-coin prices with the 50 pack: 1 minus their ratio, times 100,
        // and the currency units cancel in the ratio. For example, 50 coins at 5.00 and 150 at
        // 12.00 give per-coin prices of 0.10 and 0.08, a ratio of 0.8, a saving of 20, shown as
        // 20%.
        double savePrecent150 = (double) ( 1 - ((skuDetails150.getPriceAmount()/150.0) / (skuDetails50.getPriceAmount()/50.0))) * 100;
        vh.buy150CoinsDiscountBannerText.setText(percentFormat.format(savePrecent150) + "%");

        // Same formula for the 250 pack. For example, 50 at 5.00 and 250 at 17.50 give per-coin
        // prices of 0.10 and 0.07, a saving of about 30, formatted as 30%.
        double savePrecent250 = (double) ( 1 - ((skuDetails250.getPriceAmount()/250.0) / (skuDetails50.getPriceAmount()/50.0))) * 100;
        vh.buy250CoinsDiscountBannerText.setText(percentFormat.format(savePrecent250) + "%");

    }

    /**
     * Fields are grouped by pack. Each pack's container, count, price and banner must stay in step
     * with the lookups in the binding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.more_textView)
        TextView moreTextView;

        //50 coins
        @BindView(R.id.buy_50_coins_container)
        RelativeLayout buy50CoinsButton;

        @BindView(R.id.buy_50_coins_number)
        TextView buy50CoinsNumber;

        @BindView(R.id.buy_50_coins_button)
        TextView buy50CoinsPrice;

        @BindView(R.id.buy_50_coins_corner_banner_text)
        TextView buy50CoinsDiscountBannerText;

        //150 coins
        @BindView(R.id.buy_150_coins_container)
        RelativeLayout buy150CoinsButton;

        @BindView(R.id.buy_150_coins_number)
        TextView buy150CoinsNumber;

        @BindView(R.id.buy_150_coins_button)
        TextView buy150CoinsPrice;

        @BindView(R.id.buy_150_coins_corner_banner_text)
        TextView buy150CoinsDiscountBannerText;

        //250 coins
        @BindView(R.id.buy_250_coins_container)
        RelativeLayout buy250CoinsButton;

        @BindView(R.id.buy_250_coins_number)
        TextView buy250CoinsNumber;

        @BindView(R.id.buy_250_coins_button)
        TextView buy250CoinsPrice;

        @BindView(R.id.buy_250_coins_corner_banner_text)
        TextView buy250CoinsDiscountBannerText;


        ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

        }
    }


}
