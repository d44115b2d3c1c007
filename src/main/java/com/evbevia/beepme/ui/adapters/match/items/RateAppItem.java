/*
 * Renders a rating prompt row and keeps the chosen rating in the item, not in the view. bind
 * stores the holder, sets the title and question text, redraws the stars and attaches the click
 * listeners. onClick records the tapped star, redraws, and posts the rating on the app bus. Since
 * the item remembers only the last holder it bound, redraws go to that row's views.
 */
package com.evbevia.beepme.ui.adapters.match.items;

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
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.route.RouteItemList;
import com.evbevia.beepme.ui.busEvents.OnClickRatingSelectedEvent;
import com.evbevia.beepme.ui.busEvents.OnClickStickyItemCloseEvent;

/**
 * Route feed row asking for a 1 to 5 star rating of the app. A star tap posts
 * OnClickRatingSelectedEvent with the rating, the close button OnClickStickyItemCloseEvent.
 */
public class RateAppItem implements View.OnClickListener, IMultipleAdapterItem {

    /**
     * The holder shows no data until bindViewHolder runs on it.
     */
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_route_rating_sticky_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 0 until a star is tapped, then 1 to 5.
     */
    private int rating;
    /**
     * This is the holder last bound. updateStars draws into it, so bind must have run before any
     * redraw.
     */
    private ViewHolder holder;

    @Override
    public int getItemViewType() {
        return RouteItemList.ItemType.RATING_POPUP.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_route_rating_sticky_item, parent, false);
        }
        // A new holder is made on every call, even for a recycled convertView. Binding it
        // re-attaches the listeners and redraws from rating, so a reused view shows this item's
        // state.
        bindViewHolder(new ViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // The cast assumes the holder was created by this class or a subclass.
        bind((ViewHolder) holder);
    }

    @Override
    public void onClick(View view) {
        // bind sets this listener only on the five star containers. The rating lives in the item,
        // so it survives the row being rebound.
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
        updateStars();
        // The event carries this item together with the new rating. It is posted after the stars
        // are redrawn.
        EvbeVia.BUS.post(new OnClickRatingSelectedEvent(this, rating));
    }

    private void bind(ViewHolder holder) {
        this.holder = holder;
        // appUser is read on every bind, so the text follows the current user's gender flag.
        holder.rateAppTitle.setText(EvbeVia.appUser().isMale() ? R.string.settings_tab_rate_app_item_title_male : R.string.settings_tab_rate_app_item_title_female);
        holder.rateAppQuestion.setText(EvbeVia.appUser().isMale() ? R.string.settings_tab_rate_app_item_question_male : R.string.settings_tab_rate_app_item_question_female);

        updateStars();

        holder.rate1StarContainer.setOnClickListener(this);
        holder.rate2StarContainer.setOnClickListener(this);
        holder.rate3StarContainer.setOnClickListener(this);
        holder.rate4StarContainer.setOnClickListener(this);
        holder.rate5StarContainer.setOnClickListener(this);
        holder.xButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RateAppItem.this is the item, not the anonymous listener; for a
                // RateAppStickyItem it is that subclass instance.
                EvbeVia.BUS.post(new OnClickStickyItemCloseEvent(RateAppItem.this));
            }
        });
    }

    private void updateStars() {
        // All five stars are reset to grey first because the switch below only ever turns stars
        // gold. Example: rating 3 enters at case 3 and turns stars 3, 2 and 1 gold, leaving 4 and
        // 5 grey. Rating 0 hits default and leaves all five grey.
        holder.rate5StarImageView.setImageResource(R.drawable.ic_rate_app_star_grey);
        holder.rate4StarImageView.setImageResource(R.drawable.ic_rate_app_star_grey);
        holder.rate3StarImageView.setImageResource(R.drawable.ic_rate_app_star_grey);
        holder.rate2StarImageView.setImageResource(R.drawable.ic_rate_app_star_grey);
        holder.rate1StarImageView.setImageResource(R.drawable.ic_rate_app_star_grey);
        // cases fall through so every star up to the rating turns gold
        switch (rating) {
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

        /**
         * ButterKnife.bind fills the annotated fields through the matching view binding class.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
