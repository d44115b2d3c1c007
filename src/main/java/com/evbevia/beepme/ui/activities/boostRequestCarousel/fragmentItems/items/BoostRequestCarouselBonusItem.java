/*
 * A carousel item for one bonus action: it shows the coin reward for its action key, a description
 * resource, and an arrow that switches between a collapsed and an expanded row height. Clicks are
 * handled by posting to the app bus. A row tap posts a share event with itemId, and an arrow tap
 * flips expanded and posts an expand event carrying this item. animateExpansion uses the holder
 * stored by the last bind, so it must only run after a bind.
 */
package com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems.items;

import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.ActionDetail;
import com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems.BoostRequestCarouselItemsList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.OnBoostRequestExpandEvent;
import com.evbevia.beepme.ui.busEvents.OnBoostRequestShareEvent;

public class BoostRequestCarouselBonusItem implements IMultipleAdapterItem {

    private static final String TAG = BoostRequestCarouselBonusItem.class.getSimpleName();

    /**
     * Null until the first bind and replaced on each one; the click listeners and animateExpansion
     * read it.
     */
    private ViewHolder holder;
    private String actionKey;
    private int descriptionResId, itemId;
    private String title;
    private boolean hideBottomDivider = false, expanded = false;

    public BoostRequestCarouselBonusItem(String actionKey, @StringRes int descriptionResId, String title, int itemId) {
        this.actionKey = actionKey;
        this.descriptionResId = descriptionResId;
        this.itemId = itemId;
        this.title = title;
    }

    @Override
    public int getItemViewType() {
        return BoostRequestCarouselItemsList.ItemType.BONUS.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.list_row_boost_request_carousel_bonus, parent, false);
        }
        ViewHolder holder = new ViewHolder(view);
        bindViewHolder(holder);
        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder holder) {
        this.holder = holder;

        // The height comes from this item's expanded flag, so a recycled row takes this item's
        // state rather than keeping the state of the row it last showed.
        this.holder.bonusItemContainer.getLayoutParams().height =
                this.holder.itemView.getContext().getResources().getDimensionPixelOffset(expanded ? R.dimen.boost_request_carousel_bonus_item_container_height_expanded : R.dimen.boost_request_carousel_bonus_item_container_height_collapsed);

        this.holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new OnBoostRequestShareEvent(itemId));
            }
        });

        this.holder.bonusArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time; NO_POSITION means the holder is not
                // currently in the adapter, and then nothing toggles or is posted.
                int position = BoostRequestCarouselBonusItem.this.holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // Flipped before posting so the event carries the new state; the row itself is
                    // not resized here.
                    expanded = !expanded;
                    EvbeVia.BUS.post(new OnBoostRequestExpandEvent(BoostRequestCarouselBonusItem.this, expanded, position, itemId));
                }
            }
        });

        ActionDetail actionDetail = ActionDetail.getByKey(actionKey);
        // Without an ActionDetail for the key, a fixed 5 is shown; otherwise the coin amount is
        // cast to int and given a plus sign, so 12 becomes "+12".
        this.holder.bonusWinningPrize.setText("+" +
                (ActionDetail.NULL.equals(actionDetail) ? 5
                        : ((int) actionDetail.getCoins()))
        );
        this.holder.bonusDescription.setText(descriptionResId);
        this.holder.bottomDivider.setVisibility(hideBottomDivider ? View.INVISIBLE : View.VISIBLE);
        this.holder.bonusIcon.setImageResource(R.drawable.ic_coin_top_22x22dp);

        // The debug line is always hidden, but its text is still refreshed with the current flag.
        this.holder.debugTextView.setVisibility(View.GONE);
        this.holder.debugTextView.setText("expanded = " + expanded);
    }

    /**
     * Returns this for chaining after the constructor; it only takes effect at the next bind,
     * where INVISIBLE keeps the divider's space.
     */
    public BoostRequestCarouselBonusItem withoutBottomDivider() {
        hideBottomDivider = true;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void animateExpansion() {
        // When expanded is now true the arrow turns from 0 to 180 degrees about its centre,
        // otherwise back from 180 to 0; fillAfter holds the end angle after the 300 ms run.
        RotateAnimation rotateAnimation = new RotateAnimation(
                expanded ? 0 : 180, expanded ? 180 : 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(300);
        holder.bonusArrow.startAnimation(rotateAnimation);

        // The height is written into the existing layout params and no layout is requested here,
        // so it shows at the container's next layout pass.
        this.holder.bonusItemContainer.getLayoutParams().height =
                this.holder.itemView.getContext().getResources().getDimensionPixelOffset(expanded ? R.dimen.boost_request_carousel_bonus_item_container_height_expanded : R.dimen.boost_request_carousel_bonus_item_container_height_collapsed);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bonus_item_container)
        RelativeLayout bonusItemContainer;
        @BindView(R.id.bonus_prize)
        TextView bonusWinningPrize;
        @BindView(R.id.bonus_icon)
        ImageView bonusIcon;
        @BindView(R.id.bonus_arrow_imageView)
        ImageView bonusArrow;
        @BindView(R.id.bonus_description)
        TextView bonusDescription;
        @BindView(R.id.bottom_divider)
        View bottomDivider;
        @BindView(R.id.debug_textView)
        TextView debugTextView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
