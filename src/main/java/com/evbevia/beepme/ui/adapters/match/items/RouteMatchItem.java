/*
 * Renders one Match as a route-feed row: author name, photo and role badge, rating, posting time
 * and privacy icon, notes, booster images, seat or request counts, and like, comment, chat, share
 * and ride-request actions. Both list paths lead to bind: getView serves adapter-view lists, and
 * createViewHolder plus bindViewHolder serve RecyclerView. bind fills the simple views and hands
 * the rest to the bindX helpers, which read counts, the current user's like and ride requests from
 * local tables and EvbeVia.appUser(). Holders are reused, so after the null check each helper sets
 * every view state it touches, in every branch.
 */
package com.evbevia.beepme.ui.adapters.match.items;

import android.content.Context;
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
import com.evbevia.beepme.model.entities.database.Match;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.PostLike;
import com.evbevia.beepme.model.entities.database.RideRequest;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.route.RouteItemList;
import com.evbevia.beepme.ui.busEvents.OnClickAbstractPostItemEvent;
import com.evbevia.beepme.ui.busEvents.OnClickActionChatEvent;
import com.evbevia.beepme.ui.busEvents.OnClickActionCommentEvent;
import com.evbevia.beepme.ui.busEvents.OnClickActionJoinRideEvent;
import com.evbevia.beepme.ui.busEvents.OnClickActionLikeEvent;
import com.evbevia.beepme.ui.busEvents.OnClickActionProfileEvent;
import com.evbevia.beepme.ui.busEvents.OnClickActionShareEvent;
import com.evbevia.beepme.ui.busEvents.OnClickLockedPostEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.util.MyDateUtils;
import com.evbevia.beepme.util.TextViewUtil;
import com.bumptech.glide.Glide;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.List;

import timber.log.Timber;

public class RouteMatchItem implements IMultipleAdapterItem, Serializable
{
    private static final DecimalFormat decimalFormat = new DecimalFormat("###.#");
    /**
     * The item's only state. Every bound view and every click listener reads from it at bind or
     * click time.
     */
    private Match match;

    public RouteMatchItem(Match match)
    {
        this.match = match;
    }

