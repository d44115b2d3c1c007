/*
 * Renders one user activity log entry about a post as a row in a profile's activity list, with a
 * matching view holder. The adapter calls getView or bindViewHolder, and both paths funnel into
 * the private bindViewHolder. That method fills the author picture, role badge, rating, name,
 * posted time, privacy icon and notes, and then the chat, like and comment actions. Every click is
 * first tracked through the app's Mixpanel instance and then posted as an event on the app bus.
 * The like handler also changes the post's like list in place, so later binds and clicks see the
 * updated state.
 */
package com.evbevia.beepme.ui.activities.userProfile.activityTab.items;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.OnPostActionEvent;
import com.evbevia.beepme.model.entities.UserActivityLog;
import com.evbevia.beepme.model.entities.database.PostLike;
import com.evbevia.beepme.ui.activities.userProfile.activityTab.ProfileActivityTabItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.OnClickAbstractPostItemEvent;
import com.evbevia.beepme.ui.busEvents.OnClickActionChatEvent;
import com.evbevia.beepme.ui.busEvents.OnClickActionCommentEvent;
import com.evbevia.beepme.ui.busEvents.OnClickActionLikeEvent;
import com.evbevia.beepme.ui.busEvents.OnClickProfileEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.util.MyDateUtils;
import com.evbevia.beepme.util.TextViewUtil;
import com.bumptech.glide.Glide;

import java.io.Serializable;

/**
 * Wraps a single activity log. Every value shown in the row is read from the post that this log
 * returns.
 */
public class ProfileActivityPostItem implements IMultipleAdapterItem, Serializable {
    //region constants
    private static final String logTag = ProfileActivityPostItem.class.getSimpleName();
    //endregion

    //region instance variable
    UserActivityLog userActivityLog;
    //endregion

    //region Constructors
    public ProfileActivityPostItem(UserActivityLog userActivityLog) {
        this.userActivityLog = userActivityLog;
    }
    //endregion

    //region IMultipleAdapterItem implementation
    @Override
    public int getItemViewType() {
        // The view type is the ordinal of POST in the item type enum, which is how the adapter
        // tells these rows apart from the RATING rows. Reordering that enum changes the number.
        return ProfileActivityTabItemList.ItemType.POST.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, final ViewGroup parent) {
        // A recycled row is reused as it is, and a layout is inflated only when none is offered.
        // Passing false for attachToRoot leaves attaching the view to the parent.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_profile_activity_post_item, parent, false);
        }

        // A new holder is built on every call, even for a reused view, so the views are looked up
        // and bound again each time.
        ViewHolder holder = new ViewHolder(convertView);

