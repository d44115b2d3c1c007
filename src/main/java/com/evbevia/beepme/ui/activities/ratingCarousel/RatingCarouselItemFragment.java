/*
 * Shows one friend on a page of the rating carousel and lets the app user rate them with five
 * like/dislike categories, a star rating and a comment. When the view is created, ratings from the
 * UserRating are applied first and the locally stored UserRatingRequest rows for the same pair of
 * users second, so local edits override. updateRatingViews then copies the resulting fields onto
 * the widgets. Listeners attached in onResume turn each tap or edit into a saved UserRatingRequest
 * and raise saveRequested, which shows a toast when the page stops being visible. The options menu
 * deletes the rating on the server and, on success, removes the local rows and clears every field.
 */
package com.evbevia.beepme.ui.activities.ratingCarousel;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.Rating;
import com.evbevia.beepme.model.entities.UserRating;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.entities.database.UserRatingRequest;
import com.evbevia.beepme.model.useCases.DeleteUserRatingUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.evbevia.beepme.ui.views.TopCropImageView;
import com.evbevia.beepme.ui.views.popup.BeepMePopupMenu;
import com.evbevia.beepme.ui.views.popup.MenuAdapter;
import com.evbevia.beepme.ui.views.popup.items.MenuItem;
import com.bumptech.glide.Glide;

import icepick.State;
import timber.log.Timber;

public class RatingCarouselItemFragment extends BaseFragment {

    public static final String TAG = RatingCarouselItemFragment.class.getSimpleName();

    /**
     * Rating shown on this page. The Icepick companion saves and restores it under "mUserRating",
     * so it survives recreation even though newInstance sets it directly rather than through the
     * fragment arguments. Methods here dereference it without a null check, so it must be set
     * before the view is created.
     */
    @State
    UserRating userRating;

    @BindView(R.id.user_profile_imageView)
    TopCropImageView userProfileImageView;

    @BindView(R.id.user_name_textView)
    TextView userNameTextView;

    @BindView(R.id.rate_friend_comment_editText)
    EditText commentEditText;

    @BindView(R.id.friend_rating_bar)
    RatingBar ratingBar;

    @BindView(R.id.rating_more_options)
    ImageView moreOptionsImageView;

    @BindView(R.id.rate_friend_progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.car_condition_like_button)
    ToggleButton carConditionLikeButton;

    @BindView(R.id.car_condition_dislike_button)
    ToggleButton carConditionDislikeButton;

    @BindView(R.id.safety_like_button)
    ToggleButton safetyLikeButton;

    @BindView(R.id.safety_dislike_button)
    ToggleButton safetyDislikeButton;

    @BindView(R.id.response_time_like_button)
    ToggleButton responseTimeLikeButton;

    @BindView(R.id.response_time_dislike_button)
    ToggleButton responseTimeDislikeButton;

    @BindView(R.id.punctuality_like_button)
    ToggleButton punctualityLikeButton;

    @BindView(R.id.punctuality_dislike_button)
    ToggleButton punctualityDislikeButton;

    @BindView(R.id.reliability_like_button)
    ToggleButton reliabilityLikeButton;

    @BindView(R.id.reliability_dislike_button)
    ToggleButton reliabilityDislikeButton;

    /**
     * Per-category state: null means unrated, true means liked and false means disliked.
     * updateRatingViews maps this onto the pair of toggle buttons and checks at most one of them.
     */
    private Boolean carConditionLiked;
    private Boolean safetyLiked;
    private Boolean responseTimeLiked;
    private Boolean punctualityLiked;
    private Boolean reliabilityLiked;

    /**
     * Star count for the overall rating; 0 means none, and saveOverallRating stores nothing while
     * it is below 1.
     */
    private int overallRating;
    /**
     * Comment kept alongside the star rating and saved together with the stars. A comment typed
     * before any star is chosen therefore stays only in this field until a star is set.
     */
    private String comment;

    /**
     * Set when a rating row is saved and cleared when the page becomes visible again.
     * setUserVisibleHint uses it to show the saved toast once when the user swipes away after
     * changing something.
     */
    private boolean saveRequested;
    private BeepMePopupMenu optionsMenu;
    /**
     * Kept so that setListeners can remove the previous watcher before adding a new one. A
     * TextView keeps a list of watchers, so without the removal each resume would add another
     * watcher and save the comment repeatedly.
     */
    private TextWatcher commentTextWatcher;

