/*
 * A single row showing the user's level on a five-step scale, plus total points and rank. setScore
 * fixes the values when it builds the row, and bindDetails writes them into a ViewHolder, reached
 * through both RecyclerView's bindViewHolder and the list-style getView. bindDetails runs two
 * switches on levelId: the first styles each level from 1 up to the current one, and the second
 * picks the level title according to gender and fills in the user's first name.
 */
package com.evbevia.beepme.ui.activities.userProfile.scoreTab.items;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.activities.userProfile.scoreTab.ProfileScoreTabItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.util.StringUtil;

import java.io.Serializable;

public class ProfileScoreDetailsItem implements IMultipleAdapterItem, Serializable {
    /**
     * rank, points and levelId come from UserScore; levelId is expected to be 1 to 5.
     */
    private long rank;
    private long points;
    private long levelId;
    /**
     * Supplies isMale and getFirstName for the level title.
     */
    private User user;

    public ProfileScoreDetailsItem(long rank, long points, long currentLevelId, User mUser) {
        this.rank = rank;
        this.points = points;
        this.levelId = currentLevelId;
        this.user = mUser;
    }

    /**
     * Inflated without attaching; the adapter calls this for the SCORE_DETAILS view type.
     */
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new ProfileScoreDetailsItem.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_profile_score_details_item, parent, false));
    }

    @Override
    public int getItemViewType() {
        return ProfileScoreTabItemList.ItemType.SCORE_DETAILS.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View cv, ViewGroup parent) {
        // Reuses cv when given, but builds a new ViewHolder on each call, so its views are bound
        // again every time.
        if (cv == null) {
            cv = inflater.inflate(R.layout.list_row_profile_score_details_item, parent, false);
        }
        bindDetails(new ViewHolder(cv));
        return cv;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder vh) {
        // The cast holds because the adapter only passes holders created by createViewHolder for
        // this row's type.
        bindDetails((ViewHolder) vh);
    }

    private void bindDetails(ViewHolder holder) {
        // Cases fall through so every level up to the current one is highlighted
        switch ((int) levelId) {
            // Example with levelId 3: case 3 shows the level 3 image and sets its progress to
            // current, cases 2 and 1 hide their images and set progress to full, and levels 4 and
            // 5 are not touched; a value outside 1 to 5 matches no case.
            case 5:
                // Level 5 is the top, so when reached it is always the current level and has no
                // full state.
                holder.level5CarImage.setVisibility(View.VISIBLE);
                holder.level5TextView.setTypeface(null, Typeface.BOLD);
                holder.level5TextView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.profile_score_level_text_color));
                holder.level5Progress.setBackgroundResource(R.drawable.ic_level_progress_bar_current);
            case 4:
                holder.level4CarImage.setVisibility(levelId == 4 ? View.VISIBLE : View.INVISIBLE);
                holder.level4Progress.setBackgroundResource(levelId == 4 ? R.drawable.ic_level_progress_bar_current : R.drawable.ic_level_progress_bar_full);
                holder.level4TextView.setTypeface(null, Typeface.BOLD);
                holder.level4TextView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.profile_score_level_text_color));
            case 3:
                holder.level3CarImage.setVisibility(levelId == 3 ? View.VISIBLE : View.INVISIBLE);
                holder.level3Progress.setBackgroundResource(levelId == 3 ? R.drawable.ic_level_progress_bar_current : R.drawable.ic_level_progress_bar_full);
                holder.level3TextView.setTypeface(null, Typeface.BOLD);
                holder.level3TextView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.profile_score_level_text_color));
            case 2:
                holder.level2CarImage.setVisibility(levelId == 2 ? View.VISIBLE : View.INVISIBLE);
                holder.level2Progress.setBackgroundResource(levelId == 2 ? R.drawable.ic_level_progress_bar_current : R.drawable.ic_level_progress_bar_full);
                holder.level2TextView.setTypeface(null, Typeface.BOLD);
                holder.level2TextView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.profile_score_level_text_color));
            case 1:
                holder.level1CarImage.setVisibility(levelId == 1 ? View.VISIBLE : View.INVISIBLE);
                holder.level1Progress.setBackgroundResource(levelId == 1 ? R.drawable.ic_level_progress_bar_current : R.drawable.ic_level_progress_bar_full);
                holder.level1TextView.setTypeface(null, Typeface.BOLD);
                holder.level1TextView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.profile_score_level_text_color));
        }
        // Only levels 1 to 5 have a title, and any other value leaves the title text as it was.
        switch ((int) levelId) {
            case 1:
                holder.mScoreLevelTitle.setText(holder.itemView.getContext()
                        .getString(user.isMale() ? R.string.profile_score_level_beginner_male : R.string.profile_score_level_beginner_female, user.getFirstName()));
                break;
            case 2:
                holder.mScoreLevelTitle.setText(holder.itemView.getContext()
                        .getString(user.isMale() ? R.string.profile_score_level_promising_male : R.string.profile_score_level_promising_female, user.getFirstName()));
                break;
            case 3:
                holder.mScoreLevelTitle.setText(holder.itemView.getContext()
                        .getString(user.isMale() ? R.string.profile_score_level_ambitious_male : R.string.profile_score_level_ambitious_female, user.getFirstName()));
                break;
            case 4:
                holder.mScoreLevelTitle.setText(holder.itemView.getContext()
                        .getString(user.isMale() ? R.string.profile_score_level_master_male : R.string.profile_score_level_master_female, user.getFirstName()));
                break;
            case 5:
                holder.mScoreLevelTitle.setText(holder.itemView.getContext()
                        .getString(user.isMale() ? R.string.profile_score_level_leader_male : R.string.profile_score_level_leader_female, user.getFirstName()));
                break;
        }
        // Points and rank are set for every level, including values with no matching case.
        holder.totalPointsTextView.setText(StringUtil.formatNumber(points));
        holder.rankTextView.setText(StringUtil.formatNumber(rank));
    }

    /**
     * ButterKnife.bind fills these fields through ProfileScoreDetailsItem$ViewHolder_ViewBinding,
     * which looks up each field by its own id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.score_level_title)
        TextView rankTextView, totalPointsTextView, mScoreLevelTitle;
        @BindView(R.id.level_5_image)
        ImageView level1CarImage, level2CarImage, level3CarImage, level4CarImage, level5CarImage;
        @BindView(R.id.level_5_progress)
        View level1Progress, level2Progress, level3Progress, level4Progress, level5Progress;
        @BindView(R.id.level_5_text)
        TextView level1TextView, level2TextView, level3TextView, level4TextView, level5TextView;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

}
