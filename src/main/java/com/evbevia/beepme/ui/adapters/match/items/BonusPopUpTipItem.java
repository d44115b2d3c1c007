/*
 * Renders the bonus pop-up tip row: a title assembled from three spannable sections (a star image,
 * gendered text and a second star) plus a gendered subtitle. A tap logs a
 * BonusPopUpTipClickedEvent with the sticky flag and the user's A/B group. It then posts
 * OnClickBonusPopUpTipEvent carrying the same sticky flag, so the receiver can tell which copy was
 * tapped. Rows come from createViewHolder for RecyclerView or from getView for list adapters, and
 * both end in the private bind.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.BonusPopUpTipClickedEvent;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.route.RouteItemList;
import com.evbevia.beepme.ui.busEvents.OnClickBonusPopUpTipEvent;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class BonusPopUpTipItem implements IMultipleAdapterItem {

    /**
     * Unlike the add-friends tip, this flag also travels in the bus event, not just in the
     * analytics event.
     */
    private final boolean stickyHeader;

    public BonusPopUpTipItem(boolean stickyHeader) {
        this.stickyHeader = stickyHeader;
    }

    public static RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_bonus_popup_item, parent, false);
        return new BonusPopUpTipItem.ViewHolder(view);
    }

    @Override
    public int getItemViewType() {
        return RouteItemList.ItemType.BONUS_POPUP_TIP.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_bonus_popup_item, parent, false);
        }
        bindViewHolder(new ViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder(@NonNull ViewHolder viewHolder) {

        // Each getSection chain ends in build and the three are built in order, so the text
        // section sits between two identical star-image sections.
        viewHolder.mBonusPopUpTipTitle.getSection()
                .setImageResId(R.drawable.ic_bonus_popup_star)
                .setImageAlignment(1)
                .build();
        // isMale picks the male or female title string; the colour resource is the same for both.
        viewHolder.mBonusPopUpTipTitle.getSection()
                .setTextRes(EvbeVia.appUser().isMale() ? R.string.bonus_popup_tip_title_male : R.string.bonus_popup_tip_title_female)
                .setBackgroundColorRes(R.color.bonus_popup_tip_title_text_color)
                .build();
        viewHolder.mBonusPopUpTipTitle.getSection()
                .setImageResId(R.drawable.ic_bonus_popup_star)
                .setImageAlignment(1)
                .build();
        // refreshText comes after all three builds, so the title is redrawn once with every
        // section.
        viewHolder.mBonusPopUpTipTitle.refreshText();
        viewHolder.mBonusPopUpTipSubTitle.setText(EvbeVia.appUser().isMale() ? R.string.bonus_popup_tip_subtitle_male : R.string.bonus_popup_tip_subtitle_female);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvbeVia.mixPanel.track(new BonusPopUpTipClickedEvent()
                        .isStickyHeader(stickyHeader)
                        .abTest(EvbeVia.appUser().getUser().getAbTestType()));
                // stickyHeader is captured from the item, so a recycled row reports the item last
                // bound to it.
                EvbeVia.BUS.post(new OnClickBonusPopUpTipEvent(stickyHeader));
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bonus_popup_tip_title)
        SpannableTextView mBonusPopUpTipTitle;

        @BindView(R.id.bonus_popup_tip_subtitle)
        TextView mBonusPopUpTipSubTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
