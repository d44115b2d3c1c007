/*
 * Shows the in-list rating card, with five stars and a close button, and reports the user's choice
 * to the groups-tab navigation listener. A row is bound either through getView, which inflates the
 * layout when no recycled view is given, or through the RecyclerView bindViewHolder. Both end in
 * the private bindViewHolder, which sets the title and question text, repaints the stars and
 * attaches click listeners. The chosen rating lives on the item, not on the holder. A star click
 * stores the rating, repaints the stars and passes the rating to onItemSelectedAt, while the close
 * button calls onItemSelected instead.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.GroupsItemList;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.GroupsTabFragmentPresenter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;

/**
 * Acts as the single click listener for all five star containers and tells them apart by view id
 * in onClick.
 */
public class RateAppItem implements View.OnClickListener, IMultipleAdapterItem {
    private static final String logTag = RateAppItem.class.getSimpleName();

    /**
     * Holder bound most recently. updateStars paints this holder, so it must be set before any
     * repaint.
     */
    private ViewHolder viewHolder;

    /**
     * May be null. Every call on it in this class is guarded, so with no listener a click only
     * repaints the stars.
     */
    private GroupsTabFragmentPresenter.OnNavigationClickListeners navigationListener;

    /**
     * Stays 0 until a star is clicked, and 0 leaves every star grey; after a star click it is 1 to
     * 5.
     */
    private int selectedRating;

    public RateAppItem(GroupsTabFragmentPresenter.OnNavigationClickListeners navigationListener) {
        this.navigationListener = navigationListener;
    }

    @Override
    public int getItemViewType() {
        return GroupsItemList.ItemType.RATE_APP.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and only rebound. Inflating with attachToRoot false
        // leaves adding the row to parent to the caller.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_groups_rate_app, parent, false);
        }

        bindViewHolder(new ViewHolder(convertView));

        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // The cast throws ClassCastException if the adapter passes a holder of another item type.
        bindViewHolder((ViewHolder) holder);
    }

    @Override
    public void onClick(View v) {
        // An id other than the five star containers leaves selectedRating unchanged, yet the
        // repaint and the listener call below still run with the old value.
        switch (v.getId()) {
            case R.id.rate_1_star_container:
                selectedRating = 1;
                break;
            case R.id.rate_2_star_container:
                selectedRating = 2;
                break;
            case R.id.rate_3_star_container:
                selectedRating = 3;
                break;
            case R.id.rate_4_star_container:
                selectedRating = 4;
                break;
            case R.id.rate_5_star_container:
                selectedRating = 5;
                break;
        }
        updateStars();
        if (navigationListener != null) {
            // The second argument carries the rating, for example 4 after the fourth star's
            // container is clicked.
            navigationListener.onItemSelectedAt(GroupsItemList.ItemType.RATE_APP, selectedRating);
        }
    }

    private void bindViewHolder(ViewHolder holder) {
        this.viewHolder = holder;
        // Both texts take the male string when EvbeVia.appUser().isMale() is true and the female
        // one otherwise.
        this.viewHolder.rateAppTitle.setText(EvbeVia.appUser().isMale() ?
                R.string.settings_tab_rate_app_item_title_male
                : R.string.settings_tab_rate_app_item_title_female);
        this.viewHolder.rateAppQuestion.setText(EvbeVia.appUser().isMale() ?
                R.string.settings_tab_rate_app_item_question_male
                : R.string.settings_tab_rate_app_item_question_female);

        // Repainting on every bind restores the stored rating on a reused row, because the rating
        // is held by the item rather than by the views.
        updateStars();
        this.viewHolder.rate1StarContainer.setOnClickListener(this);
        this.viewHolder.rate2StarContainer.setOnClickListener(this);
        this.viewHolder.rate3StarContainer.setOnClickListener(this);
        this.viewHolder.rate4StarContainer.setOnClickListener(this);
        this.viewHolder.rate5StarContainer.setOnClickListener(this);
        // The close button gets its own listener, so its clicks never reach onClick above and
        // never change the rating.
        this.viewHolder.xButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigationListener != null) {
                    navigationListener.onItemSelected(GroupsItemList.ItemType.RATE_APP);
                }
            }
        });
    }

    private void updateStars() {
        // All five stars go grey first, so lowering the rating, say from 5 to 2, turns the higher
        // stars back to grey.
        this.viewHolder.rate5StarImageView.setImageResource(R.drawable.ic_rate_app_star_grey);
        this.viewHolder.rate4StarImageView.setImageResource(R.drawable.ic_rate_app_star_grey);
        this.viewHolder.rate3StarImageView.setImageResource(R.drawable.ic_rate_app_star_grey);
        this.viewHolder.rate2StarImageView.setImageResource(R.drawable.ic_rate_app_star_grey);
        this.viewHolder.rate1StarImageView.setImageResource(R.drawable.ic_rate_app_star_grey);
        // cases fall through so every star up to the selected rating turns gold
        switch (selectedRating) {
            case 5:
                this.viewHolder.rate5StarImageView.setImageResource(R.drawable.ic_rate_app_star_gold);

            case 4:
                this.viewHolder.rate4StarImageView.setImageResource(R.drawable.ic_rate_app_star_gold);

            // Example: selectedRating 3 enters at this case and runs cases 3, 2 and 1, so stars
            // one to three turn gold and stars four and five stay grey.
            case 3:
                this.viewHolder.rate3StarImageView.setImageResource(R.drawable.ic_rate_app_star_gold);

            case 2:
                this.viewHolder.rate2StarImageView.setImageResource(R.drawable.ic_rate_app_star_gold);
            case 1:
                this.viewHolder.rate1StarImageView.setImageResource(R.drawable.ic_rate_app_star_gold);
            // The starting value 0, and any value outside 1 to 5, matches no case and leaves all
            // stars grey.
            default:
                break;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rate_1_star_container) RelativeLayout rate1StarContainer;
        @BindView(R.id.rate_1_imageView) ImageView rate1StarImageView;

        @BindView(R.id.rate_2_star_container) RelativeLayout rate2StarContainer;
        @BindView(R.id.rate_2_imageView) ImageView rate2StarImageView;

        @BindView(R.id.rate_3_star_container) RelativeLayout rate3StarContainer;
        @BindView(R.id.rate_3_imageView) ImageView rate3StarImageView;

        @BindView(R.id.rate_4_star_container) RelativeLayout rate4StarContainer;
        @BindView(R.id.rate_4_imageView) ImageView rate4StarImageView;

        @BindView(R.id.rate_5_star_container) RelativeLayout rate5StarContainer;
        @BindView(R.id.rate_5_imageView) ImageView rate5StarImageView;

        @BindView(R.id.rate_app_title) TextView rateAppTitle;
        @BindView(R.id.rate_app_question) TextView rateAppQuestion;
        @BindView(R.id.rate_app_x_button) ImageView xButton;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
