/*
 * Shows the single buy-coins row placed under the dialog's title header. Tapping it posts an
 * OnBuyCoinsClickedEvent on the app bus, and its subtitle follows the app user's gender flag.
 * getView serves list-style adapters and bindViewHolder serves recycler-style ones, and both end
 * in the private binder.
 */
package com.evbevia.beepme.ui.adapters.getMoreCoinsDialog.items;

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
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.getMoreCoinsDialog.GetMoreCoinsList;
import com.evbevia.beepme.ui.busEvents.OnBuyCoinsClickedEvent;

public class BuyCoinsItem implements IMultipleAdapterItem {

    @Override
    public int getItemViewType() {

        // Ordinal 2 keeps this row's recycled views apart from those of bonus rows and header
        // rows.
        return GetMoreCoinsList.ItemType.BUY_COINS.ordinal();
    }

    @Override
    public View getView(LayoutInflater layoutInflater, View view, ViewGroup viewGroup) {

        // The row is inflated only when no recycled view is passed in; otherwise the given view is
        // rebound.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.list_row_get_more_coins_buy_coins, viewGroup, false);
        }

        ViewHolder viewHolder = new ViewHolder(view);
        bindViewHolder(viewHolder);

        return view;
    }

    @Override public void bindViewHolder(RecyclerView.ViewHolder holder) {

        // Throws ClassCastException if given a holder from another row type.
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder(ViewHolder viewHolder) {


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The event is posted with null as its argument.
                EvbeVia.BUS.post(new OnBuyCoinsClickedEvent(null));
            }
        });

        viewHolder.bonusDescription.setText(EvbeVia.appUser().isMale()
                ? R.string.get_more_coins_dialog_buy_coins_subtitle_male
                : R.string.get_more_coins_dialog_buy_coins_subtitle_female);

        // GONE removes the divider and its space entirely, unlike bonus rows, which keep the space
        // by using INVISIBLE.
        viewHolder.bottomDivider.setVisibility(View.GONE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bonus_icon)
        ImageView bonusIcon;

        @BindView(R.id.bonus_arrow_imageView)
        ImageView bonusArrow;

        @BindView(R.id.bonus_description)
        TextView bonusDescription;

        @BindView(R.id.bottom_divider)
        View bottomDivider;

        @BindView(R.id.debug_textView)
        TextView debugTextView;

        ViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
