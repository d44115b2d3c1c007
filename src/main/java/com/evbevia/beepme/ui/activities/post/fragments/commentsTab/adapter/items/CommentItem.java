/*
 * Represents one comment as a list row and fills a comment row view from it. Its position style
 * picks a background and a divider so that consecutive comments draw as one grouped block;
 * PostCommentsTabItemList sets this style and calls markNotBottom when a comment is appended. The
 * send state, set by markSending, markSent and markSendFailed, decides whether the state line
 * shows a sending text, the relative sent time or a resend prompt. A click on the name or photo
 * tracks an analytics event and posts a profile event on the bus. A click on the row posts a retry
 * event only while a resend is required.
 */
package com.evbevia.beepme.ui.activities.post.fragments.commentsTab.adapter.items;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.UserProfileOpenedEvent;
import com.evbevia.beepme.model.entities.database.Comment;
import com.evbevia.beepme.ui.activities.post.fragments.commentsTab.adapter.PostCommentsTabItemList;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.OnClickActionProfileEvent;
import com.evbevia.beepme.ui.busEvents.OnRetrySendingCommentEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.util.MyDateUtils;
import com.bumptech.glide.Glide;

import java.util.Date;

public class CommentItem implements View.OnClickListener, IMultipleAdapterItem {

	//================================================================================
	// CLASS FIELDS
	//================================================================================

	//TOP = 1 MIDDLE = 2 BOTTOM = 3 SINGLE = 4
	public static final int POSITION_TOP = 1;
	/**
	 * These numbers only tell apart where a row sits within its group of comments.
	 */
	public static final int POSITION_MIDDLE = 2;
	public static final int POSITION_BOTTOM = 3;
	public static final int POSITION_SINGLE = 4;


	//================================================================================
	// MEMBERS
	//================================================================================

	private final Comment comment;

	/**
	 * This is not final, because a bottom row has to become a middle row when another comment is
	 * appended below it.
	 */
	private int positionStyle;

	/**
	 * Set by markSendFailed and cleared by markSent; the row click listener reads it when the tap
	 * happens.
	 */
	private boolean resendRequired = false;

    /**
     * While this is true, the state line shows the sending text whatever resendRequired holds.
     */
    private boolean sending;


    //================================================================================
	// INIT
	//================================================================================

	public CommentItem(Comment comment, int positionStyle) {
		this.comment = comment;
		this.positionStyle = positionStyle;
	}


	/**
	 * Only BOTTOM and SINGLE change here, because TOP and MIDDLE already have a row below them;
	 * the new style shows only once the row is bound again, since binding reads positionStyle.
	 */
	public void markNotBottom() {
		switch (positionStyle) {
			case POSITION_BOTTOM:
				positionStyle = POSITION_MIDDLE;
				break;
			case POSITION_SINGLE:
				positionStyle = POSITION_TOP;
				break;
		}

	}

	@Override
	public int getItemViewType() {
		// Returns the COMMENT ordinal, which the adapter maps to list_row_comment.
		return PostCommentsTabItemList.ItemType.COMMENT.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup container) {


		ViewHolder holder;
		// The holder is stored in the view's tag so that a reused convertView gets its bound
		// fields back without looking them up again.
		if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_comment, container, false);

            holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
            holder = (ViewHolder) convertView.getTag();
        }

		bindViewHolder(holder);
		return convertView;
	}

	/**
	 * Binds the values of the {@link CommentItem} to the UI items in a {@link ViewHolder}.
	 */
	private void bindViewHolder(ViewHolder holder) {

		Context c = holder.itemView.getContext();

        // BOTTOM and SINGLE hide the divider because no comment follows inside the group;
        // INVISIBLE keeps the divider's space, so all rows keep the same height.
        switch (positionStyle) {
            case CommentItem.POSITION_TOP:
                holder.commentContainer.setBackgroundResource(R.drawable.comment_top_bg);
                holder.commentBottomDivider.setVisibility(View.VISIBLE);
                break;
            case CommentItem.POSITION_BOTTOM:
                holder.commentContainer.setBackgroundResource(R.drawable.comment_bottom_bg);
                holder.commentBottomDivider.setVisibility(View.INVISIBLE);
                break;
            case CommentItem.POSITION_MIDDLE:
                holder.commentContainer.setBackgroundResource(R.drawable.comment_middle_bg);
                holder.commentBottomDivider.setVisibility(View.VISIBLE);
                break;
            case CommentItem.POSITION_SINGLE:
                holder.commentContainer.setBackgroundResource(R.drawable.comment_single_bg);
                holder.commentBottomDivider.setVisibility(View.INVISIBLE);
                break;
        }

        // Image load errors are caught so that the name, text and state below still get bound.
        try {
            Glide.with(c).load(comment.getUser().getProfileImageUrl())
                    .placeholder(R.drawable.ic_profile_male_placeholder)
                    .error(R.drawable.ic_profile_male_placeholder)
                    .dontAnimate()
                    .into(holder.profilePicImageView);
        } catch (IllegalArgumentException | IllegalStateException e) {
            // a failed profile image load is ignored
        }



        holder.nameTextView.setText(comment.getUserViewName());
		holder.commentTextView.setText(comment.getText());


        // Sending is the default; the branches below apply only when not sending. So the outcomes
        // are: sending gives the sending text, sent gives the time, and failed gives the resend
        // prompt in the action_bar_divider color.
        String stateText = c.getString(R.string.inpost_sending_comment);
        int color = R.color.navigation_header_color;
        if (!this.sending) {
            if (!this.resendRequired) {
                color = R.color.navigation_header_color;
                stateText = formatSentTime(c).toString();
            } else {
                color = R.color.action_bar_divider;
                stateText = c.getString(R.string.inpost_tap_to_resend_comment);
            }
        }
        holder.stateTextView.setText(stateText);
        holder.stateTextView.setTextColor(ContextCompat.getColor(c, color));

		// Both views share this item as their listener, and onClick tells them apart by view id.
		holder.nameTextView.setOnClickListener(this);
		holder.profilePicImageView.setOnClickListener(this);
        // resendRequired is read when the tap happens, so marking a send as failed takes effect
        // without binding the row again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(resendRequired) {
                    // CommentItem.this hands the item itself to the subscriber, so the send can be
                    // retried and the item marked again.
                    EvbeVia.BUS.post(new OnRetrySendingCommentEvent(CommentItem.this));
                }
            }
        });
	}

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        bindViewHolder((ViewHolder) holder);
    }

	private CharSequence formatSentTime(Context c) {
		long commentTime = comment.getCreatedTime().getTime();
		// now is taken once, so the clamp below and the formatter use the same reference time.
		long now = new Date().getTime();
		if (now < commentTime) {
			// a creation time in the future is shown as sent now
			commentTime = now;
		}
		CharSequence chatDate = MyDateUtils.formatRelativeTimeOrDate(
				commentTime,
						now,
						DateUtils.MINUTE_IN_MILLIS,
						0,
						c.getResources(),
						AppLocale.getBeepMeLocale().getLocale()
		);
		return chatDate;
	}

	/**
	 * Clearing sending lets the resend prompt show on the next bind.
	 */
	public void markSendFailed() {
		resendRequired = true;
        sending = false;
	}

	/**
	 * Clearing both flags makes the next bind show the relative sent time.
	 */
	public void markSent() {
		resendRequired = false;
        sending = false;
	}

	public Comment getComment() {
		return comment;
	}

    /**
     * resendRequired is left as it is; markSent or markSendFailed ends the sending state.
     */
    public void markSending() {
        sending = true;
    }


    @Override
    public void onClick(View v) {
        // Only the name and photo ids act here; taps on the row itself go to the separate listener
        // set in bindViewHolder.
        switch (v.getId()) {
            case R.id.textView_name:
            case R.id.imageView_profile_pic:
                // The analytics event is recorded before the profile event is posted on the bus.
                EvbeVia.mixPanel.track(new UserProfileOpenedEvent()
                        .source("matches comment")
                        .user(this.comment.getUser().getId())
                );
                EvbeVia.BUS.post(new OnClickActionProfileEvent(this.comment.getUser(), "comment item"));
                break;
        }
    }


    //================================================================================
	// INNER CLASSES
	//================================================================================

	public static class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.comment_container)
		RelativeLayout commentContainer;

		@BindView(R.id.imageView_profile_pic)
		CircularImageView profilePicImageView;

		@BindView(R.id.textView_name)
		TextView nameTextView;

		@BindView(R.id.editText_goingNotes)
		TextView commentTextView;

		@BindView(R.id.textView_state)
		TextView stateTextView;

        @BindView(R.id.comment_bottom_divider)
        View commentBottomDivider;

		public ViewHolder(View containerView) {
			super(containerView);
            // Fills the @BindView fields above from containerView; a required view that cannot be
            // found makes construction fail.
            ButterKnife.bind(this, containerView);
		}

	}

}
