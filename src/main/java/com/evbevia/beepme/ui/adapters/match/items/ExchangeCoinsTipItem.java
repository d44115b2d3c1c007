/*
 * Renders the exchange-coins tip row: a title built from five spannable sections laid out as star,
 * space, bold title, space, star, and a subtitle chosen by the user's gender. A tap logs a generic
 * TypeSourceEvent that names the tip, says whether it was the sticky copy and gives the feed as
 * source. It then posts OnClickExchangeCoinsTipEvent on the app bus. As with the other tips,
 * createViewHolder serves RecyclerView and getView serves list adapters, and both end in the
 * private bind.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.route.RouteItemList;
import com.evbevia.beepme.ui.busEvents.OnClickExchangeCoinsTipEvent;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class ExchangeCoinsTipItem implements IMultipleAdapterItem {

    /**
     * Only changes the analytics type label: "sticky tip" when true, "tip" when false.
     */
    private final boolean stickyHeader;

    public ExchangeCoinsTipItem(boolean stickyHeader) {
        this.stickyHeader = stickyHeader;
    }

    public static RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_exchange_coins_tip_item, parent, false);
        return new ExchangeCoinsTipItem.ViewHolder(view);
    }

    @Override
    public int getItemViewType() {
        return RouteItemList.ItemType.EXCHANGE_COINS_TIP.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_exchange_coins_tip_item, parent, false);
        }
        bindViewHolder(new ViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder(@NonNull ViewHolder viewHolder) {
        // Both star sections use the same image, alignment and bottom padding, so the two ends of
        // the title match.
        viewHolder.mExchangeCoinsTipTitle.getSection()
                .setImageResId(R.drawable.ic_free_rides_star)
                .setImageAlignment(1)
                .setImageBottomPadding(2)
                .build();
        // joinWithoutSpaces is called once, after the first section and before the remaining four.
        viewHolder.mExchangeCoinsTipTitle.joinWithoutSpaces();
        // The spaces are explicit one-character text sections, placed between each star and the
        // title.
        viewHolder.mExchangeCoinsTipTitle.getSection()
                .setText(" ")
                .build();
        // Unlike the bonus tip, this title text is bold, sized from beepme_15sp and has no gender
        // variant.
        viewHolder.mExchangeCoinsTipTitle.getSection()
                .setTextRes(R.string.exchange_coins_tip_title)
                .makeBold()
                .setTextSizeRes(R.dimen.beepme_15sp)
                .setBackgroundColorRes(R.color.beepme_primary_text_color_dark)
                .build();
        viewHolder.mExchangeCoinsTipTitle.getSection()
                .setText(" ")
                .build();
        viewHolder.mExchangeCoinsTipTitle.getSection()
                .setImageResId(R.drawable.ic_free_rides_star)
                .setImageAlignment(1)
                .setImageBottomPadding(2)
                .build();
        // A single refreshText after all five builds redraws the title with every section.
        viewHolder.mExchangeCoinsTipTitle.refreshText();
        viewHolder.mExchangeCoinsTipSubTitle.setText(EvbeVia.appUser().isMale() ? R.string.exchange_coins_tip_subtitle_male : R.string.exchange_coins_tip_subtitle_female);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event name and the "feed" source are fixed strings; only the type label
                // depends on stickyHeader.
                EvbeVia.mixPanel.track(TypeSourceEvent
                        .newInstance("exchange coins tip tip clicked", stickyHeader ? "sticky tip" : "tip", "feed"));
                // The bus event carries no data, so listeners cannot tell the sticky copy from the
                // in-list one.
                EvbeVia.BUS.post(new OnClickExchangeCoinsTipEvent());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.exchange_coins_tip_title)
        SpannableTextView mExchangeCoinsTipTitle;

        @BindView(R.id.exchange_coins_tip_subtitle)
        TextView mExchangeCoinsTipSubTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
