/*
 * Renders one bonus row in the unlock-post-for-free dialog: the description, a lock or completed
 * icon, an arrow, a bottom divider and a hidden debug label. The list-view path (getView) and the
 * RecyclerView path (bindViewHolder) both lead to one private bind method. That method also
 * attaches a click handler that posts an OnUserBonusSelectedEvent on the app bus for a bonus not
 * yet completed. Row state is read from the UserBonus at bind time, so a change in the bonus shows
 * only after the row is bound again.
 */
package com.evbevia.beepme.ui.adapters.unlockPostForFreeDialog.items;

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
import com.evbevia.beepme.ui.adapters.unlockPostForFreeDialog.UnlockPostForFreeList;
import com.evbevia.beepme.ui.busEvents.OnUserBonusSelectedEvent;

import timber.log.Timber;

public class BonusItem implements IMultipleAdapterItem {

    private UserBonus bonus;
    /**
     * Set by UnlockPostForFreeList for the final bonus of its section; it hides the divider under
     * that row.
     */
    private boolean isLast;

    public BonusItem(UserBonus bonus, boolean isLast) {
        this.bonus = bonus;
        this.isLast = isLast;
    }

    @Override
    public int getItemViewType() {
        return UnlockPostForFreeList.ItemType.UNLOCK_POST_FOR_FREE.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View view, ViewGroup viewGroup) {
        // Reuses the given view when there is one, but still builds a new ViewHolder each time,
        // which repeats the view lookups.
        if (view == null)
            view = inflater.inflate(R.layout.list_row_unlock_post_for_free, viewGroup, false);
        bindViewHolder(new ViewHolder(view));
        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // The cast assumes the holder was created for this item's view type; a holder of another
        // class throws ClassCastException.
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder(ViewHolder viewHolder) {

        // A new listener replaces any listener left on a reused row, so a recycled view cannot act
        // for the bonus it showed before.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Completion is read at click time, so only a bonus still uncompleted when tapped
                // leads to an OnUserBonusSelectedEvent being handed to EvbeVia.BUS.
                if (bonus.isCompleted()) {
                    Timber.d("bonus completed by user", new Object[0]);
                } else {
                    /* On bonus NOT completed - do action */
                    EvbeVia.BUS.post(new OnUserBonusSelectedEvent(bonus));
                }
            }
        });

        viewHolder.bonusDescription.setText(bonus.getDescription());
        // INVISIBLE rather than GONE keeps the divider's space, so the last row keeps the same
        // height as the others.
        viewHolder.bottomDivider.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);

        bindBonusState(viewHolder);
    }

    private void bindBonusState(ViewHolder viewHolder) {

        // Completed bonuses show the completed icon and hide the arrow, while uncompleted ones
        // show the lock and the arrow, which matches which rows act on click.
        viewHolder.lockIcon.setImageResource(bonus.isCompleted() ? R.drawable.ic_bonus_completed_icon : R.drawable.ic_unlock_post_for_free_lock);
        viewHolder.bonusArrow.setImageResource(R.drawable.ic_datetime_picler_right_arrow);
        viewHolder.bonusArrow.setVisibility(bonus.isCompleted() ? View.INVISIBLE : View.VISIBLE);

        viewHolder.debugTextView.setVisibility(View.GONE);

        // The label is filled even though it is hidden; a bonus named Share used once out of three
        // gives "Share ,max 3, now 1".
        String txt = bonus.getName() + " ,max " + bonus.getMaxNumOfTimes() + ", now " + bonus.getNumOfTimes();

        viewHolder.debugTextView.setText(txt);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.unlock_post_for_free_row_lock)
        ImageView lockIcon;
        @BindView(R.id.unlock_post_for_free_row_arrow_image)
        ImageView bonusArrow;
        @BindView(R.id.unlock_post_for_free_row_bonus_description)
        TextView bonusDescription;
        @BindView(R.id.unlock_post_for_free_row_bottom_divider)
        View bottomDivider;
        @BindView(R.id.unlock_post_for_free_row_debug_textView)
        TextView debugTextView;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
