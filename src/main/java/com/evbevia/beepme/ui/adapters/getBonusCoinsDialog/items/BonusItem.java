/*
 * Renders one user bonus row in the bonus coins dialog and keeps its countdown current.
 * bindViewHolder stores the holder, tags the row with this item, and shows one of three states: an
 * arrow for an uncompleted bonus, a V mark for a completed one-off bonus, or a minutes:seconds
 * timer for a completed interval bonus. refresh and startCountdown touch the stored holder only
 * while the row's tag still points at this item, so a holder since rebound to another bonus is
 * left alone. A tap posts OnUserBonusSelectedEvent for an uncompleted bonus and only logs for a
 * completed one.
 */
package com.evbevia.beepme.ui.adapters.getBonusCoinsDialog.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.UserBonus;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.getBonusCoinsDialog.GetBonusCoinsList;
import com.evbevia.beepme.ui.busEvents.OnUserBonusSelectedEvent;

import org.joda.time.DateTime;

import timber.log.Timber;

public class BonusItem implements IMultipleAdapterItem {
    private UserBonus bonus;
    private boolean clickable;
    /**
     * This is the last holder bound to this item. It may since have been rebound elsewhere, which
     * is why every later use compares the row tag first.
     */
    private ViewHolder viewHolder;
    /**
     * Reset from the bonus on each startCountdown call and used only to compute the time left.
     */
    private DateTime availableDateTime;


    public BonusItem(UserBonus bonus, boolean clickable) {
        this.bonus = bonus;
        this.clickable = clickable;
    }

    @Override
    public int getItemViewType() {
        return GetBonusCoinsList.ItemType.BONUS_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View view, ViewGroup parent) {
        // Only a null view is inflated. A passed-in view is reused, and a new ViewHolder is still
        // created and bound on every call.
        if (view == null)
            view = inflater.inflate(R.layout.list_row_get_bonus_coins_bonus, parent, false);
        bindViewHolder(new ViewHolder(view));
        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder vh) {
        bindViewHolder((ViewHolder) vh);
    }

    private void bindViewHolder(ViewHolder vh) {

        viewHolder = vh;
        // The tag key is the bonus_icon id and the value is this item. refresh and startCountdown
        // compare it with == to tell whether the row still belongs to this item.
        vh.itemView.setTag(R.id.bonus_icon, this);

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bonus is read when the tap happens, so the outcome follows the bonus state
                // at that moment, not at bind time.
                if (bonus.isCompleted()) {

                    Timber.d("bonus completed by user");
                } else {
                    EvbeVia.BUS.post(new OnUserBonusSelectedEvent(bonus));
                }


            }
        });


        // The icon grows with the coin count: up to 1 gets the single coin, below 3 the small
        // pile, below 8 the medium pile, below 13 the large pile, and anything higher keeps the
        // extra-large default. For example, 5 coins fails the first two tests and passes below 8,
        // giving the medium pile.
        int bonusResource = R.drawable.ic_bonus_coins_pile_xl;

        if (bonus.getBeepCoins() <= 1) {
            bonusResource = R.drawable.ic_coin_top_18x18dp;
        } else if (bonus.getBeepCoins() < 3) bonusResource = R.drawable.ic_bonus_coins_pile_sm;
        else if (bonus.getBeepCoins() < 8) bonusResource = R.drawable.ic_bonus_coins_pile_med;
        else if (bonus.getBeepCoins() < 13) bonusResource = R.drawable.ic_bonus_coins_pile_large;

        vh.bonusIcon.setImageResource(bonusResource);

        vh.bonusDescription.setText(bonus.getDescription());
        // Every branch sets all three indicator visibilities, so a recycled row shows nothing left
        // over from its previous bonus. The interval case does this inside startCountdown, whose
        // tag check passes here because the holder and tag were just set above.
        if (bonus.isCompleted()) {


            if (bonus.isIntervalBonus()) {
                startCountdown();

            } else {
                vh.bonusArrow.setVisibility(View.GONE);
                vh.bonusV.setVisibility(View.VISIBLE);
                vh.bonusCountDownTimer.setVisibility(View.GONE);
            }

        } else {

            vh.bonusArrow.setVisibility(View.VISIBLE);
            vh.bonusV.setVisibility(View.GONE);
            vh.bonusCountDownTimer.setVisibility(View.GONE);


        }

    }


    public void refresh() {
        // This will be called every second to check if any time bonus is
        // ready and if so, update its row

        if (bonus.isIntervalBonus()) {

            // Once an interval bonus reads as not completed, the row switches from the timer to
            // the arrow. While it stays completed, the timer text is recomputed on each tick.
            if (!bonus.isCompleted()) {

                if (viewHolder != null && viewHolder.itemView.getTag(R.id.bonus_icon) == this) {
                    viewHolder.bonusArrow.setVisibility(View.VISIBLE);
                    viewHolder.bonusV.setVisibility(View.GONE);
                    viewHolder.bonusCountDownTimer.setVisibility(View.GONE);
                }

            } else {
                startCountdown();
            }

        }

    }

    private void startCountdown() {

        availableDateTime = bonus.getAvailableDateTime();

        // The cast applies before the modulo, so seconds is the whole seconds left modulo 60,
        // while minutes is not wrapped at 60. For example, 125000 ms gives 125 % 60 = 5 seconds
        // and 2 minutes, shown as 2:05; 3725000 ms shows as 62:05.
        long diffInMilliSeconds = availableDateTime.getMillis() - System.currentTimeMillis();
        int seconds = (int) (diffInMilliSeconds / 1000) % 60;
        int minutes = (int) (diffInMilliSeconds / (1000 * 60));


        if (viewHolder != null && viewHolder.itemView.getTag(R.id.bonus_icon) == this) {
            viewHolder.bonusCountDownTimer.setVisibility(View.VISIBLE);
            viewHolder.bonusV.setVisibility(View.GONE);
            viewHolder.bonusArrow.setVisibility(View.GONE);
            // Formatted with the app's own locale, with the seconds padded to two digits.
            viewHolder.bonusCountDownTimer.setText(String.format(AppLocale.getBeepMeLocale().getLocale(), "%d:%02d", minutes, seconds));
        }

    }


    /**
     * This is an inner, non-static class, so each holder also references the BonusItem that
     * created it. ButterKnife.bind fills the six view fields from the row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bonus_icon)
        ImageView bonusIcon;

        @BindView(R.id.bonus_arrow_imageView)
        ImageView bonusArrow;
        @BindView(R.id.bonus_v_imageView)
        ImageView bonusV;

        @BindView(R.id.bonus_timer)
        TextView bonusCountDownTimer;
        @BindView(R.id.bonus_description)
        TextView bonusDescription;
        @BindView(R.id.debug_textView)
        TextView debugTextView;


        ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

        }


    }

}
