/*
 * Shows one rating as an icon plus a line of text. bindRating picks the icon from the rating's
 * points and asks the rating for its text, passing whether the rated user is male. The constructor
 * inflates the layout and binds the child views, so bindRating can be called right after
 * construction.
 */
package com.evbevia.beepme.ui.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.Rating;
import com.evbevia.beepme.model.entities.database.User;

/**
 * simple rating views which shows textual description and image based on rating type
 */
public class RatingsDescriptionLayout extends RelativeLayout {

    @BindView(R.id.rating_image)
    ImageView ratingImage;

    @BindView(R.id.text_view_ratings)
    TextView textViewRatings;


    public RatingsDescriptionLayout(final Context context) {
        super(context);

        initLayout();
    }

    private void initLayout() {

        inflate(getContext(), R.layout.ratings_description_layout, this);
        // Binding has to follow inflate, because it looks up the children that inflate has just
        // added.
        ButterKnife.bind(this, this);
    }

    public void bindRating(Rating rating, User ratedUser, Context context) {

        // Only strictly positive points get the like icon, so 1 gives like while 0 and -2 both
        // give dislike.
        if (rating.getPoints() > 0) {
            ratingImage.setImageResource(R.drawable.ic_profile_ratings_like);
        } else {
            ratingImage.setImageResource(R.drawable.ic_profile_ratings_dislike_with_padding);
        }

        // isMale is false for every gender value other than MALE.
        boolean isMale = ratedUser.getGender() == User.Gender.MALE;

        textViewRatings.setText(rating.getRatingsText(context, isMale));
    }
}
