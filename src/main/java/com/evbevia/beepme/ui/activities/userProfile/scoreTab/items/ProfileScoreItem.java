/*
 * Represents one scoring-action row in the profile score list, and works with both a RecyclerView
 * adapter and a convertView-style list adapter. getView and the public bindViewHolder both end in
 * the private bindViewHolder. That method fills the row from a ScoreAction (title, quota), a Score
 * (counter, points per action) and a background resource. Actions with an unlimited quota show the
 * raw counter, and the others show a tick or a cross depending on whether the quota is reached.
 */
package com.evbevia.beepme.ui.activities.userProfile.scoreTab.items;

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
import com.evbevia.beepme.model.entities.Score;
import com.evbevia.beepme.model.entities.database.ScoreAction;
import com.evbevia.beepme.ui.activities.userProfile.scoreTab.ProfileScoreTabItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.util.StringUtil;

import java.io.Serializable;

public class ProfileScoreItem implements IMultipleAdapterItem, Serializable {
    private int backgroundResId;
    private Score score;
    ScoreAction scoreAction;

    public ProfileScoreItem(ScoreAction scoreAction, Score score, int backgroundResId) {
        this.backgroundResId = backgroundResId;
        this.score = score;
        this.scoreAction = scoreAction;
    }

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Inflates without attaching to parent (attachToRoot false), so RecyclerView can add the
        // row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_profile_score_item, parent, false));
    }

    @Override
    public int getItemViewType() {
        // The enum ordinal is the view type, so reordering ItemType changes this number.
        return ProfileScoreTabItemList.ItemType.ACTION_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is given, and builds a fresh ViewHolder on every
        // call, so the ButterKnife lookups repeat each time.
        if (convertView == null) convertView = inflater.inflate(R.layout.list_row_profile_score_item, parent, false);
        bindViewHolder(new ViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder holder) {
        holder.actionLayout.setBackgroundResource(backgroundResId);
        // Total points are the counter times the points per action, passed through
        // StringUtil.formatNumber; for example, 3 actions at 50 points give 150.
        holder.actionsScore.setText(StringUtil.formatNumber(score.getCounter() * score.getPointsPerAction()) + "");
        // Appending "" makes a String, so setText(CharSequence) is chosen instead of the int
        // overload, which would treat the counter as a resource id.
        holder.actionsCounter.setText(score.getCounter() + "");
        holder.actionTitle.setText(scoreAction.getTitle());
        holder.actionSubtitle.setText(holder.itemView.getContext().getString(R.string.profile_score_tab_points, StringUtil.formatNumber(score.getPointsPerAction())));
        // Each branch sets the visibility of both the counter and the image, because a recycled
        // holder keeps whatever state the previous row left.
        if (scoreAction.hasInfinityQuota()) {
            holder.actionsCounter.setVisibility(View.VISIBLE);
            holder.actionsImage.setVisibility(View.GONE);
        } else {
            // Reaching or passing the quota shows the tick icon: with a quota of 5, a counter of 5
            // or 7 gives the v icon and 4 gives the x icon.
            holder.actionsImage.setImageResource((score.getCounter() >= scoreAction.getQuota()) ? R.drawable.ic_score_item_v_icon : R.drawable.ic_score_item_x_icon);
            holder.actionsCounter.setVisibility(View.GONE);
            holder.actionsImage.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The fields are package-private so that the binding class in this package can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.profile_action)
        RelativeLayout actionLayout;
        @BindView(R.id.actions_score)
        TextView actionsScore;
        @BindView(R.id.actions_image)
        ImageView actionsImage;
        @BindView(R.id.actions_counter)
        TextView actionsCounter;
        @BindView(R.id.action_title)
        TextView actionTitle;
        @BindView(R.id.action_subtitle)
        TextView actionSubtitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
