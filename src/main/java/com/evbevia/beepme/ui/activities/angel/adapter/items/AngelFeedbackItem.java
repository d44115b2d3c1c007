/*
 * One feedback answer row: holds a string resource id and a selected flag, and draws itself into a
 * reused list row whose holder is stored as the row view's tag. getView inflates a row only when
 * there is none to reuse, then binds the icon and text from the current state. Changing the flag
 * does not touch any view, so a change shows only after the list redraws.
 */
package com.evbevia.beepme.ui.activities.angel.adapter.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.angel.adapter.AngelFeedbackItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

public class AngelFeedbackItem implements IMultipleAdapterItem {
    private boolean selected = false;
    private int textResId = 0;

    public AngelFeedbackItem(int textResId) {
        this.textResId = textResId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Flips the flag and returns the new value; the fragment uses it to enable send on select and
     * disable it on deselect.
     */
    public boolean toggleSelected() {
        selected = !selected;
        return selected;
    }

    public int getTextResId() {
        return textResId;
    }

    @Override
    public int getItemViewType() {
        // Always 0, the single ANSWER type.
        return AngelFeedbackItemList.ItemType.ANSWER.ordinal();
    }

    @Override
    public View getView(final LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row can be reused, so a new one is inflated and its holder
        // kept as the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_angel_feedback_answer, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Reused rows come from this same layout, so their tag is the holder set at inflation.
            holder = (ViewHolder)convertView.getTag();
        }
        bindViewHolder(holder);
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // Class.cast throws ClassCastException if the holder is not this item's ViewHolder.
        bindViewHolder(ViewHolder.class.cast(holder));
    }

    private void bindViewHolder(AngelFeedbackItem.ViewHolder holder) {
        // Picks the checked icon when selected and the unselected icon otherwise, so the icon
        // always matches the flag at bind time.
        holder.selectionIcon.setImageResource(isSelected()
                ? R.drawable.checkbox_round_checked_blue
                : R.drawable.ic_invite_friends_item_non_selected);
        holder.answerTextView.setText(textResId);
    }

    /**
     * Not static, so each holder refers to the item that created it; binding still reads state
     * only from the item doing the binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.answer_radio_button)
        ImageView selectionIcon;

        @BindView(R.id.answer_textView)
        TextView answerTextView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
