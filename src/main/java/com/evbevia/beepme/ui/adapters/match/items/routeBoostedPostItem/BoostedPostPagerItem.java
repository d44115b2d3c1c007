/*
 * Renders one boosted post as a page of the boosted-post pager. A page shows the poster's picture,
 * name, rating and role badge, the route with the departure day and time, and a help button. The
 * constructor inflates the page layout into this RelativeLayout, binds the fields with ButterKnife
 * and then fills them in bindViews, so the post and listener are stored before binding runs. Taps
 * on the picture, the container and the help button go to the OnPostClickListener when one is set.
 * A tap on the coin icon only records an analytics event.
 */
package com.evbevia.beepme.ui.adapters.match.items.routeBoostedPostItem;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.util.MyDateUtils;
import com.evbevia.beepme.util.TextViewUtil;
import com.bumptech.glide.Glide;

public class BoostedPostPagerItem extends RelativeLayout {

    private Post post;
    /**
     * May be null. Every forwarding click checks it first and does nothing when it is absent.
     */
    private OnPostClickListener listener;

    @BindView(R.id.boosted_post_container)
    RelativeLayout mBoostedPostContainer;

    @BindView(R.id.role_badge_imageView)
    ImageView roleImageView;

    @BindView(R.id.boosted_post_coin_imageView)
    ImageView coinImageVIew;

    @BindView(R.id.boosted_post_image)
    CircularImageView boostedPostImage;

    @BindView(R.id.boosted_post_user_name)
    TextView boostedPostUserName;

    @BindView(R.id.boosted_post_user_rating_number)
    TextView boostedPostRatingNumber;

    @BindView(R.id.boosted_post_date_time)
    TextView BoostedPostDateTime;

    @BindView(R.id.boosted_post_share_button)
    TextView boostedPostShareButton;

    @BindView(R.id.debug_textView)
    TextView debugTextView;


    public BoostedPostPagerItem(Context context, Post post, OnPostClickListener listener) {
        super(context);

        // Passing this as the root attaches the inflated layout directly to this view.
        View view = inflate(getContext(), R.layout.view_pager_boosted_post_item, this);

        this.post = post;
        this.listener = listener;

        // Must run before bindViews, which reads the bound fields.
        ButterKnife.bind(this, view);

        bindViews();
    }

    private void bindViews() {

        // The debug view is hidden but still receives the post id.
        debugTextView.setVisibility(GONE);
        debugTextView.setText(post.getId());

        // track clicks on the coins icon
        coinImageVIew.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("clicked coins icon", "icon", "boost requests in feed"));
            }
        });

        // Glide failures of these two exception types are caught, so the rest of the page is still
        // filled. Both the placeholder and the error image come from the signed-in app user, not
        // from the post's user.
        try {
            Glide.with(getContext())
                    .load(post.getUser().getProfileImageUrl())
                    .placeholder(EvbeVia.appUser().getUser().getProfileImagePlaceholder())
                    .error(EvbeVia.appUser().getUser().getProfileImagePlaceholder())
                    .dontAnimate()
                    .into(boostedPostImage);
        } catch (IllegalArgumentException | IllegalStateException e) {

        }

        boostedPostImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOpenProfile(post);
                }
            }
        });

        boostedPostUserName.setText(post.getUser().getViewName());

        updateRating();

        // Builds two lines: "Origin › Destination", then the departure day and time formatted with
        // the group ride formats and the post's general time fields.
        String dateTime = post.getOriginName() + " \u203a " + post.getDestinationName() + "\n" + MyDateUtils.formatDayAndTime(getContext(), R.string.group_item_ride_date_format, R.string.group_item_ride_time_format, post.getDepartureDateTime(), post.getGeneralTimeTypeEnum(), post.getGeneralTimeH1(), post.getGeneralTimeH2());
        BoostedPostDateTime.setText(dateTime);

        // Driver posts get the driver badge, and every other post gets the rider badge.
        roleImageView.setImageResource(post.isDriver() ? R.drawable.ic_driver_badge : R.drawable.ic_rider_badge);

        mBoostedPostContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOpenPost(post);
                }
            }
        });

        // The string is chosen by the app user's gender and formatted with the poster's first
        // name.
        boostedPostShareButton.setText(getContext().getString(EvbeVia.appUser().isMale() ? R.string.route_boosted_post_help_button_male : R.string.route_boosted_post_help_button_female, post.getUser().getFirstName()));

        boostedPostShareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBoostPost(post);
                }
            }
        });
    }

    private void updateRating() {
        int imageDrawableId;
        // A positive rating shows a gold star with the number, for example 4 shows "4" with 5
        // pixels of drawable padding. Zero or below shows a grey star with empty text and no
        // padding.
        if (post.getUserRating() > 0) {
            imageDrawableId = R.drawable.ic_rating_star_gold;
            boostedPostRatingNumber.setText(String.valueOf(post.getUserRating()));
            boostedPostRatingNumber.setCompoundDrawablePadding(5);
        } else {
            imageDrawableId = R.drawable.ic_rating_star_grey;
            boostedPostRatingNumber.setText("");
            boostedPostRatingNumber.setCompoundDrawablePadding(0);
        }

        TextViewUtil.setCompoundDrawable(boostedPostRatingNumber, getContext(), imageDrawableId);
    }

    /**
     * Receives the three forwarded page taps, each with the post the page was built from.
     */
    public interface OnPostClickListener {
        void onOpenPost(Post post);

        void onBoostPost(Post post);

        void onOpenProfile(Post post);
    }


    /**
     * Returns this page itself. The pager adapter adds pages to its container and compares them
     * through this view.
     */
    public View getView() {
        return this;
    }
}
