/*
 * Base for one selectable booster row. Subclasses supply the type, text, icon and description row,
 * while this class inflates the shared row layout and binds it. Selection and expansion are stored
 * on the item, not on the view, so each bind redraws the badge and chevron from them and a
 * recycled row shows the right state. Tapping the row toggles selection with a flip animation and
 * posts a select event on the app bus. Tapping the chevron toggles expansion and posts a chevron
 * event.
 */
package com.evbevia.beepme.ui.adapters.boosters.items;

import android.support.v4.content.ContextCompat;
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
import com.evbevia.beepme.model.entities.Boost;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.boosters.BoosterItemList;
import com.evbevia.beepme.ui.busEvents.OnClickBoosterChevronEvent;
import com.evbevia.beepme.ui.busEvents.OnClickBoosterSelectEvent;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import android.animation.Animator;

public abstract class BoosterItem implements IMultipleAdapterItem {

    protected Boost boost;
    /**
     * Kept across rebinds; the totals in BoosterItemList read it through isSelected.
     */
    private boolean selected = false;
    private boolean expanded = false;

    public BoosterItem(Boost boost) {
        this.boost = boost;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; bindView then builds a new holder around it on every
        // call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_booster, parent, false);
        }
        bindView(convertView);
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        bindViews(holder);
    }

    @Override
    public int getItemViewType() {
        // Gives each booster kind its own view type, for example FACEBOOK 0, ANGELS 1 and FRIENDS
        // 4.
        return getType().ordinal();
    }

    public void bindViews(RecyclerView.ViewHolder holder) {
        ViewHolder boosterHolder = (ViewHolder) holder;

        boosterHolder.mBoosterTitle.setText(getTitleRes());
        boosterHolder.mBoosterDescription.setText(getReachTitleRes());
        // The listener is replaced on every bind, so a recycled row always acts on the item most
        // recently bound to it.
        boosterHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before any animation starts, so the posted event and the totals
                // already see the new state.
                selected = !selected;
                // The image container flips out over 300 ms, and the badge is swapped only when
                // that ends, while it is turned away.
                YoYo.with(Techniques.FlipOutX).duration(300).withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Reads selected when the animation ends, not at the tap, so two quick
                        // taps end on the latest state.
                        if (selected) {
                            boosterHolder.mBoosterBadge.setImageResource(R.drawable.ic_booster_selected);
                        } else {
                            boosterHolder.mBoosterBadge.setImageResource(R.drawable.ic_booster_add);
                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                }).playOn(boosterHolder.mBoosterImageContainer);

                // Starts after the 300 ms flip-out and turns the container back in to show the new
                // badge.
                YoYo.with(Techniques.FlipInX).delay(300).duration(300).playOn(boosterHolder.mBoosterImageContainer);

                // BoosterItem.this names the item, since this inside the listener refers to the
                // listener.
                EvbeVia.BUS.post(new OnClickBoosterSelectEvent(BoosterItem.this));
            }
        });
        boosterHolder.mBoosterImage.setImageResource(getIconRes());

        // Redraws the badge from the stored flag, overriding whatever a recycled view was showing.
        if (selected) {
            boosterHolder.mBoosterBadge.setImageResource(R.drawable.ic_booster_selected);
        } else {
            boosterHolder.mBoosterBadge.setImageResource(R.drawable.ic_booster_add);
        }

        if (expanded) {
            boosterHolder.mBoosterChevron.setImageResource(R.drawable.ic_booster_collapse);
        } else {
            boosterHolder.mBoosterChevron.setImageResource(R.drawable.ic_booster_expand);
        }

        boosterHolder.mBoosterChevron.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike selection, the chevron icon changes at once and without animation.
                expanded = !expanded;
                if (expanded) {
                    boosterHolder.mBoosterChevron.setImageResource(R.drawable.ic_booster_collapse);
                } else {
                    boosterHolder.mBoosterChevron.setImageResource(R.drawable.ic_booster_expand);
                }
                // Only the flag and the icon change here; this method does not touch the list
                // itself.
                EvbeVia.BUS.post(new OnClickBoosterChevronEvent(BoosterItem.this));
            }
        });

        // The format receives an Integer when the cost is positive and the free text otherwise, so
        // its placeholder must accept both. A cost of 5 shows 5 in the dark text color with the
        // cost icon visible; a cost of 0 shows the free text in the free color with the icon gone.
        String costText = boosterHolder.itemView.getContext().getString(R.string.booster_select_cost, boost.getCost() > 0 ? boost.getCost() : boosterHolder.itemView.getContext().getString(R.string.general_free));
        boosterHolder.mBoosterCost.setText(costText);
        boosterHolder.mBoosterCost.setTextColor(ContextCompat.getColor(boosterHolder.itemView.getContext(), boost.getCost() > 0 ? R.color.beepme_primary_text_color_dark : R.color.free_booster));
        boosterHolder.mBoosterCostImageView.setVisibility(boost.getCost() > 0 ? View.VISIBLE : View.GONE);

    }

    public int getReach() {
        return boost.getReach();
    }

    public void bindView(View view) {
        bindViews(new ViewHolder(view));
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public abstract BoosterItemList.ItemType getType();

    public abstract int getTitleRes();

    public abstract int getReachTitleRes();

    public abstract int getIconRes();

    /**
     * Each implementation shown builds a new description row on every call.
     */
    public abstract BoosterDescriptionItem getDescriptionItem();

    public Boost getBoost() {
        return boost;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.booster_title)
        TextView mBoosterTitle;
        @BindView(R.id.booster_description)
        TextView mBoosterDescription;
        @BindView(R.id.booster_image)
        ImageView mBoosterImage;
        @BindView(R.id.booster_badge)
        ImageView mBoosterBadge;
        @BindView(R.id.booster_chevron)
        ImageView mBoosterChevron;
        @BindView(R.id.booster_image_container)
        RelativeLayout mBoosterImageContainer;
        @BindView(R.id.booster_cost)
        TextView mBoosterCost;
        @BindView(R.id.booster_cost_icon)
        ImageView mBoosterCostImageView;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
