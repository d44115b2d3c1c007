package com.evbevia.beepme.ui.activities.declineRideRequest.adapter.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.declineRideRequest.adapter.DeclineRideItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

/**
 * One predefined reason row. Selection lives in the item rather than the view, so a recycled row
 * is redrawn from it on every bind.
 */
public class DeclineRideReasonItem implements IMultipleAdapterItem {
    private boolean selected = false;
    private int reasonResId;

    public DeclineRideReasonItem(int reasonResId) {
        this.reasonResId = reasonResId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Flips the selection and returns the new state.
     */
    public boolean toggleSelected() {
        return selected = !selected;
    }

    public int getReasonResId() {
        return reasonResId;
    }

    @Override
    public int getItemViewType() {
        return DeclineRideItemList.ItemType.REASON.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // A non-null view must come from this layout, because its tag is cast to ViewHolder.
        if (view == null) {
            view = inflater.inflate(R.layout.list_row_decline_ride_reason, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        bindHolder(holder);

        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // The holder must be this class's ViewHolder, or the cast throws ClassCastException.
        bindHolder((ViewHolder) holder);
    }

    private void bindHolder(ViewHolder holder) {
        holder.selectionIcon.setImageResource(
                isSelected() ? R.drawable.checkbox_round_checked_blue : R.drawable.ic_invite_friends_item_non_selected
        );
        holder.reasonTextView.setText(reasonResId);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.reason_radio_button)
        ImageView selectionIcon;
        @BindView(R.id.reason_textView)
        TextView reasonTextView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
