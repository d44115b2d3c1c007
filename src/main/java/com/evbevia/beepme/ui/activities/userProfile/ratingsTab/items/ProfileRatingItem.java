/*
 * Shows a group of ratings from one rater as a single list row. The first rating supplies the
 * rater's picture, the time and the title. The overall-category rating supplies the star value and
 * the comment, and each other category with nonzero points adds a description view. getView, used
 * list-view style with convertView reuse, and the RecyclerView bindViewHolder both lead to the
 * private bindViewHolder, which loads the image, then the info, then the descriptions. Each step
 * resets visibility or children first, so a recycled row keeps nothing from its previous item.
 */
package com.evbevia.beepme.ui.activities.userProfile.ratingsTab.items;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.Rating;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.activities.userProfile.ratingsTab.ProfileRatingsTabItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.OnClickProfileEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.RatingsDescriptionLayout;
import com.evbevia.beepme.util.MyDateUtils;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.Date;

public class ProfileRatingItem implements IMultipleAdapterItem, Serializable {

    /**
     * Must hold at least one rating, because get(0) is read during every bind and click. Its
     * rating user is treated as the rater for the whole row.
     */
    private Rating.List ratings;
    private User viewer;

    public ProfileRatingItem(Rating.List ratings, User viewer) {
        this.ratings = ratings;
        this.viewer = viewer;
    }

