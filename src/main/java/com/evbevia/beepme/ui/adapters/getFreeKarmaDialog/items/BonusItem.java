/*
 * Represents one bonus row in the free karma dialog. It holds the bonus and whether it ends its
 * section, fills a row with the description, a status icon and an arrow, hides the divider on the
 * last row, and on tap posts a selection event for bonuses not yet completed. Rows come either
 * from getView, which inflates or reuses a view, or from the holder entry point used by
 * RecyclerView.
 */
package com.evbevia.beepme.ui.adapters.getFreeKarmaDialog.items;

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
import com.evbevia.beepme.ui.adapters.getFreeKarmaDialog.GetFreeKarmaList;
import com.evbevia.beepme.ui.busEvents.OnUserBonusSelectedEvent;

import timber.log.Timber;

public class BonusItem implements IMultipleAdapterItem {

    private UserBonus bonus;
    /**
     * True only for the last bonus in its section; it hides that row's bottom divider.
     */
    private boolean lastItem;

    public BonusItem (UserBonus bonus, boolean lastItem) {
        this.bonus = bonus;
        this.lastItem = lastItem;
    }

    @Override
    public int getItemViewType() {
        return GetFreeKarmaList.ItemType.GET_FREE_KARMA.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {

        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_row_get_free_karma, parent, false);

        bindViewHolder(new ViewHolder(convertView));

        return convertView;
    }

    @Override
    public void bindViewHolder (RecyclerView.ViewHolder holder) {
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder (ViewHolder holder) {

        // The listener captures this item's bonus, so a reused row is retargeted each time it is
        // bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Completed bonuses only log on tap; others post OnUserBonusSelectedEvent on the
                // app bus.
                if (bonus.isCompleted())
                    Timber.d("bonus completed by user");
                else
                    EvbeVia.BUS.post(new OnUserBonusSelectedEvent(bonus));
            }
        });

        holder.bonusDescription.setText(bonus.getDescription());
        holder.bottomDivider.setVisibility(lastItem ? View.INVISIBLE : View.VISIBLE);

        bindStatus(holder);
    }

    private void bindStatus (ViewHolder holder) {

        holder.heartIcon.setImageResource(bonus.isCompleted() ? R.drawable.ic_bonus_completed_icon : R.drawable.ic_get_free_karma_available_heart);
        holder.bonusArrow.setImageResource(R.drawable.ic_datetime_picler_right_arrow);
        // Completed bonuses hide the arrow with INVISIBLE, so the row keeps its layout width.
        holder.bonusArrow.setVisibility(bonus.isCompleted() ? View.INVISIBLE : View.VISIBLE);

        // The debug line stays hidden; its text reads like "name ,max 3, now 1" for a bonus
        // allowed three times and done once.
        holder.debugTextView.setVisibility(View.GONE);
        holder.debugTextView.setText(bonus.getName() + " ," + "max " + bonus.getMaxNumOfTimes() + ", now " + bonus.getNumOfTimes());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.get_free_karma_row_heart) ImageView heartIcon;
        @BindView(R.id.get_free_karma_row_arrow_image) ImageView bonusArrow;
        @BindView(R.id.get_free_karma_row_bonus_description) TextView bonusDescription;
        @BindView(R.id.get_free_karma_row_bottom_divider) View bottomDivider;
        @BindView(R.id.get_free_karma_row_debug_textView) TextView debugTextView;

        ViewHolder(View rowView) {

            super(rowView);
            ButterKnife.bind(this, rowView);
        }
    }

}
