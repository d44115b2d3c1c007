/*
 * Shows one bonus in the dialog list and binds it to a row layout. getView inflates the row only
 * when no view is passed in for reuse, wraps the row in a new ViewHolder and runs the same binding
 * that the RecyclerView path uses. Binding sets the description, the divider and the icons that
 * depend on completion. It also sets a click handler that posts a selection event on the app bus
 * only for uncompleted bonuses.
 */
package com.evbevia.beepme.ui.adapters.angelPostForFreeDialog.items;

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
import com.evbevia.beepme.ui.adapters.angelPostForFreeDialog.AngelPostForFreeList;
import com.evbevia.beepme.ui.busEvents.OnUserBonusSelectedEvent;

import timber.log.Timber;

public class BonusItem implements IMultipleAdapterItem {
    private UserBonus bonus;
    /**
     * True for the last row of its section, as set by AngelPostForFreeList; it hides that row's
     * bottom divider.
     */
    private boolean isLastItem;

    public BonusItem(UserBonus bonus, boolean lastItem) {
        this.bonus = bonus;
        this.isLastItem = lastItem;
    }

    @Override
    public int getItemViewType() {
        return AngelPostForFreeList.ItemType.ANGEL_POST_FOR_FREE.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_angel_post_for_free, parent, false);
        }
        // A fresh holder is built on every call because nothing is cached on the reused view, so
        // every call rebinds all the views.
        bindViewHolder(new ViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // The cast succeeds only for this class's ViewHolder; any other holder throws
        // ClassCastException.
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder(ViewHolder holder) {
        // Each bind replaces the listener, so a reused row never keeps the previous bonus's click
        // handling.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking a completed bonus only logs; no event is posted.
                if (bonus.isCompleted()) {
                    Timber.d("bonus completed by user");
                } else {
                    EvbeVia.BUS.post(new OnUserBonusSelectedEvent(bonus));
                }
            }
        });

        holder.bonusDescription.setText(bonus.getDescription());

        // INVISIBLE keeps the divider's space, so the last row keeps the same height as the
        // others.
        holder.bottomDivider.setVisibility(isLastItem ? View.INVISIBLE : View.VISIBLE);

        bindState(holder);
    }

    private void bindState(ViewHolder holder) {
        holder.heartIcon.setImageResource(bonus.isCompleted() ?
                R.drawable.ic_bonus_completed_icon : R.drawable.ic_angel_post_for_free_lock);
        holder.bonusArrow.setImageResource(R.drawable.ic_datetime_picler_right_arrow);
        // The arrow is hidden for completed bonuses but keeps its space, and the lock becomes a
        // completed icon.
        holder.bonusArrow.setVisibility(bonus.isCompleted() ? View.INVISIBLE : View.VISIBLE);

        // The debug line with the name and the max and current counts is filled in but stays
        // hidden because its visibility is GONE.
        holder.debugTextView.setVisibility(View.GONE);
        holder.debugTextView.setText(bonus.getName() + " ,max " + bonus.getMaxNumOfTimes() + ", now " + bonus.getNumOfTimes());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.angel_post_for_free_row_lock)
        ImageView heartIcon;

        @BindView(R.id.angel_post_for_free_row_arrow_image)
        ImageView bonusArrow;

        @BindView(R.id.angel_post_for_free_row_bonus_description)
        TextView bonusDescription;

        @BindView(R.id.angel_post_for_free_row_bottom_divider)
        View bottomDivider;

        @BindView(R.id.angel_post_for_free_row_debug_textView)
        TextView debugTextView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
