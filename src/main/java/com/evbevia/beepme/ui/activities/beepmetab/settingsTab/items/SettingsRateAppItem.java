/*
 * A settings-list row where the user rates the app by tapping one of five stars. Its title and
 * question text depend on the app user's gender. The row can be built for a RecyclerView through
 * createViewHolder and bindViewHolder, or for an adapter-view through getView; both paths end in
 * bind. bind stores the holder, sets the texts, paints the stars and registers this item as the
 * click listener for every star. A click turns the tapped container into a rating from 1 to 5,
 * repaints the stars and posts an OnClickRatingSelectedEvent on the app bus. The stored holder is
 * shared state, so bind must run before any star painting.
 */
package com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items;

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
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.SettingsItemAdapter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.OnClickRatingSelectedEvent;

import java.io.Serializable;

/**
 * This item is used to create a row in SettingsTab for rating our app from 1-5 stars
 */
public class SettingsRateAppItem implements View.OnClickListener, IMultipleAdapterItem, Serializable {

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_settings_rate_app, parent, false);
        return new SettingsRateAppItem.ViewHolder(itemView);
    }

    /**
     * Only 1 to 5 lights any star. A rating of 0, or any value outside that range, matches no case
     * in updateStarImages and leaves every star grey.
     */
    private int rating;
    /**
     * The most recently bound holder, which updateStarImages paints. It is null until bind has
     * run, so painting before then throws a NullPointerException.
     */
    private ViewHolder holder;

    public SettingsRateAppItem(int rating) {
        super();
        this.rating = rating;
    }

    @Override
    public int getItemViewType() {
        return SettingsItemAdapter.ItemType.RATE_APP_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A recycled row view is reused as is, and only a missing one is inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_settings_rate_app, parent, false);
        }

        // A new ViewHolder is made on every call, recycled views included, so the view lookups run
        // again each time.
        SettingsRateAppItem.ViewHolder holder = new SettingsRateAppItem.ViewHolder(convertView);
        bind(holder);

        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        bind((SettingsRateAppItem.ViewHolder) holder);
    }

    @Override
    public void onClick(View view) {
        // An id other than the five containers keeps the old rating, but the stars are still
        // repainted and the event is still posted.
        switch (view.getId()) {
            case R.id.rate_1_star_container:
                rating = 1;
                break;
            case R.id.rate_2_star_container:
                rating = 2;
                break;
            case R.id.rate_3_star_container:
                rating = 3;
                break;
            case R.id.rate_4_star_container:
                rating = 4;
                break;
            case R.id.rate_5_star_container:
                rating = 5;
                break;
        }

        updateStarImages();
        // The event carries this item and the rating just chosen, for example 3 after a tap on the
        // third container.
        EvbeVia.BUS.post(new OnClickRatingSelectedEvent(this, rating));
    }

    private void bind(ViewHolder holder) {
        this.holder = holder;
        // Both the title and the question are picked from isMale: one string pair for male users
        // and the other pair for everyone else.
        this.holder.rateAppTitle.setText(EvbeVia.appUser().isMale() ? R.string.settings_tab_rate_app_item_title_male : R.string.settings_tab_rate_app_item_title_female);
        this.holder.rateAppQuestion.setText(EvbeVia.appUser().isMale() ? R.string.settings_tab_rate_app_item_question_male : R.string.settings_tab_rate_app_item_question_female);

        updateStarImages();

        // This single item listens on all five containers, and onClick tells them apart by view
        // id.
        this.holder.rate1StarContainer.setOnClickListener(this);
        this.holder.rate2StarContainer.setOnClickListener(this);
        this.holder.rate3StarContainer.setOnClickListener(this);
        this.holder.rate4StarContainer.setOnClickListener(this);
        this.holder.rate5StarContainer.setOnClickListener(this);
    }

    /**
     * Every star is reset to grey first, so lowering the rating clears stars that were lit before.
     * For example, going from 4 to 2 turns stars 3 and 4 back to grey.
     */
    private void updateStarImages() {
        holder.rate5StarImageView.setImageResource(R.drawable.ic_rate_app_star_grey);
        holder.rate4StarImageView.setImageResource(R.drawable.ic_rate_app_star_grey);
        holder.rate3StarImageView.setImageResource(R.drawable.ic_rate_app_star_grey);
        holder.rate2StarImageView.setImageResource(R.drawable.ic_rate_app_star_grey);
        holder.rate1StarImageView.setImageResource(R.drawable.ic_rate_app_star_grey);

        // cases fall through so every star up to the rating turns gold
        switch (rating) {
            // Example: rating 3 enters at case 3 and gilds stars 3, 2 and 1, while stars 4 and 5
            // stay grey from the reset above.
            case 5:
                holder.rate5StarImageView.setImageResource(R.drawable.ic_rate_app_star_gold);
            case 4:
                holder.rate4StarImageView.setImageResource(R.drawable.ic_rate_app_star_gold);
            case 3:
                holder.rate3StarImageView.setImageResource(R.drawable.ic_rate_app_star_gold);
            case 2:
                holder.rate2StarImageView.setImageResource(R.drawable.ic_rate_app_star_gold);
            case 1:
                holder.rate1StarImageView.setImageResource(R.drawable.ic_rate_app_star_gold);
        }
    }

    /**
     * Holds the row's views. They are filled by ButterKnife's generated binding when the holder is
     * constructed.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rate_1_star_container)
        RelativeLayout rate1StarContainer;

        @BindView(R.id.rate_1_imageView)
        ImageView rate1StarImageView;

        @BindView(R.id.rate_2_star_container)
        RelativeLayout rate2StarContainer;

        @BindView(R.id.rate_2_imageView)
        ImageView rate2StarImageView;

        @BindView(R.id.rate_3_star_container)
        RelativeLayout rate3StarContainer;

        @BindView(R.id.rate_3_imageView)
        ImageView rate3StarImageView;

        @BindView(R.id.rate_4_star_container)
        RelativeLayout rate4StarContainer;

        @BindView(R.id.rate_4_imageView)
        ImageView rate4StarImageView;

        @BindView(R.id.rate_5_star_container)
        RelativeLayout rate5StarContainer;

        @BindView(R.id.rate_5_imageView)
        ImageView rate5StarImageView;

        @BindView(R.id.rate_app_title)
        TextView rateAppTitle;

        @BindView(R.id.rate_app_question)
        TextView rateAppQuestion;

        public ViewHolder(View itemView) {
            super(itemView);
            // The lookups run once, here, so the fields are ready as soon as the constructor
            // returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
