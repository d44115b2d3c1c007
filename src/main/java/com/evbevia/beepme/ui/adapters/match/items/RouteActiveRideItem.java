/*
 * Shows a ride post as one row in a route list, for both a ListView-style adapter (getView) and a
 * RecyclerView (bindViewHolder). Both paths end in bindPost, which may first replace the held Post
 * with a copy loaded from the database and then fills the views through the bind helpers, all
 * reading the same post field. Each click handler logs an analytics event and publishes a bus
 * event that other code acts on. The like handler also saves the changed like. setNewPostId queues
 * a replacement post that takes effect on the next bind.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.OnPostActionEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.UserProfileOpenedEvent;
import com.evbevia.beepme.model.entities.database.Booster;
import com.evbevia.beepme.model.entities.database.Comment;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.PostLike;
import com.evbevia.beepme.model.entities.database.RideRequest;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.route.RouteItemList;
import com.evbevia.beepme.ui.busEvents.OnClickAbstractPostItemEvent;
import com.evbevia.beepme.ui.busEvents.OnClickActionBoostEvent;
import com.evbevia.beepme.ui.busEvents.OnClickActionCommentEvent;
import com.evbevia.beepme.ui.busEvents.OnClickActionLikeEvent;
import com.evbevia.beepme.ui.busEvents.OnClickActionProfileEvent;
import com.evbevia.beepme.ui.busEvents.OnClickActionShareEvent;
import com.evbevia.beepme.ui.busEvents.OnRideSettingsButtonClicked;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.util.MyDateUtils;
import com.evbevia.beepme.util.TextViewUtil;
import com.bumptech.glide.Glide;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.MessageFormat;

import timber.log.Timber;

public class RouteActiveRideItem implements IMultipleAdapterItem, Serializable {
    private static final DecimalFormat decimalFormat = new DecimalFormat("###.#");
    /**
     * The row's post. bindPost can replace it, and the click listeners read this field when
     * clicked rather than when created, so they act on the latest copy.
     */
    private Post post;
    /**
     * A pending post id. When it is non-null, the next bindPost loads that post and resets this
     * field to null.
     */
    private String newPostId = null;

    public RouteActiveRideItem(Post p) {
        post = p;
    }

    public static ActiveRideItemViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_route_active_ride, parent, false);
        return new ActiveRideItemViewHolder(layout);
    }

    @Override
    public int getItemViewType() {
        // The view type is the ordinal of RIDE_ITEM, so reordering ItemType's constants changes
        // this value.
        return RouteItemList.ItemType.RIDE_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        final ActiveRideItemViewHolder holder;
        // On first inflation the holder is stored in the view's tag, so a recycled convertView
        // skips inflation and the view lookups. The cast assumes convertView came from this item
        // type.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_route_active_ride, parent, false);
            holder = new ActiveRideItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ActiveRideItemViewHolder) convertView.getTag();
        }

        bindPost(holder);

        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder v) {
        // The cast requires that the holder was created by createViewHolder.
        bindPost((ActiveRideItemViewHolder) v);
    }

    protected void bindPost(final ActiveRideItemViewHolder holder) {
        // While the held post reports isNew and has a creation token, it is replaced on every bind
        // by the copy looked up by that token.
        if (post != null && post.isNew() && post.hasCreationToken()) {
            post = Post.getByCreationToken(post.getCreationToken());
            Timber.i("RouteActivityRideItem: fetchPost: new post- %s, token - %s",
                    post.getId(), post.getCreationToken());
        }
        // This check runs after the token lookup, so a pending id takes precedence over it. The id
        // is used once, and later binds keep the post it loaded.
        if (newPostId != null) {
            Timber.i("RouteActivityRideItem: post id has changed from %s to %s",
                    post != null ? post.getId() : "null", newPostId);
            post = Post.getById(newPostId);
            newPostId = null;
        }

        // Nothing is bound for a null post or one equal to Post.NULL. The row then keeps whatever
        // its views last showed.
        if (post != null && !post.equals(Post.NULL)) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EvbeVia.mixPanel.track(new OnPostActionEvent(
                            post, post.isLocked(holder.itemView.getContext()))
                            .source("route-post")
                            .action("open post"));
                    EvbeVia.BUS.post(new OnClickAbstractPostItemEvent(post, "own post"));
                }
            });

            holder.userName.setText(post.getUser().getViewName());

            // Argument and state errors from Glide are swallowed, so a failed image request does
            // not stop the remaining views from being bound.
            try {
                Glide.with(holder.itemView.getContext())
                        .load(post.getUser().getProfileImageUrl())
                        .placeholder(post.getUser().getProfileImagePlaceholder())
                        .error(post.getUser().getProfileImagePlaceholder())
                        .dontAnimate()
                        .into(holder.profileImageView);
            } catch (IllegalArgumentException ignored) {
            } catch (IllegalStateException ignored) {
            }

            // A tap on the avatar logs two analytics events, the post action and the profile
            // opening, before publishing the profile event.
            holder.profileImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EvbeVia.mixPanel.track(new OnPostActionEvent(
                            post, post.isLocked(holder.itemView.getContext()))
                            .source("route-post")
                            .action("open profile"));
                    EvbeVia.mixPanel.track(new UserProfileOpenedEvent()
                            .source("matches")
                            .user(post.getUser().getId()));
                    EvbeVia.BUS.post(new OnClickActionProfileEvent(post.getUser(), "my ride"));
                }
            });

            // Init role badge
            holder.roleBadge.setImageResource(post.isDriver() ?
                    R.drawable.ic_driver_badge_small :
                    R.drawable.ic_rider_badge_small);

            // Rates
            bindRating(holder);

            // Posted time and privacy
            bindTimeAndPrivacy(holder);

            // Boosters and seats
            bindBoosters(holder);
            bindSeats(holder);

            // Notes
            bindNotes(holder.rideNotes);

            // Likes and list actions
            bindLikes(holder);
            bindActions(holder);

            // Settings
            holder.actionSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EvbeVia.mixPanel.track(new OnPostActionEvent(
                            post, post.isLocked(holder.itemView.getContext()))
                            .source("route-post")
                            .action("settings"));
                    EvbeVia.BUS.post(new OnRideSettingsButtonClicked(post));
                }
            });

            // The post id is written into the debug view, but the view is kept hidden.
            holder.debugText.setVisibility(View.GONE);
            holder.debugText.setText(post.getId() + "");
        } else {
            Timber.e("RouteActivityRideItem: match is null");
        }
    }

    /**
     * The text color is reset first because a recycled row may still be red from an expired post.
     * A recurring post that has not expired shows the "updated" string. An expired recurring post
     * shows its relative posted time in red. A non-recurring post shows the relative time in the
     * default color. Without a posted time, the text is empty.
     */
    private void bindTimeAndPrivacy(ActiveRideItemViewHolder holder) {
        holder.ridePostedTime.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.post_posted_time_color));
        if (post.isRecurring()) {
            if (post.Expired()) {
                holder.ridePostedTime.setTextColor(Color.RED);
                holder.ridePostedTime.setText(post.hasPostedTime()
                        ? MyDateUtils.formatRelativeTime(post.getPostedTime().getTime(),
                        DateUtils.MINUTE_IN_MILLIS,
                        DateUtils.WEEK_IN_MILLIS,
                        holder.itemView.getContext().getResources())
                        : "");
            } else {
                holder.ridePostedTime.setText(holder.itemView.getContext().getString(R.string.general_updated));
            }
        } else {
            holder.ridePostedTime.setText(post.hasPostedTime()
                    ? MyDateUtils.formatRelativeTime(post.getPostedTime().getTime(),
                    DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.WEEK_IN_MILLIS,
                    holder.itemView.getContext().getResources())
                    : "");
        }

        // Any privacy value other than BEEPME, PUBLIC or PRIVATE keeps the partners icon.
        int resourceId = R.drawable.ic_post_privacy_partners;
        switch (post.getPrivacyPolicy()) {
            case BEEPME:
            case PUBLIC:
                resourceId = R.drawable.ic_post_privacy_public;
                break;
            case PRIVATE:
                resourceId = R.drawable.ic_post_privacy_private;
                break;
        }
        holder.postPrivacyImageView.setImageResource(resourceId);
    }

    private void bindNotes(TextView notesTextView) {
        if (post.hasNotesHtml()) {
            // From API 24 the flags overload is used, and 0 there means legacy mode. Older
            // versions only have the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                notesTextView.setText(Html.fromHtml(post.getNotesHtml(), 0));
            } else {
                notesTextView.setText(Html.fromHtml(post.getNotesHtml()));
            }
        } else {
            // Plain notes are the fallback. Setting empty text clears notes left over from a
            // recycled row.
            notesTextView.setText(post.hasNotes() ? post.getNotes() : "");
        }
    }

    /**
     * A rating above 0 shows the number next to a gold star with 5 pixels of padding between them.
     * A rating of 0 or below shows only a grey star, with no padding, so the icon is not offset by
     * empty text.
     */
    private void bindRating(ActiveRideItemViewHolder holder) {
        int drawableRateResId;
        if (post.getUserRating() > 0) {
            drawableRateResId = R.drawable.ic_rating_star_gold;
            holder.userRating.setText(String.valueOf(post.getUserRating()));
            holder.userRating.setCompoundDrawablePadding(5);
        } else {
            drawableRateResId = R.drawable.ic_rating_star_grey;
            holder.userRating.setText("");
            holder.userRating.setCompoundDrawablePadding(0);
        }
        TextViewUtil.setCompoundDrawable(
                holder.userRating,
                holder.itemView.getContext(),
                drawableRateResId);
    }

    private void bindActions(final ActiveRideItemViewHolder holder) {
        // Comments are counted from the database on every bind. For example, 3 comments give the
        // red icon and the text "3", and 0 comments give the plain icon and no text.
        int numComments = (int) Comment.countComments(post.getId());
        TextViewUtil.setCompoundDrawable(holder.actionComment, holder.itemView.getContext(), numComments > 0 ? R.drawable.ic_action_comment_red : R.drawable.ic_action_comment);
        holder.actionComment.setText(numComments > 0 ? String.valueOf(numComments) : "");
        holder.actionComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EvbeVia.mixPanel.track(new OnPostActionEvent(
                        post, post.isLocked(holder.itemView.getContext()))
                        .source("route-post")
                        .action("comment"));
                EvbeVia.BUS.post(new OnClickActionCommentEvent(post, "own post-comment"));
            }
        });

        holder.actionShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new OnPostActionEvent(
                        post, post.isLocked(holder.itemView.getContext()))
                        .source("route-post")
                        .action("share"));
                EvbeVia.BUS.post(new OnClickActionShareEvent(post));
            }
        });

        holder.mActionBoost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new OnPostActionEvent(
                        post, post.isLocked(holder.itemView.getContext()))
                        .source("route-post")
                        .action("boost"));
                EvbeVia.BUS.post(new OnClickActionBoostEvent(post));
            }
        });
    }

    private void bindLikes(final ActiveRideItemViewHolder holder) {
        // The initial like state comes from the database: the count of likes on the post, plus
        // whether the app user's own like exists and is active.
        PostLike userLike = PostLike.getUserLike(post.getId(), EvbeVia.appUser().getBeepMeId());
        setLikeState(holder, (int) PostLike.countPostLikes(post.getId()), userLike != null && userLike.isLike());

        holder.actionLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new OnPostActionEvent(
                        post, post.isLocked(holder.itemView.getContext()))
                        .source("route-post")
                        .action("like"));
                // The count and the user's like are read again at click time because the row may
                // have been bound long before. With no like yet, a new active like is created and
                // the count is shown as count + 1. Otherwise the like is toggled. For example,
                // with a count of 5, an active like turning off shows 4.
                long count = PostLike.countPostLikes(post.getId());
                PostLike userLike = PostLike.getUserLike(post.getId(), EvbeVia.appUser().getBeepMeId());
                if (userLike == null) {
                    userLike = new PostLike(EvbeVia.appUser().getBeepMeId(), post.getId(), true);
                    setLikeState(holder, (int) (count + 1), true);
                } else {
                    userLike.toggle();
                    setLikeState(holder, (int) (count + (!userLike.isLike() ? -1 : 1)), userLike.isLike());
                }
                // The like is saved after the view is updated, and the saved like is then sent
                // with the bus event.
                userLike.save();
                EvbeVia.BUS.post(new OnClickActionLikeEvent(post, userLike));
            }
        });
    }

    private void bindBoosters(ActiveRideItemViewHolder holder) {
        LinearLayout likesContainer = holder.boostersContainer;
        // The container is emptied on every bind because rows are reused, and icons would
        // otherwise pile up.
        likesContainer.removeAllViewsInLayout();
        likesContainer.setPadding(0, 0, 0, 0);
        // get boosters
        Booster.List boosters = post.getBoosterList();
        if (boosters != null && !boosters.isEmpty()) {
            final int margin = holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.booster_in_post_margin);
            // At most the first three boosters are shown, so 5 boosters give 3 icons. The first
            // icon has no left margin, and each later one gets the booster margin dimension.
            for (int i = 0; i < 3 && i < boosters.size(); i++) {
                ImageView boosterIcon = new ImageView(holder.itemView.getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                int leftMargin = i == 0 ? 0 : margin;
                layoutParams.setMargins(leftMargin, 0, 0, 0);
                boosterIcon.setLayoutParams(layoutParams);

                Booster booster = boosters.get(i);
                boosterIcon.setImageResource(booster.getSmallImage());

                likesContainer.addView(boosterIcon);
            }
        }
    }

    private void bindSeats(ActiveRideItemViewHolder holder) {
        String seatsText = "";
        // For a driver, requests with either approved status count as approved, and every other
        // request counts as pending. For example, 4 requests with 1 approved give 3 pending, so
        // the text is the requests string with 3, then a space and the riders string with 1.
        if (post.isDriver()) {
            int approved = post.getDriverRideRequests().getAllByStatus(RideRequest.RideStatus.APPROVED_BY_DRIVER, RideRequest.RideStatus.APPROVED_BY_RIDER).size();
            int pending = post.getDriverRideRequests().size() - approved;
            if (pending > 0) {
                seatsText += MessageFormat.format((String) FlowManager.getContext().getText(R.string.bm_requests), pending);
            }
            if (approved > 0) {
                seatsText += " " + MessageFormat.format((String) FlowManager.getContext().getText(R.string.bm_riders), approved);
            }
        } else {
            // For a rider, every rider request counts as an invitation.
            int invitations = post.getRiderRideRequests().size();
            if (invitations > 0) {
                seatsText += MessageFormat.format((String) FlowManager.getContext().getText(R.string.bm_invitations), invitations);
            }
        }
        // INVISIBLE rather than GONE keeps the space for the text even when it is empty.
        holder.seatsTextView.setVisibility(seatsText.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        holder.seatsTextView.setText(seatsText);
    }

    /**
     * A count of 0 shows no number. The icon shows the user's own like state regardless of the
     * count.
     */
    private void setLikeState(ActiveRideItemViewHolder holder, int likeCount, boolean isLike) {
        holder.actionLike.setText(likeCount > 0 ? String.valueOf(likeCount) : "");
        TextViewUtil.setCompoundDrawable(
                holder.actionLike,
                holder.itemView.getContext(),
                isLike ? R.drawable.ic_blue_like : R.drawable.ic_action_like);
    }

    /**
     * Returns the current post, which may be a copy reloaded during an earlier bind.
     */
    public Post getPost() {
        return post;
    }

    /**
     * Only queues the id. The post itself is replaced on the next bindPost call.
     */
    public void setNewPostId(String newPostId) {
        this.newPostId = newPostId;
    }

    /**
     * Fields are package-private so the generated binding class can assign them directly. They are
     * set by ButterKnife.bind during construction.
     */
    public static class ActiveRideItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_post_profile_pic)
        CircularImageView profileImageView;
        @BindView(R.id.imageView_role_badge)
        ImageView roleBadge;
        @BindView(R.id.textView_name)
        TextView userName;
        @BindView(R.id.user_rating_number)
        TextView userRating;
        @BindView(R.id.ride_post_time)
        TextView ridePostedTime;
        @BindView(R.id.post_privacy_imageView)
        ImageView postPrivacyImageView;
        @BindView(R.id.ride_notes)
        TextView rideNotes;
        @BindView(R.id.action_like)
        TextView actionLike;
        @BindView(R.id.action_comment)
        TextView actionComment;
        @BindView(R.id.action_settings)
        ImageView actionSettings;
        @BindView(R.id.action_share)
        TextView actionShare;
        @BindView(R.id.action_boost)
        TextView mActionBoost;
        @BindView(R.id.post_debug_textView)
        TextView debugText;
        @BindView(R.id.boosters_images_container)
        LinearLayout boostersContainer;
        @BindView(R.id.seats_textView)
        TextView seatsTextView;

        public ActiveRideItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