    /**
     * True when the UserRating had no personal ratings, or after a successful delete;
     * updateRatingViews then hides the options button.
     */
    private boolean noPersonalRatings;

    /**
     * Factory used by the pager adapter; the rating is stored in the field, not in the fragment
     * arguments.
     */
    public static RatingCarouselItemFragment newInstance(UserRating r) {
        RatingCarouselItemFragment f = new RatingCarouselItemFragment();
        f.setUserRating(r);
        return f;
    }

    public void setUserRating(UserRating r) {
        this.userRating = r;
    }

    /**
     * Becoming visible clears any pending flag. Becoming invisible with a pending save shows the
     * saved toast once and clears the flag, so leaving again without edits shows nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            saveRequested = false;
        } else if (saveRequested) {
            saveRequested = false;
            Toast.makeText(getActivity(), getString(R.string.rate_friend_ratings_saved_toast), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rating_carousel_item, container, false);
    }

    /**
     * Order matters: views are bound before anything touches them, and loadRatings fills the
     * fields before updateRatingViews copies them onto the widgets. Listeners are attached later
     * in onResume, so the text and star values set here do not trigger saves.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        ButterKnife.bind(this, v);
        loadRatings();

        userNameTextView.setText(userRating.getRatedUser().getViewName());

        updateCommentHint();
        try {
            // Placeholder and error images are both chosen by the rated user's gender: MALE gets
            // the male drawable and any other value gets the female one.
            Glide.with(this).load(userRating.getRatedUser().getOriginalProfileImageUrlWithSize(300))
                    .asBitmap().placeholder(ContextCompat.getDrawable(getContext(), userRating.getRatedUser().getGender() == User.Gender.MALE ? R.drawable.ic_rate_friend_profile_image_placeholder_male : R.drawable.ic_rate_friend_profile_image_placeholder_female))
                    .error(ContextCompat.getDrawable(getContext(), userRating.getRatedUser().getGender() != User.Gender.MALE ? R.drawable.ic_rate_friend_profile_image_placeholder_female : R.drawable.ic_rate_friend_profile_image_placeholder_male))
                    .dontAnimate()
                    .into(userProfileImageView);
        } catch (IllegalArgumentException | IllegalStateException e) {
            // image loading failures are ignored
        }
        updateRatingViews();

        moreOptionsImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreOptions(view);
            }
        });
    }

    /**
     * Picks one of four hint strings from the genders of the app user and the rated user, then
     * fills in the rated user's first name. For example, a female app user rating a male friend
     * gets the female_male hint.
     */
    private void updateCommentHint() {
        int hintRes;
        boolean isAppUserMale = EvbeVia.appUser().isMale();

        if (isAppUserMale) {
            hintRes = userRating.getRatedUser().isMale() ? (R.string.rate_friends_comment_hint_male_male) : (R.string.rate_friends_comment_hint_male_female);
        } else {
            hintRes = userRating.getRatedUser().isMale() ? (R.string.rate_friends_comment_hint_female_male) : (R.string.rate_friends_comment_hint_female_female);
        }
        commentEditText.setHint(getString(hintRes, userRating.getRatedUser().getFirstName()));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Listeners are set here rather than in onViewCreated, so they are reattached on every resume;
     * setListeners guards the text watcher against duplicates.
     */
    @Override
    public void onResume() {
        super.onResume();
        setListeners();
    }

    /**
     * Hides the keyboard through the host activity, which must be a BaseActivity or the cast
     * throws ClassCastException.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((BaseActivity) getActivity()).hideKeyboard();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Builds a one-item popup holding the delete action and anchors it to the options button. The
     * menu is stored in optionsMenu so that the item's click handler can dismiss it.
     */
    public void showMoreOptions(View v) {
        MenuAdapter.MenuItemList menuItems = new MenuAdapter.MenuItemList();
        menuItems.add(new MenuItem(R.string.rate_friend_delete_review, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionsMenu.dismiss();
                deleteUserRating();
                // Hidden right away while the delete runs. onError makes it visible again, and on
                // success updateRatingViews keeps it hidden because noPersonalRatings becomes
                // true.
                moreOptionsImageView.setVisibility(View.GONE);
            }
        }));
        optionsMenu = new BeepMePopupMenu(getContext(), menuItems);
        optionsMenu.showAtView(moreOptionsImageView, v);
    }

    /**
     * Deletes the app user's rating of this friend on the server through the use case, using a
     * Retrofit instance from the host activity. The progress bar stays visible until a callback
     * arrives.
     */
    private void deleteUserRating() {
        progressBar.setVisibility(View.VISIBLE);

        DeleteUserRatingUseCase useCase = DeleteUserRatingUseCase.newInstance(TAG);
        useCase.deleteUserRating(BaseActivity.class.cast(getActivity()).createRetrofit(), userRating.getRatedUser().getId(), new DeleteUserRatingUseCase.Callback() {
            @Override
            public void onSuccess() {
                Timber.d("delete success");
                progressBar.setVisibility(View.GONE);
                // UserRatingRequest.deleteUserRating runs only here, after the server call
                // succeeds; on error no local data is touched.
                UserRatingRequest.deleteUserRating(EvbeVia.appUser().getBeepMeId(), userRating.getRatedUser().getId());

                // Resets all state to unrated so that the refreshed views show empty toggles, zero
                // stars and no comment.
                carConditionLiked = safetyLiked = responseTimeLiked = punctualityLiked = reliabilityLiked = null;
                overallRating = 0;
                comment = null;
                noPersonalRatings = true;
                updateRatingViews();
            }

            @Override
            public void onError(Throwable throwable) {
                progressBar.setVisibility(View.GONE);
                moreOptionsImageView.setVisibility(View.VISIBLE);
                Timber.d("delete failed");
            }
        });
    }

    /**
     * Pushes the fields onto the widgets without saving anything. setRating here does not come
     * from the user, so the rating listener ignores it.
     */
    private void updateRatingViews() {
        if (carConditionLiked != null) {
            carConditionLikeButton.setChecked(carConditionLiked);
            carConditionDislikeButton.setChecked(!carConditionLiked);
        } else {
            carConditionLikeButton.setChecked(false);
            carConditionDislikeButton.setChecked(false);
        }
        if (safetyLiked != null) {
            safetyLikeButton.setChecked(safetyLiked);
            safetyDislikeButton.setChecked(!safetyLiked);
        } else {
            safetyLikeButton.setChecked(false);
            safetyDislikeButton.setChecked(false);
        }
        if (responseTimeLiked != null) {
            responseTimeLikeButton.setChecked(responseTimeLiked);
            responseTimeDislikeButton.setChecked(!responseTimeLiked);
        } else {
            responseTimeLikeButton.setChecked(false);
            responseTimeDislikeButton.setChecked(false);
        }
        if (punctualityLiked != null) {
            punctualityLikeButton.setChecked(punctualityLiked);
            punctualityDislikeButton.setChecked(!punctualityLiked);
        } else {
            punctualityLikeButton.setChecked(false);
            punctualityDislikeButton.setChecked(false);
        }
        if (reliabilityLiked != null) {
            reliabilityLikeButton.setChecked(reliabilityLiked);
            reliabilityDislikeButton.setChecked(!reliabilityLiked);
        } else {
            reliabilityLikeButton.setChecked(false);
            reliabilityDislikeButton.setChecked(false);
        }

        if (overallRating > 0) {
            ratingBar.setRating(overallRating);
        } else {
            ratingBar.setRating(0);
        }

        // Clearing non-empty text fires the comment watcher once listeners are attached. With
        // overallRating at 0, as after a delete, saveOverallRating stores nothing, though it does
        // show the options button again.
        if (comment != null && !comment.isEmpty()) {
            commentEditText.setText(comment);
        } else {
            commentEditText.getText().clear();
        }

        // This step runs last, so it overrides any change to the options button's visibility made
        // by the watcher above.
        if (noPersonalRatings) { // if there are no previously databased personal ratings set by the app user, explicitly hide the options
            moreOptionsImageView.setVisibility(View.GONE);
        } else {
            moreOptionsImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order matters: personal ratings from the UserRating are applied first and the saved request
     * rows second, so for a category present in both, the local row wins.
     */
    private void loadRatings() {
        loadPersonalRatings();
        loadSavedRatingRequests();
    }

    private void loadPersonalRatings() {
        if (!userRating.hasPersonalRatings()) {
            noPersonalRatings = true;
        } else {
            for (Rating rating : userRating.getPersonalRatings()) {
                applyRating(rating.getCategory(), rating.getPositivePoints(), rating.getNegativePoints(), rating.getComment());
            }
        }
    }

    /**
     * Reads the stored rows for the rating user and rated user of this UserRating and replays each
     * one through applyRating; an empty list changes nothing.
     */
    private void loadSavedRatingRequests() {
        UserRatingRequest.List ratingRequests = UserRatingRequest.getAllByUsers(userRating.getRatingUser().getId(), userRating.getRatedUser().getId());
        if (!ratingRequests.isEmpty()) {
            for (UserRatingRequest request : ratingRequests) {
                applyRating(request.getCategory(), request.positivePoints, request.negativePoints, request.comment);
            }
        }
    }

    /**
     * A category becomes unrated when both its point counts are 0, and positive wins if both are
     * set. For OVERALL_RATING the points are the stars,
     * so 4 points give 4 stars, and the comment is always taken, even when null.
     */
    private void applyRating(Rating.RatingType type, int positivePoints, int negativePoints, String comment) {
        // Every like/dislike case follows the same rule. For example, positive 0 and negative 2
        // gives false (disliked), while positive 1 and negative 1 gives true. Types with no case
        // here are ignored.
        switch (type) {
            case CAR:
                if (positivePoints > 0) {
                    carConditionLiked = true;
                } else if (negativePoints > 0) {
                    carConditionLiked = false;
                } else {
                    carConditionLiked = null;
                }
                break;
            case SAFETY:
                if (positivePoints > 0) {
                    safetyLiked = true;
                } else if (negativePoints > 0) {
                    safetyLiked = false;
                } else {
                    safetyLiked = null;
                }
                break;
            case RESPONSE_TIME:
                if (positivePoints > 0) {
                    responseTimeLiked = true;
                } else if (negativePoints > 0) {
                    responseTimeLiked = false;
                } else {
                    responseTimeLiked = null;
                }
                break;
            case PUNCTUALITY:
                if (positivePoints > 0) {
                    punctualityLiked = true;
                } else if (negativePoints > 0) {
                    punctualityLiked = false;
                } else {
                    punctualityLiked = null;
                }
                break;
            case RELIABILITY:
                if (positivePoints > 0) {
                    reliabilityLiked = true;
                } else if (negativePoints > 0) {
                    reliabilityLiked = false;
                } else {
                    reliabilityLiked = null;
                }
                break;
            case OVERALL_RATING:
                // A record with 0 positive points keeps the star count from an earlier record, so
                // a saved row without stars does not reset personal stars.
                if (positivePoints > 0) {
                    overallRating = positivePoints;
                }
                this.comment = comment;
                break;
        }
    }

    /**
     * Attaches all widget listeners. The setOn... calls replace any earlier listener, while text
     * watchers accumulate, hence the remove-then-add for the comment.
     */
    private void setListeners() {

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Only changes made by the user count. The cast truncates, so a value of 3.5 would
                // be stored as 3, and the current comment is saved with it.
                if (fromUser) {
                    overallRating = (int) rating;
                    saveOverallRating(overallRating, comment);
                }
            }
        });

        commentEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing
            }
        });
        commentEditText.removeTextChangedListener(commentTextWatcher);
        commentTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, even of a single character, rewrites the overall-rating row with the
                // current stars; with no stars yet, nothing is stored.
                comment = editable.toString();
                saveOverallRating(overallRating, comment);
            }
        };
        commentEditText.addTextChangedListener(commentTextWatcher);
        carConditionLikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleCarCondition(true);
            }
        });
        carConditionDislikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleCarCondition(false);
            }
        });
        safetyLikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSafety(true);
            }
        });
        safetyDislikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSafety(false);
            }
        });
        responseTimeLikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleResponseTime(true);
            }
        });
        responseTimeDislikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleResponseTime(false);
            }
        });
        punctualityLikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePunctuality(true);
            }
        });
        punctualityDislikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePunctuality(false);
            }
        });
        reliabilityLikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleReliability(true);
            }
        });
        reliabilityDislikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleReliability(false);
            }
        });
    }

    /**
     * A ToggleButton flips its own checked state before the click listener runs, so the first
     * branch needs no setChecked, while the other branches set both buttons. For example, if liked
     * is true and the user taps dislike, the dislike button has turned itself on, liked becomes
     * false and like is unchecked. Tapping like while liked clears the category to null. The same
     * logic repeats for the other four categories.
     */
    private void toggleCarCondition(boolean like) {
        if (carConditionLiked == null) {
            carConditionLiked = like;
        } else if (carConditionLiked == like) { // toggle off
            carConditionLiked = null;
            carConditionLikeButton.setChecked(false);
            carConditionDislikeButton.setChecked(false);
        } else { // toggle switch
            carConditionLiked = like;
            carConditionLikeButton.setChecked(like);
            carConditionDislikeButton.setChecked(!like);
        }
        // Saves even when the category becomes null, passing null on to updateLikePoints.
        saveRatingRequest(Rating.RatingType.CAR, carConditionLiked);
    }

    private void toggleSafety(boolean like) {
        if (safetyLiked == null) {
            safetyLiked = like;
        } else if (safetyLiked == like) { // toggle off
            safetyLiked = null;
            safetyLikeButton.setChecked(false);
            safetyDislikeButton.setChecked(false);
        } else { // toggle switch
            safetyLiked = like;
            safetyLikeButton.setChecked(like);
            safetyDislikeButton.setChecked(!like);
        }
        saveRatingRequest(Rating.RatingType.SAFETY, safetyLiked);
    }

    private void toggleResponseTime(boolean like) {
        if (responseTimeLiked == null) {
            responseTimeLiked = like;
        } else if (responseTimeLiked == like) { // toggle off
            responseTimeLiked = null;
            responseTimeLikeButton.setChecked(false);
            responseTimeDislikeButton.setChecked(false);
        } else { // toggle switch
            responseTimeLiked = like;
            responseTimeLikeButton.setChecked(like);
            responseTimeDislikeButton.setChecked(!like);
        }
        saveRatingRequest(Rating.RatingType.RESPONSE_TIME, responseTimeLiked);
    }

    private void togglePunctuality(boolean like) {
        if (punctualityLiked == null) {
            punctualityLiked = like;
        } else if (punctualityLiked == like) { // toggle off
            punctualityLiked = null;
            punctualityLikeButton.setChecked(false);
            punctualityDislikeButton.setChecked(false);
        } else { // toggle switch
            punctualityLiked = like;
            punctualityLikeButton.setChecked(like);
            punctualityDislikeButton.setChecked(!like);
        }
        saveRatingRequest(Rating.RatingType.PUNCTUALITY, punctualityLiked);
    }

    private void toggleReliability(boolean like) {
        if (reliabilityLiked == null) {
            reliabilityLiked = like;
        } else if (reliabilityLiked == like) { // toggle off
            reliabilityLiked = null;
            reliabilityLikeButton.setChecked(false);
            reliabilityDislikeButton.setChecked(false);
        } else { // toggle switch
            reliabilityLiked = like;
            reliabilityLikeButton.setChecked(like);
            reliabilityDislikeButton.setChecked(!like);
        }
        saveRatingRequest(Rating.RatingType.RELIABILITY, reliabilityLiked);
    }

    /**
     * Looks up the row for the app user, rated user and category, creates it if missing, updates
     * its points from like and saves it. It also shows the options button and marks a pending save
     * for the toast.
     */
    private void saveRatingRequest(Rating.RatingType type, Boolean like) {
        moreOptionsImageView.setVisibility(View.VISIBLE);
        Timber.d("saveUserRatingRequest");
        saveRequested = true;
        UserRatingRequest rating = UserRatingRequest.getByCategory(EvbeVia.appUser().getBeepMeId(), userRating.getRatedUser().getId(), type);
        if (rating == null) {
            rating = UserRatingRequest.newInstance(EvbeVia.appUser().getBeepMeId(), userRating.getRatedUser().getId(), type);
        }
        rating.updateLikePoints(like);
        rating.save();
    }

    /**
     * Changes nothing in storage when stars is below 1: (0, "nice") only shows the options button.
     * (4, "nice") updates or creates the OVERALL_RATING row with both values and marks the save.
     */
    private void saveOverallRating(int stars, String comment) {
        moreOptionsImageView.setVisibility(View.VISIBLE);
        Timber.d("saveOverallRatingUserRatingRequest %s->%s", stars, comment);
        if (stars >= 1) {
            saveRequested = true;
            UserRatingRequest rating = UserRatingRequest.getByCategory(EvbeVia.appUser().getBeepMeId(), userRating.getRatedUser().getId(), Rating.RatingType.OVERALL_RATING);
            if (rating == null) {
                rating = UserRatingRequest.newInstance(EvbeVia.appUser().getBeepMeId(), userRating.getRatedUser().getId(), Rating.RatingType.OVERALL_RATING);
            }
            rating.updateOverallRating(stars, comment);
            rating.save();
        }
    }
}
