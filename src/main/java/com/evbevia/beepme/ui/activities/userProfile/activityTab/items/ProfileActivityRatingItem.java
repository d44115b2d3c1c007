/*
 * Renders one activity log entry that records a rating of another user, with a matching view
 * holder. Both getView and bindViewHolder lead into the private bindViewHolder. That method sets
 * the rated user's picture, the rate-user and see-full-review buttons, one of three rating
 * layouts, and the relative update time. Clicks only post events on the app bus and are not
 * tracked through analytics. Button wording depends on the app user's gender through separate male
 * and female string resources.
 */
package com.evbevia.beepme.ui.activities.userProfile.activityTab.items;

import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.Rating;
import com.evbevia.beepme.model.entities.UserActivityLog;
import com.evbevia.beepme.ui.activities.userProfile.activityTab.ProfileActivityTabItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.OnClickProfileEvent;
import com.evbevia.beepme.ui.busEvents.OnClickRateUserEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.evbevia.beepme.util.MyDateUtils;
import com.bumptech.glide.Glide;

import java.io.Serializable;

import timber.log.Timber;

/**
 * Holds the activity log that describes the rated user and the ratings they were given.
 */
public class ProfileActivityRatingItem implements IMultipleAdapterItem, Serializable {
    //region instance variable
    UserActivityLog userActivityLog;
    //endregion

    //region Constructors
    public ProfileActivityRatingItem(UserActivityLog userActivityLog) {
        this.userActivityLog = userActivityLog;
    }
    //endregion

    //region IMultipleAdapterItem implementation
    @Override
    public int getItemViewType() {
        // The RATING ordinal keeps these rows in a separate view type from the post rows.
        return ProfileActivityTabItemList.ItemType.RATING.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, final ViewGroup parent) {
        // A recycled view is reused, and inflation happens only when none is given. The new view
        // is not attached to the parent here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_profile_activity_rating_item, parent, false);
        }

        ViewHolder holder = new ViewHolder(convertView);

