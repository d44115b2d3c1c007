/*
 * Represents the dismissible tip row of the profile score list, which is built from fixed string,
 * color and dimension resources rather than from item data. Binding wires the close button to post
 * OnRemoveProfileScoreTipEvent on EvbeVia.BUS. It also builds the tip text as two
 * SpannableTextView sections. Like the network-error row, getView needs a non-null convertView
 * because it does not inflate.
 */
package com.evbevia.beepme.ui.activities.userProfile.scoreTab.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.activities.userProfile.scoreTab.ProfileScoreTabItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.OnRemoveProfileScoreTipEvent;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class ProfileScoreTipItem implements IMultipleAdapterItem {
    private static final String TAG = ProfileScoreTipItem.class.getSimpleName();

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Inflates without attaching, so RecyclerView can place the row in parent itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_profile_score_tip, parent, false));
    }

    @Override
    public int getItemViewType() {
        // The TIP ordinal serves as the view type.
        return ProfileScoreTabItemList.ItemType.TIP.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // convertView must be non-null, because nothing is inflated here.
        bindViewHolder(new ViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder holder) {
        // A close tap creates an OnRemoveProfileScoreTipEvent and passes it to BUS.post. This class
        // does not remove the row itself.
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvbeVia.BUS.post(new OnRemoveProfileScoreTipEvent());
            }
        });

        // Two separate sections: a bold heading followed by the regular tip text
        holder.mSpannableTextView.getSection()
                .makeBold().setTextSizeRes(R.dimen.beepme_medium_font_size).setBackgroundColorRes(R.color.profile_score_tip_text_color).setTextRes(R.string.profile_score_tab_tip_bold).build();
        holder.mSpannableTextView.getSection()
                .setTextSizeRes(R.dimen.profile_score_tip_text_size).setBackgroundColorRes(R.color.profile_score_tip_text_color).setTextRes(R.string.profile_score_tab_tip_regular).build();
        // Called once both sections are built, so the displayed text is produced from them.
        holder.mSpannableTextView.refreshText();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.profile_score_tip_image)
        ImageView tipSubtitle;
        @BindView(R.id.hide_tip_button)
        ImageView closeButton;
        @BindView(R.id.profile_score_tip_text)
        SpannableTextView mSpannableTextView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