        bindViewHolder(holder);

        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // The adapter must pass this class's own holder type. Any other holder fails this cast
        // with a ClassCastException.
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder(final ViewHolder holder) {
        // LinkMovementMethod is what makes the clickable spans in the action text react to taps.
        // Setting the text with the SPANNABLE buffer type keeps those spans intact.
        holder.actionTextView.setMovementMethod(LinkMovementMethod.getInstance());
        holder.actionTextView.setText(userActivityLog.getActionText(holder.itemView.getContext()), TextView.BufferType.SPANNABLE);
        // A tap anywhere on the row opens the post. The analytics event is tracked before the bus
        // event is posted.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new OnPostActionEvent(userActivityLog.getPost(), userActivityLog.getPost().isLocked(holder.itemView.getContext())).source("profile-activity-post").action("open post"));
                EvbeVia.BUS.post(new OnClickAbstractPostItemEvent(userActivityLog.getPost(), "profile screen - activity"));
            }
        });

        // If Glide throws either of these exceptions, the picture load is skipped, and the rest of
        // the row is still bound.
        try {
            Glide.with(holder.itemView.getContext()).load(userActivityLog.getPost().getUser().getProfileImageUrl())
                    .placeholder(userActivityLog.getPost().getUser().getProfileImagePlaceholder())
                    .error(userActivityLog.getPost().getUser().getProfileImagePlaceholder())
                    .dontAnimate().into(holder.profileImageView);
        }catch (IllegalArgumentException|IllegalStateException e){
            //do nothing
        }

        // A tap on the picture posts the id of the post's author, not the id of the person who
        // owns the activity log.
        holder.profileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvbeVia.mixPanel.track(new OnPostActionEvent(userActivityLog.getPost(), userActivityLog.getPost().isLocked(holder.itemView.getContext())).source("profile-activity-post").action("open profile"));
                EvbeVia.BUS.post(new OnClickProfileEvent(userActivityLog.getPost().getUser().getId()));
            }
        });

        // The driver badge is used when the post is a driver post, and the rider badge is used
        // otherwise.
        holder.roleBadgeImageView.setImageResource(userActivityLog.getPost().isDriver() ?
                R.drawable.ic_driver_badge :
                R.drawable.ic_rider_badge);

        setUserRating(holder.itemView.getContext(), holder.userRatingTextView);

        holder.userNameTextView.setText(userActivityLog.getPost().getUser().getViewName());
        // When there is no posted time the text is set to empty, so a reused row never shows a
        // stale time.
        holder.ridePostTimeTextView.setText(!userActivityLog.getPost().hasPostedTime()? "" :
                        holder.itemView.getContext().getString(R.string.address_and_date_middle_dot) + " " +
                        MyDateUtils.formatRelativeTime(userActivityLog.getPost().getPostedTime().getTime(), DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, holder.itemView.getContext().getResources()));

        int privacyIcon;
        // The privacy policy picks the icon. BEEPME and PUBLIC share the public icon and PRIVATE
        // gets the private icon. Any other policy falls through to the partners icon.
        switch (userActivityLog.getPost().getPrivacyPolicy()) {
            case BEEPME:
            case PUBLIC:
                privacyIcon = R.drawable.ic_post_privacy_public;
                break;
            case PRIVATE:
                privacyIcon = R.drawable.ic_post_privacy_private;
                break;
            default:
                privacyIcon = R.drawable.ic_post_privacy_partners;
                break;
        }
        holder.postPrivacyImageView.setImageResource(privacyIcon);

        // Notes are always set, even to an empty string, so a reused row never keeps the notes of
        // an earlier post.
        this.renderNotes(holder.rideNotesTextView);
        // The chat action is hidden when the post belongs to the current app user, since that
        // would be a chat with oneself. Visibility is set on every bind because rows are reused.
        holder.actionChat.setVisibility(userActivityLog.getPost().getUserId().equals(EvbeVia.appUser().getBeepMeId()) ? View.GONE : View.VISIBLE);
        holder.actionChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new OnPostActionEvent(userActivityLog.getPost(), userActivityLog.getPost().isLocked(holder.itemView.getContext())).source("profile-activity-post").action("chat"));
                EvbeVia.BUS.post(new OnClickActionChatEvent(userActivityLog.getPost(), "profile screen - activity-chat"));
            }
        });

        // Likes are bound before comments, though the two steps touch different views and do not
        // depend on each other.
        bindLikes(holder);
        bindComments(holder);
    }

    /**
     * HTML notes take precedence over plain notes. On Android N and later, the mode flag overload
     * of fromHtml is used, and older versions fall back to the single-argument call. With neither
     * kind of notes present, the text is cleared.
     */
    private void renderNotes(TextView rideNotesTextView) {
        if (userActivityLog.getPost().hasNotesHtml()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                rideNotesTextView.setText(Html.fromHtml(userActivityLog.getPost().getNotesHtml(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                rideNotesTextView.setText(Html.fromHtml(userActivityLog.getPost().getNotesHtml()));
            }
        } else {
            rideNotesTextView.setText(userActivityLog.getPost().hasNotes() ? userActivityLog.getPost().getNotes() : "");
        }
    }

    /**
     * A positive rating shows a gold star, the rating value and 5 pixels of padding between the
     * icon and the text. A rating of zero or less shows a grey star with no text and no padding.
     * For example, a rating of 4 shows the gold star next to "4".
     */
    private void setUserRating(Context context, TextView userRatingTextView) {
        // The starting value 0 is never used, because both branches below replace it.
        int ratingResId = 0;
        if (userActivityLog.getPost().getUserRating() > 0) {
            ratingResId = R.drawable.ic_rating_star_gold;
            userRatingTextView.setText(String.valueOf(userActivityLog.getPost().getUserRating()));
            userRatingTextView.setCompoundDrawablePadding(5);
        } else {
            ratingResId = R.drawable.ic_rating_star_grey;
            userRatingTextView.setText("");
            userRatingTextView.setCompoundDrawablePadding(0);
        }

        TextViewUtil.setCompoundDrawable(userRatingTextView, context, ratingResId);
    }

    //region bind comments
    private void bindComments(final ViewHolder holder) {

        // The comment count drives both the icon and the label. For example, 3 comments show the
        // red icon and "3", while 0 comments show the plain icon and an empty label.
        int nOfComments = userActivityLog.getPost().getCommentList().size();
        TextViewUtil.setCompoundDrawable(holder.actionComment,
                holder.itemView.getContext(),
                nOfComments > 0 ? R.drawable.ic_action_comment_red : R.drawable.ic_action_comment);
        holder.actionComment.setText(nOfComments > 0 ? String.valueOf(nOfComments) : "");

        holder.actionComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new OnPostActionEvent(userActivityLog.getPost(), userActivityLog.getPost().isLocked(holder.itemView.getContext())).source("profile-activity-post").action("comment"));
                EvbeVia.BUS.post(new OnClickActionCommentEvent(userActivityLog.getPost(), "profile screen - activity-comment"));
            }
        });
    }
    //endregion

    //region likes and dislikes
    private void bindLikes(final ViewHolder holder) {
        // The loop counts every entry whose isLike is true, including the current user's own
        // entry. It also keeps the last entry whose user id matches the current user. For example,
        // entries from A (like), me (like) and B (dislike) give a count of 2 and a blue icon.
        PostLike myPostLike = null;
        int nOfLikes = 0;

        for (PostLike postLike : userActivityLog.getPost().getPostLikes()) {
            if (EvbeVia.appUser().getBeepMeId().equals(postLike.getUserId())) {
                myPostLike = postLike;
            }

            if (postLike.isLike()) nOfLikes++;
        }

        // The blue icon is shown only when the current user has an entry and that entry is a like.
        // A missing entry or a dislike both show the plain icon.
        updateLikeCount(holder, nOfLikes, myPostLike != null && myPostLike.isLike());

        // The handler recounts from the post's live list instead of reusing the values from bind
        // time, because earlier clicks may have changed that list since then.
        holder.actionLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new OnPostActionEvent(userActivityLog.getPost(), userActivityLog.getPost().isLocked(holder.itemView.getContext())).source("profile-activity-post").action("like"));

                PostLike myPost = null;
                int nOfUpdatedLikes = 0;
                boolean like = false;

                for (PostLike post : userActivityLog.getPost().getPostLikes()) {
                    if (EvbeVia.appUser().getBeepMeId().equals(post.getUserId())) {
                        myPost = post;
                    }

                    if (post.isLike()) nOfUpdatedLikes++;
                }

                // If the user has no entry yet, a new like entry is created, appended to the
                // post's list, and counted. For example, 2 likes become 3.
                if (myPost == null) {
                    like = true;
                    myPost = new PostLike(EvbeVia.appUser().getBeepMeId(), userActivityLog.getPost().getId(), like);
                    updateLikeCount(holder, ++nOfUpdatedLikes, like);
                    userActivityLog.getPost().getPostLikes().add(myPost);
                } else {
                    myPost.toggle();
                    like = myPost.isLike();
                    nOfUpdatedLikes += (like?1:-1);
                    updateLikeCount(holder, nOfUpdatedLikes, like);
                }

                // The bus event carries the entry that was created or changed, after the local
                // list has already been updated.
                EvbeVia.BUS.post(new OnClickActionLikeEvent(userActivityLog.getPost(), myPost));
            }
        });
    }

    /**
     * A count of zero shows no number. The flag picks the blue icon when the current user likes
     * the post and the plain icon otherwise.
     */
    private void updateLikeCount(ViewHolder holder, int nOfLikes, boolean myPost) {
        holder.actionLike.setText(nOfLikes > 0 ? String.valueOf(nOfLikes) : "");
        TextViewUtil.setCompoundDrawable(holder.actionLike,
                            holder.itemView.getContext(),
                            myPost ? R.drawable.ic_blue_like : R.drawable.ic_action_like);
    }
    //endregion
    //endregion

    //region ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        //region UI components
        @BindView(R.id.action_textView) TextView actionTextView;

        @BindView(R.id.profile_activity_post_profile_pic) CircularImageView profileImageView;
        @BindView(R.id.imageView_role_badge) ImageView roleBadgeImageView;
        @BindView(R.id.textView_name) TextView userNameTextView;
        @BindView(R.id.user_rating_number) TextView userRatingTextView;

        @BindView(R.id.ride_post_time) TextView ridePostTimeTextView;
        @BindView(R.id.post_privacy_imageView) ImageView postPrivacyImageView;
        @BindView(R.id.ride_notes) TextView rideNotesTextView;
        @BindView(R.id.post_debug_textView) TextView rideDebugTextView;

        @BindView(R.id.action_chat) TextView actionChat;
        @BindView(R.id.action_like) TextView actionLike;
        @BindView(R.id.action_share) TextView actionShare;
        @BindView(R.id.action_comment) TextView actionComment;
        //endregion

        public ViewHolder(View v) {
            super(v);
            // ButterKnife.bind fills every @BindView field from v. It runs in the constructor, so
            // the fields are set before any bind method reads them.
            ButterKnife.bind(this, v);
        }
    }
    //endregion
}