        bindViewHolder(holder);

        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // The holder passed in must be this class's ViewHolder, or the cast throws.
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder(final ViewHolder holder) {
        holder.actionTextView.setMovementMethod(LinkMovementMethod.getInstance());
        holder.actionTextView.setText(userActivityLog.getActionText(holder.itemView.getContext()), TextView.BufferType.SPANNABLE);
        // If Glide throws either exception, the picture load is dropped, and the rest of the row
        // still binds.
        try {
            Glide.with(holder.itemView.getContext())
                    .load(userActivityLog.getRatedUser().getProfileImageUrl())
                    .placeholder(userActivityLog.getRatedUser().getProfileImagePlaceholder())
                    .error(userActivityLog.getRatedUser().getProfileImagePlaceholder())
                    .dontAnimate().into(holder.userProfileImageView);
        }catch (IllegalArgumentException|IllegalStateException e){
            //do nothing
        }

        // A tap on the picture opens the profile of the rated user.
        holder.userProfileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new OnClickProfileEvent(userActivityLog.getRatedUser().getId()));
            }
        });

        // The gendered string variant is picked from the app user's gender. The rated user's
        // display name is filled in as the format argument.
        holder.rateUserButton.setText(EvbeVia.appUser().isMale() ?
                holder.itemView.getContext().getString(R.string.profile_activities_tab_rate_user_male, userActivityLog.getRatedUser().getViewName()) :
                holder.itemView.getContext().getString(R.string.profile_activities_tab_rate_user_female, userActivityLog.getRatedUser().getViewName()));
        holder.rateUserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.BUS.post(new OnClickRateUserEvent(userActivityLog.getRatedUser().getId()));
            }
        });

        holder.seeFullReview.setText(holder.itemView.getContext().getString(EvbeVia.appUser().isMale() ?
                R.string.profile_activities_tab_see_full_review_male :
                R.string.profile_activities_tab_see_full_review_female));
        holder.seeFullReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same profile event as the picture tap, but it passes an extra
                // argument of 3.
                EvbeVia.BUS.post(new OnClickProfileEvent(userActivityLog.getRatedUser().getId(), 3));
            }
        });

        // Exactly one of the three layouts is shown. Points take precedence over a comment, and a
        // comment takes precedence over the like view. Each branch sets all three visibilities so
        // a reused row shows nothing left over. For example, a log with both points and a comment
        // shows only the stars.
        if (userActivityLog.hasOverallRatingPoints()) { //stars
            holder.ratingLayout.setVisibility(View.VISIBLE);
            holder.commentLayout.setVisibility(View.GONE);
            holder.likeLayout.setVisibility(View.GONE);

            // The float is shown both as text and on the bar. For example, 4.5 appears as "4.5"
            // with four and a half stars.
            float p = userActivityLog.getUserRatings().getRatingByType(Rating.RatingType.OVERALL_RATING).getPoints();

            holder.ratingNumberTextView.setText(""+p);
            holder.ratingBar.setRating(p);
        } else if (userActivityLog.hasOverallRatingComment()) { //comment
            holder.ratingLayout.setVisibility(View.GONE);
            holder.commentLayout.setVisibility(View.VISIBLE);
            holder.likeLayout.setVisibility(View.GONE);

            holder.commentTextView.setText(userActivityLog.getUserRatings().getRatingByType(Rating.RatingType.OVERALL_RATING).getComment());
        } else {    //like
            holder.ratingLayout.setVisibility(View.GONE);
            holder.commentLayout.setVisibility(View.GONE);
            holder.likeLayout.setVisibility(View.VISIBLE);

            // If no general rating is found, an error is logged, and the like text and icon keep
            // whatever a previous bind left in them.
            Rating firstGeneralRating = userActivityLog.getUserRatings().getFirstGeneralRating();
            if (null != firstGeneralRating) {
                holder.likeTextView.setText(firstGeneralRating.getRatingsText(holder.itemView.getContext(), EvbeVia.appUser().isMale()));

                // A rotation of 180 degrees around the X axis flips the icon upside down when
                // there are negative points. Setting 0 otherwise resets a reused view.
                holder.likeImageView.setRotationX(firstGeneralRating.getNegativePoints() > 0 ? 180 : 0);
            } else {
                Timber.e("couldn't find general rating in activity log %d", userActivityLog.getId());
            }
        }

        // The bounds are one minute and seven days, the same as for post rows.
        holder.postedTime.setText(MyDateUtils.formatRelativeTime(userActivityLog.getUpdatedTime().getMillis(), DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, holder.itemView.getContext().getResources()));
    }
    //endregion

    //region ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        //region UI components
        @BindView(R.id.action_textView) SpannableTextView actionTextView;
        @BindView(R.id.imageView_profile_pic) CircularImageView userProfileImageView;

        @BindView(R.id.comment_layout) LinearLayout commentLayout;
        @BindView(R.id.comment_text) TextView commentTextView;

        @BindView(R.id.like_layout) LinearLayout likeLayout;
        @BindView(R.id.like_text) TextView likeTextView;
        @BindView(R.id.like_image_view) ImageView likeImageView;

        @BindView(R.id.rating_layout) LinearLayout ratingLayout;
        @BindView(R.id.rating_number_textView) TextView ratingNumberTextView;
        @BindView(R.id.rating_bar) RatingBar ratingBar;

        @BindView(R.id.rate_user_button) TextView rateUserButton;
        @BindView(R.id.see_full_review_button) TextView seeFullReview;

        @BindView(R.id.posted_time) TextView postedTime;
        //endregion

        public ViewHolder(View v) {
            super(v);
            // Binding in the constructor guarantees that the fields are set before bindViewHolder
            // reads them.
            ButterKnife.bind(this, v);
        }
    }
    //endregion
}