    /**
     * This method is static so the adapter can build holders from the view type alone. The row is
     * inflated unattached because RecyclerView adds it to the parent itself, and the holder's
     * constructor binds its fields.
     */
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.list_row_route_match_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new MatchItemViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public int getItemViewType()
    {
        // The MATCH_ITEM ordinal tells the mixed adapter which layout and holder this row needs.
        // Reordering RouteItemList.ItemType changes the number, so creation and binding must read
        // the same enum.
        return RouteItemList.ItemType.MATCH_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent)
    {
        MatchItemViewHolder holder;
        // On a row's first use the layout is inflated and the holder is stored in the row's tag,
        // so later passes over the same recycled view skip the view lookups.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.list_row_route_match_item, parent, false);
            holder = new MatchItemViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            // A recycled row carries its holder in the tag set above, and that holder is cast back
            // to MatchItemViewHolder.
            holder = (MatchItemViewHolder)convertView.getTag();
        }
        bind(holder);
        return convertView;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder)
    {
        // The cast holds when the adapter created this holder through createViewHolder for the
        // MATCH_ITEM type.
        bind((MatchItemViewHolder)viewHolder);
    }

    protected void bind(final MatchItemViewHolder holder)
    {
        // A match equal to Post.NULL is handled like null: the error is logged and bind returns
        // before any view is touched.
        if (match == null || match.equals(Post.NULL))
        {
            Timber.e("RoueMatchItem: match is null");
            return;
        }
        final Context context = holder.itemView.getContext();

        // The lock icon is shown only while isLocked(context) is true, and is removed otherwise.
        holder.lockedPost.setVisibility(match.isLocked(context) ? View.VISIBLE : View.GONE);
        // Each listener calls isLocked again at tap time instead of using the value from bind, so
        // a lock change between bind and tap is respected. Every bind replaces the listener, so a
        // reused row always acts on its current match.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // mix-panel tracking: user open post
                EvbeVia.mixPanel.track(new OnPostActionEvent(match, match.isLocked(context))
                                            .source("route-match").action("open post"));

                if (match.isLocked(context))
                {
                    EvbeVia.BUS.post(new OnClickLockedPostEvent(match));
                }
                else
                {
                    EvbeVia.BUS.post(new OnClickAbstractPostItemEvent(match, "match"));
                }
            }
        });

        holder.userName.setText(match.getUser().getViewName());

        // Exceptions thrown while starting the image load are swallowed, so the rest of the row
        // still binds. The placeholder doubles as the error image.
        try {
            Glide.with(holder.itemView.getContext())
                    .load(match.getUser().getProfileImageUrl())
                    .placeholder(match.getUser().getProfileImagePlaceholder())
                    .error(match.getUser().getProfileImagePlaceholder())
                    .dontAnimate()
                    .into(holder.profileImageView);
        }
        catch (IllegalArgumentException | IllegalStateException ignored)
        {
            // image loading failures are ignored
        }

        holder.roleBadge.setImageResource(match.isDriver() ? R.drawable.ic_driver_badge_small : R.drawable.ic_rider_badge_small);

        // A profile tap records two analytics events, the post action and the profile open, before
        // it checks the lock.
        holder.profileImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // mix-panel tracking: user open profile from post
                EvbeVia.mixPanel.track(new OnPostActionEvent(match, match.isLocked(context))
                                            .source("route-match").action("open profile"));

                // mixpanel tracking: user opens profile
                EvbeVia.mixPanel.track(new UserProfileOpenedEvent().source("matches").user(match.getUser().getId()));

                if (match.isLocked(context))
                {
                    EvbeVia.BUS.post(new OnClickLockedPostEvent(match));
                }
                else
                {
                    EvbeVia.BUS.post(new OnClickActionProfileEvent(match.getUser(), "Match"));
                }
            }
        });

        // Each helper writes only to its own views, so the order of these calls does not affect
        // the result.
        bindUserRating(holder);
        bindPostedTimeAndPrivacy(holder);
        bindNotes(holder.rideNotes);
        bindLikeAction(holder);
        bindBoosters(holder);
        bindSeatsText(holder);
        bindCommentAndShare(holder);
        bindRideRequestButton(holder);

        holder.actionChat.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // mix-panel tracking: user open chat
                EvbeVia.mixPanel.track(new OnPostActionEvent(match, match.isLocked(context))
                                            .source("route-match").action("chat"));
                if (match.isLocked(context))
                {
                    EvbeVia.BUS.post(new OnClickLockedPostEvent(match));
                }
                else
                {
                    EvbeVia.BUS.post(new OnClickActionChatEvent(match, "match-chat"));
                }
            }
        });

        // The debug line stays hidden but is still filled. For example, a locked match with id 42,
        // source type X, not expired and not ninja, gives "42_locked_X_Exp=false".
        holder.debugText.setVisibility(View.GONE);
        holder.debugText.setText(match.getId() + (match.getUser().isNinja() ? "_ninja" : "") + (match.isLocked(context) ? "_locked" : "") + "_" + match.getPostSourceType() + "_Exp=" + match.Expired());
    }

    /**
     * Sets the time text, its colour and the privacy icon. Recurring posts show "updated" until
     * they expire, then the relative posting time in red. Non-recurring posts always show the
     * relative time. If there is no posted time, the text is empty.
     */
    private void bindPostedTimeAndPrivacy(final MatchItemViewHolder holder)
    {
        // start with default color
        holder.ridePostedTime.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.post_posted_time_color));
        if (match.isRecurring())
        {
            if (match.Expired())
            {
                holder.ridePostedTime.setTextColor(Color.RED);
                holder.ridePostedTime.setText(match.hasPostedTime() ?
                                             MyDateUtils.formatRelativeTime(match.getPostedTime().getTime(), DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, holder.itemView.getContext().getResources()) :
                                             "");
            }
            else
            {
                holder.ridePostedTime.setText(holder.itemView.getContext().getString(R.string.general_updated));
            }
        }
        else
        {
            holder.ridePostedTime.setText(match.hasPostedTime() ? MyDateUtils.formatRelativeTime(match.getPostedTime().getTime(), DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, holder.itemView.getContext().getResources()) : "");
        }

        int privacyImage;
        // BEEPME and PUBLIC share the public icon and PRIVATE gets the private icon. Any other
        // policy falls through to the partners icon.
        switch (match.getPrivacyPolicy())
        {
            case BEEPME:
            case PUBLIC:
                privacyImage = R.drawable.ic_post_privacy_public;
                break;

            case PRIVATE:
                privacyImage = R.drawable.ic_post_privacy_private;
                break;

            default:
                privacyImage = R.drawable.ic_post_privacy_partners;
                break;
        }
        holder.postPrivacyImageView.setImageResource(privacyImage);
    }

    /**
     * HTML notes win over plain notes. When there are neither, the text is cleared so a reused row
     * drops its old notes.
     */
    private void bindNotes(TextView textView)
    {
        if (match.hasNotesHtml())
        {
            String htmlString = match.getNotesHtml();

            // Html.fromHtml with a mode flag exists only from API 24 (N). Older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                textView.setText(Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY));
            }
            else
            {
                //noinspection deprecation
                textView.setText(Html.fromHtml(htmlString));
            }
        }
        else
        {
            textView.setText(match.hasNotes() ? match.getNotes() : "");
        }
    }

    private void bindUserRating(MatchItemViewHolder holder)
    {
        // bind rating
        int iconId;
        // A rating above 0 shows a gold star and the number. Otherwise only a grey star shows,
        // with no text.
        if (match.getUserRating() > 0)
        {
            iconId = R.drawable.ic_rating_star_gold;
            holder.userRating.setText(String.valueOf(match.getUserRating()));
            // The drawable padding separates the star from the number. It is set to 0 when there
            // is no number, so no empty gap remains.
            holder.userRating.setCompoundDrawablePadding(5);
        }
        else
        {
            iconId = R.drawable.ic_rating_star_grey;
            holder.userRating.setText("");
            holder.userRating.setCompoundDrawablePadding(0);
        }
        TextViewUtil.setCompoundDrawable(holder.userRating, holder.itemView.getContext(), iconId);
    }

    /**
     * Shows the comment count and wires the comment and share taps. Comment is gated by the lock,
     * but share posts its event whether or not the match is locked.
     */
    private void bindCommentAndShare(final MatchItemViewHolder holder)
    {
        // bind Comment count
        int commentCount = (int) Comment.countComments(match.getId());
        // Any comment makes the icon red and shows the count. For example, 3 comments give a red
        // icon and "3", while 0 gives the plain icon and no text.
        int iconId = commentCount > 0 ? R.drawable.ic_action_comment_red : R.drawable.ic_action_comment;
        TextViewUtil.setCompoundDrawable(holder.actionComment, holder.itemView.getContext(), iconId);
        holder.actionComment.setText(commentCount > 0 ? String.valueOf(commentCount) : "");

        holder.actionComment.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // mix-panel tracking: user comments on post
                EvbeVia.mixPanel.track(new OnPostActionEvent(match, match.isLocked(holder.itemView.getContext()))
                                            .source("route-match").action("comment"));

                if (match.isLocked(holder.itemView.getContext()))
                {
                    EvbeVia.BUS.post(new OnClickLockedPostEvent(match));
                }
                else
                {
                    EvbeVia.BUS.post(new OnClickActionCommentEvent(match, "match-comment"));
                }
            }
        });

        holder.actionShare.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // mix-panel tracking: user shares post
                EvbeVia.mixPanel.track(new OnPostActionEvent(match, match.isLocked(holder.itemView.getContext()))
                                            .source("route-match").action("share"));
                EvbeVia.BUS.post(new OnClickActionShareEvent(match));
            }
        });
    }

    /**
     * Sets the ride-request button's text and enabled state from the requests already sent, then
     * wires the tap. On a driver's post the app user may join. On a rider's post the app user may
     * invite.
     */
    private void bindRideRequestButton(final MatchItemViewHolder holder)
    {
        if(match.isDriver())
        {
            // If the app user already has an active request as a rider on this driver's post, the
            // button is disabled and shows "sent".
            if (match.getDriverRideRequests()
                    .containActiveRequestFromRider(EvbeVia.appUser().getBeepMeId()))
            {
                holder.actionRideRequest.setEnabled(false);
                holder.actionRideRequest.setText(R.string.general_sent);
            }
            else
            {
                holder.actionRideRequest.setEnabled(true);
                int joinMaleOrFemale = EvbeVia.appUser().isMale() ?
                        R.string.general_join_male : R.string.general_join_female;
                holder.actionRideRequest.setText(joinMaleOrFemale);
            }
        }
        else
        {
            // On a rider's post an active invitation from the app user disables the button. The
            // "invited" text follows the post owner's gender, while the join and invite texts
            // follow the app user's gender.
            if (match.getRiderRideRequests()
                    .containActiveRequestFromDriver(EvbeVia.appUser().getBeepMeId()))
            {
                holder.actionRideRequest.setEnabled(false);
                int invitedMaleOrFemale = match.getUser().isMale() ?
                        R.string.general_invited_male : R.string.general_invited_female;
                holder.actionRideRequest.setText(invitedMaleOrFemale);
            }
            else
            {
                holder.actionRideRequest.setEnabled(true);
                int inviteMaleOrFemale = EvbeVia.appUser().isMale() ?
                        R.string.general_invite_male : R.string.general_invite_female;
                holder.actionRideRequest.setText(inviteMaleOrFemale);
            }
        }

        holder.actionRideRequest.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // mix-panel tracking: user open ride request
                EvbeVia.mixPanel.track(new OnPostActionEvent(match, match.isLocked(holder.itemView.getContext()))
                                            .source("route-match").action("ride-request"));

                if (match.isLocked(holder.itemView.getContext()))
                {
                    EvbeVia.BUS.post(new OnClickLockedPostEvent(match));
                }
                else
                {
                    EvbeVia.BUS.post(new OnClickActionJoinRideEvent(match));
                }
            }
        });

        // This check runs after the branches above, so an expired match stays disabled even where
        // a branch enabled the button.
        if (match.Expired())
        {
            holder.actionRideRequest.setEnabled(false);
        }
    }

    /**
     * A driver's post shows its pending and approved request counts. A rider's post shows its
     * invitation count. Each count is formatted into its string resource as argument 0.
     */
    private void bindSeatsText(MatchItemViewHolder holder)
    {
        String seatsText = "";

        if (match.isDriver())
        {
            // the match is a driver's post
            java.util.List<RideRequest> approvedRideRequests = match.getDriverRideRequests()
                    .getAllByStatus(RideRequest.RideStatus.APPROVED_BY_DRIVER,
                            RideRequest.RideStatus.APPROVED_BY_RIDER);

            int approvedRequests = approvedRideRequests.size();
            // Requests that are neither APPROVED_BY_DRIVER nor APPROVED_BY_RIDER count as pending.
            // For example, 5 requests with 2 approved give a requests part for 3, then a space and
            // a riders part for 2.
            int pendingRequests = match.getDriverRideRequests().size() - approvedRequests;
            if (pendingRequests > 0)
                seatsText += MessageFormat.format((String)
                        FlowManager.getContext().getText(R.string.bm_requests), pendingRequests);
            if (approvedRequests > 0)
                seatsText += " " + MessageFormat.format((String)
                        FlowManager.getContext().getText(R.string.bm_riders), approvedRequests);
        }
        else
        {
            // the match is a rider's post
            int rideInvitations = match.getRiderRideRequests().size();
            if (rideInvitations > 0)
                seatsText += MessageFormat.format((String)
                        FlowManager.getContext().getText(R.string.bm_invitations), rideInvitations);
        }

        // INVISIBLE hides an empty text but keeps its space in the layout, which GONE would not.
        holder.seatsTextView.setVisibility(seatsText.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        holder.seatsTextView.setText(seatsText);
    }

    private void bindLikeAction(final MatchItemViewHolder holder)
    {
        // The starting icon is blue only when the app user has a stored PostLike whose isLike is
        // true.
        PostLike postLike = PostLike.getUserLike(match.getId(), EvbeVia.appUser().getBeepMeId());
        bindLikeCount(holder, (int)PostLike.countPostLikes(match.getId()), postLike != null && postLike.isLike());

        holder.actionLike.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // mix-panel tracking: user likes post
                EvbeVia.mixPanel.track(new OnPostActionEvent(match, match.isLocked(holder.itemView.getContext()))
                                            .source("route-match").action("like"));

                if (match.isLocked(holder.itemView.getContext()))
                {
                    EvbeVia.BUS.post(new OnClickLockedPostEvent(match));
                }
                else
                {
                    // The count and the user's like are read again at tap time. The count is taken
                    // before saving, so the displayed number is adjusted here by hand.
                    final long count = PostLike.countPostLikes(match.getId());
                    PostLike postLike = PostLike.getUserLike(match.getId(), EvbeVia.appUser().getBeepMeId());
                    if (postLike == null)
                    {
                        // A user with no PostLike row gets a new one set to like, and the count
                        // goes up by one. For example, 4 becomes 5 with a blue icon.
                        postLike = new PostLike(EvbeVia.appUser().getBeepMeId(), match.getId(), true);
                        bindLikeCount(holder, (int)(count + 1), true);
                    }
                    else
                    {
                        // An existing row is flipped. For example, with a count of 4, a like that
                        // becomes an unlike shows 3 with the plain icon, and an unlike that
                        // becomes a like shows 5.
                        postLike.toggle();
                        bindLikeCount(holder, (int)(count + (postLike.isLike() ? 1 : -1)), postLike.isLike());
                    }
                    // The like is saved before the event is posted, so listeners receive the
                    // stored state.
                    postLike.save();
                    EvbeVia.BUS.post(new OnClickActionLikeEvent(match, postLike));
                }
            }
        });
    }

    private void bindBoosters(MatchItemViewHolder holder)
    {
        LinearLayout boostersContainer = holder.boostersContainer;
        // Images left from the row's previous bind are removed first. Without this, a reused row
        // would pile up booster images.
        boostersContainer.removeAllViewsInLayout();
        boostersContainer.setPadding(0, 0, 0, 0);
        Booster.List boosters = match.getBoosterList();
        if (boosters == null || boosters.isEmpty()) // no boosters
            return;

        // At most three boosters are shown. With 5 boosters the loop adds images for indexes 0, 1
        // and 2 only.
        final int BOOSTERS_SHOW_LIMIT = 3;
        // getDimensionPixelSize returns this value in pixels. It is used as the left margin.
        final int BOOSTER_IMAGE_MARGIN_IN_DP =
                holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.booster_in_post_margin);

        for (int i = 0; i < BOOSTERS_SHOW_LIMIT && i < boosters.size(); i++)
        {
            ImageView boosterImage = new ImageView(holder.itemView.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first image has no left margin, so the row starts flush and every later image is
            // spaced by the margin.
            int marginLeftInt = i == 0 ? 0 : BOOSTER_IMAGE_MARGIN_IN_DP;

            params.setMargins(marginLeftInt, 0, 0, 0);
            boosterImage.setLayoutParams(params);
            boosterImage.setImageResource(boosters.get(i).getSmallImage());
            boostersContainer.addView(boosterImage);
        }
    }

    /**
     * A count of 0 or below shows no number. The blue icon marks a like by the current user.
     */
    private void bindLikeCount(MatchItemViewHolder holder, int count, boolean isMyLike)
    {
        holder.actionLike.setText(count > 0 ? String.valueOf(count) : "");
        TextViewUtil.setCompoundDrawable(holder.actionLike, holder.itemView.getContext(), isMyLike ? R.drawable.ic_blue_like : R.drawable.ic_action_like);
    }

    public Match getMatch() {
        return match;
    }

    public String getMatchId()
    {
        return match.getId();
    }

    /**
     * Holds the row's views. ButterKnife.bind in the constructor fills them, and it must run
     * before any bind call reads them.
     */
    public static class MatchItemViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.locked_post_imageView)
        ImageView lockedPost;
        @BindView(R.id.match_post_profile_pic)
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
        @BindView(R.id.action_chat)
        TextView actionChat;
        @BindView(R.id.action_share)
        TextView actionShare;
        @BindView(R.id.action_ride_request)
        TextView actionRideRequest;
        @BindView(R.id.boosters_images_container)
        LinearLayout boostersContainer;
        @BindView(R.id.seats_textView)
        TextView seatsTextView;
        @BindView(R.id.post_debug_textView)
        TextView debugText;

        public MatchItemViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
