/*
 * Shows one bonus row in the coins dialog, with the bonus description, its prize and an icon.
 * Tapping an uncompleted bonus posts an OnUserBonusSelectedEvent on the app bus. The list-style
 * getView path and the recycler-style bindViewHolder path both end in the same private binder, so
 * either adapter style shows the same content. A completed bonus swaps the icon, hides the prize
 * and the arrow, and only logs when tapped.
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
import com.evbevia.beepme.model.entities.UserBonus;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.getMoreCoinsDialog.GetMoreCoinsList;
import com.evbevia.beepme.ui.busEvents.OnUserBonusSelectedEvent;

import timber.log.Timber;

public class BonusItem implements IMultipleAdapterItem {

    private UserBonus bonus;

    /**
     * Set by GetMoreCoinsList for the last bonus of its group, and decides whether the bottom
     * divider is shown.
     */
    private boolean isLast;

    public BonusItem(UserBonus bonus, boolean isLast) {

        this.bonus = bonus;
        this.isLast = isLast;
    }

    @Override
    public int getItemViewType() {

        // Returns ordinal 0, the view type shared by every bonus row.
        return GetMoreCoinsList.ItemType.GET_MORE_COINS.ordinal();
    }

    @Override
    public View getView(LayoutInflater layoutInflater, View view, ViewGroup viewGroup) {

        // A non-null view is a recycled row, so it is rebound rather than inflated again. A new
        // holder is still made for it on each call.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.list_row_get_more_coins, viewGroup, false);
        }

        ViewHolder viewHolder = new ViewHolder(view);
        bindViewHolder(viewHolder);

        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {

        // The cast throws ClassCastException if given a holder from another row type.
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder(ViewHolder viewHolder) {

        // The listener is replaced on each bind so that a recycled row acts on the bonus it now
        // shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bonus.isCompleted()) {
                    Timber.d("bonus completed by user");
                } else {
                    EvbeVia.BUS.post(new OnUserBonusSelectedEvent(bonus));
                }
            }
        });

        viewHolder.bonusDescription.setText(bonus.getDescription());

        // For example, a prize of 50 shows as "+50".
        viewHolder.bonusWinningPrize.setText("+" + bonus.getWinningPrize());
        // GONE, rather than INVISIBLE, also frees the space the prize takes up on completed rows.
        viewHolder.bonusWinningPrize.setVisibility(bonus.isCompleted() ? View.GONE : View.VISIBLE);

        // INVISIBLE keeps the divider's space, so the last row stays the same height as the
        // others.
        viewHolder.bottomDivider.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);

        bindIcon(viewHolder);
    }

    private void bindIcon(ViewHolder viewHolder) {

        viewHolder.bonusIcon.setImageResource(bonus.isCompleted()
                ? R.drawable.ic_bonus_completed_icon
                : R.drawable.ic_coin_top_22x22dp);

        viewHolder.bonusArrow.setVisibility(bonus.isCompleted()
                ? View.INVISIBLE
                : View.VISIBLE);

        // The debug line is filled with the bonus name and its counts but always stays hidden.
        viewHolder.debugTextView.setVisibility(View.GONE);

        viewHolder.debugTextView.setText(
                bonus.getName()+ " ,max " + bonus.getMaxNumOfTimes() + ", now " + bonus.getNumOfTimes());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bonus_icon)
        ImageView bonusIcon;

        @BindView(R.id.bonus_arrow_imageView)
        ImageView bonusArrow;

        @BindView(R.id.bonus_description)
        TextView bonusDescription;

        @BindView(R.id.bonus_winning_prize)
        TextView bonusWinningPrize;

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