    @Override
    public int getItemViewType() {
        // The view type is the enum ordinal, so reordering ProfileRatingsTabItemList.ItemType
        // changes this number.
        return ProfileRatingsTabItemList.ItemType.RATING.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.list_row_profile_rating_item, parent, false);
        }

        // A new ViewHolder is created on every call, even for a reused convertView, so its fields
        // are bound again each time.
        ViewHolder holder = new ViewHolder(view);
        bindViewHolder(holder);

        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        bindViewHolder(holder);
    }

    private void bindViewHolder(ViewHolder holder) {
        loadUserImage(holder);

        bindRatingInfo(holder);

        bindRatingDescriptions(holder);
    }

    private void loadUserImage(ViewHolder holder) {
        try {
            // The rater's placeholder image is used both while loading and on error. If Glide
            // throws either caught exception, the load is skipped, and the click listener below is
            // still set.
            Glide.with(holder.itemView.getContext()).load(ratings.get(0).getRatingUser().getProfileImageUrl()).error(ratings.get(0).getRatingUser().getProfileImagePlaceholder())
                    .placeholder(ratings.get(0).getRatingUser().getProfileImagePlaceholder()).dontAnimate().into(holder.userImage);
        } catch (IllegalArgumentException | IllegalStateException ignore) {

        }

        holder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ratings is read when the click happens, not when the row is bound.
                EvbeVia.BUS.post(new OnClickProfileEvent(ratings.get(0).getRatingUser().getId()));
            }
        });
    }

    private void bindRatingInfo(ViewHolder holder) {
        // Resetting these values means a group with no overall rating shows zero stars and no
        // comment.
        holder.mRatingBar.setRating(0.f);
        holder.mCommentText.setVisibility(View.GONE);
        holder.mCommentTextDivider.setVisibility(View.GONE);

        for (Rating currentRating : ratings) {
            // If more than one overall rating is present, the last one in the list sets the bar
            // and the comment.
            if (Rating.RatingType.OVERALL_RATING.equals(currentRating.getCategory())) {
                holder.mRatingBar.setRating(currentRating.getPositivePoints());
                // A null or empty comment leaves the comment and its divider hidden.
                if (currentRating.getComment() != null && !"".equals(currentRating.getComment())) {
                    holder.mCommentText.setText(currentRating.getComment());
                    holder.mCommentText.setVisibility(View.VISIBLE);
                    holder.mCommentTextDivider.setVisibility(View.VISIBLE);
                }
            }
        }
        
        long currTime = new Date().getTime();
        long thenTime = ratings.get(0).getRatedAt().getTime();
        long diffTime = 0L;
        
        // A rating time later than the device clock gives 0 instead of a negative value. For
        // example, now 10,000 ms and rated 4,000 ms gives 6,000 ms.
        if (currTime < thenTime) {
            diffTime = 0L;
        } else {
            diffTime = currTime - ratings.get(0).getRatedAt().getTime();
        }

        // The third argument is 7 days, which is 604,800,000 ms.
        holder.mRatedAt.setText(MyDateUtils.formatTimeAgo(diffTime, 0, 7 * DateUtils.DAY_IN_MILLIS, holder.itemView.getResources()));

        // Without LinkMovementMethod, the clickable name spans in the title would not receive
        // taps.
        holder.mRatingTitle.setMovementMethod(LinkMovementMethod.getInstance());
        holder.mRatingTitle.setText(buildRatingTitle(holder.itemView.getContext(), ratings.get(0).getRatingUser(), viewer));
    }

    /**
     * The male string is picked only when the rater's gender is MALE. Any other gender gets the
     * female string, and both strings are formatted with the rater's name first and then the
     * second user's name.
     */
    private CharSequence buildRatingTitle(Context context, User ratingUser, User ratedUser) {
        String ratingUserViewName = ratingUser.getViewName();
        String ratedUserViewName = ratedUser.getViewName();
        // create clickable span for user names
        SpannableString ratingTitle = new SpannableString(context.getString(ratingUser.isGender(User.Gender.MALE)
                ? R.string.ratings_tab_general_male
                : R.string.ratings_tab_general_female, ratingUserViewName, ratedUserViewName));

        // indexOf finds the first occurrence of each name in the formatted text, so each span
        // covers exactly that name's characters.
        int firstNameIndex = ratingTitle.toString().indexOf(ratingUserViewName);
        int secondNameIndex = ratingTitle.toString().indexOf(ratedUserViewName);

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
        // edge.
        ratingTitle.setSpan(new UserProfileClickableSpan(ratingUser.getId(), context), firstNameIndex, firstNameIndex + ratingUserViewName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ratingTitle.setSpan(new UserProfileClickableSpan(ratedUser.getId(), context), secondNameIndex, secondNameIndex + ratedUserViewName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ratingTitle;
    }

    private void bindRatingDescriptions(ViewHolder holder) {
        // Clearing the container stops description views from a previous binding from piling up in
        // a recycled row.
        holder.mRatingContainer.removeAllViews();
        holder.mRatingsTextDivider.setVisibility(View.GONE);
        for (Rating currentRating: ratings) {
            // The overall rating and categories with zero points are skipped, so the divider
            // appears only when at least one description is added.
            if (!Rating.RatingType.OVERALL_RATING.equals(currentRating.getCategory()) && currentRating.getPoints() != 0) {
                holder.mRatingsTextDivider.setVisibility(View.VISIBLE);
                RatingsDescriptionLayout ratingDescView = new RatingsDescriptionLayout(holder.itemView.getContext());
                ratingDescView.bindRating(currentRating, viewer, holder.itemView.getContext());

                holder.mRatingContainer.addView(ratingDescView);
            }
        }
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor from the row's view
     * ids.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_profile_imageView)
        CircularImageView userImage;

        @BindView(R.id.rating_bar)
        RatingBar mRatingBar;

        @BindView(R.id.comment_text)
        TextView mCommentText;

        @BindView(R.id.comment_text_divider)
        View mCommentTextDivider;

        @BindView(R.id.rated_at)
        TextView mRatedAt;

        @BindView(R.id.rating_title)
        TextView mRatingTitle;

        @BindView(R.id.ratings_text_divider)
        View mRatingsTextDivider;

        @BindView(R.id.ratings_container)
        LinearLayout mRatingContainer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The class is an inner class tied to its item. Tapping a span posts OnClickProfileEvent with
     * the stored user id, and context is used only to resolve the text color.
     */
    class UserProfileClickableSpan extends ClickableSpan {
        private final String userId;
        private final Context context;

        public UserProfileClickableSpan(String userId, Context context) {
            super();
            this.userId = userId;
            this.context = context;
        }

        @Override
        public void onClick(View widget) {
            com.evbevia.beepme.app.EvbeVia.BUS.post(new com.evbevia.beepme.ui.busEvents.OnClickProfileEvent(userId));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The default link styling is overridden with bold, non-underlined black text.
            super.updateDrawState(ds);
            ds.setTypeface(Typeface.DEFAULT_BOLD);
            ds.setUnderlineText(false);
            ds.setColor(ContextCompat.getColor(context, R.color.black));
        }
    }
}
