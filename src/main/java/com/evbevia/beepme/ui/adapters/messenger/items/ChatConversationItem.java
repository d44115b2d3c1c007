/*
 * Draws one row of the conversation list: the other user's photo and name, the last message
 * preview or a typing label, the sent time, and either the status of the user's own last message
 * or an unseen count. bindViewHolder keeps the holder it was given, so later setTyping calls and
 * the click handler's status refresh act on the holder bound last. A click marks the conversation
 * read, redraws the status and posts an OnChatConversationClickEvent on the app bus. reload swaps
 * in a fresh conversation from the database but does not redraw the row.
 */
package com.evbevia.beepme.ui.adapters.messenger.items;

import android.content.Context;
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
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.ChatConversation;
import com.evbevia.beepme.model.entities.database.ChatMessage;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.messenger.ChatConversationsItemsList;
import com.evbevia.beepme.ui.busEvents.OnChatConversationClickEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.util.DebugUtil;
import com.bumptech.glide.Glide;

import org.joda.time.DateTime;
import org.joda.time.Days;

import timber.log.Timber;

public class ChatConversationItem implements IMultipleAdapterItem {

    private static final String logTag = ChatConversationItem.class.getSimpleName();
    /**
     * The conversation shown. reload replaces it, and the new one is drawn only at the next bind.
     */
    private ChatConversation conversation;
    /**
     * Holder from the most recent bind. Each helper and setTyping write through it, so they need a
     * bind to have run first.
     */
    private ViewHolder viewHolder;
    /**
     * Whether the typing label replaces the preview. It is kept here so each rebind restores it.
     */
    private boolean typing = false;


    public ChatConversationItem(ChatConversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public int getItemViewType() {
        // The CONVERSATION ordinal of the conversations list's item type tells the adapter which
        // row layout to use.
        return ChatConversationsItemsList.ItemType.CONVERSATION.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A recycled row is reused; list_row_chat_conversation is inflated only when none is
        // passed in.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_chat_conversation, parent, false);
        }
        // A new holder is built on every call, so the view lookups run again each time.
        ViewHolder holder = new ViewHolder(convertView);
        bindViewHolder(holder);
        return convertView;
    }


    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        // The cast requires the adapter to have created this item's own ViewHolder for this view
        // type; any other holder type throws ClassCastException.
        bindViewHolder((ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder viewHolder) {
        // This is stored before the null-user check, so an emptied row still becomes the target of
        // later setTyping calls.
        this.viewHolder = viewHolder;
        User otherUser = this.conversation.getOtherUser();
        // A conversation without another user is logged. The row's name, preview, image and click
        // listener are cleared in that case.
        if (otherUser == null) {
            Timber.e("no other user in conversation. %s", DebugUtil.toDebugString(conversation));
            viewHolder.userName.setText("");
            viewHolder.lastMessagePreview.setText("");
            Glide.clear(viewHolder.userImage);
            viewHolder.userImage.setImageDrawable(null);
            viewHolder.itemView.setOnClickListener(null);
            return;
        }
        // Every helper below reads this.viewHolder, which is why it is assigned at the top of the
        // method.
        updateTypingVisibility();
        loadProfileImage(otherUser);
        bindNameAndPreview(otherUser);
        updateStatus();
        updateDebugInfo();

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The conversation is marked read before updateStatus, so the redraw sees the
                // state after the change. The event is posted last.
                conversation.markConversationAsRead();
                updateStatus();
                EvbeVia.BUS.post(new OnChatConversationClickEvent(conversation));
            }
        });
    }

    private void updateTypingVisibility() {
        // The two views exclude each other. GONE rather than INVISIBLE lets the visible one take
        // the freed space.
        viewHolder.typingTextView.setVisibility(typing ? View.VISIBLE : View.GONE);
        viewHolder.lastMessagePreview.setVisibility(!typing ? View.VISIBLE : View.GONE);
    }

    /**
     * Updates the sent time, the last message status and the unseen messages view. Shows them if needed.
     */
    private void updateStatus() {
        ChatMessage lastMessage = conversation.getLastMessage();
        // The time label is set whichever branch runs below.
        viewHolder.lastSentTime.setText(formatSentTime(viewHolder.itemView.getContext(), conversation.getLatestMessageSentDate()));

        // With no last message, the else branch runs and the unseen count is shown.
        if (lastMessage != null && lastMessage.isMine()) {
            viewHolder.unseenCounter.setVisibility(View.GONE);
            viewHolder.lastMessageStatus.setVisibility(View.VISIBLE);
            viewHolder.lastMessageStatus.setImageDrawable(ContextCompat.getDrawable(viewHolder.itemView.getContext(), lastMessage.getMessageStatusDrawableId()));
            viewHolder.lastSentTime.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.chat_message_text_color));
        }
        else {
            // The counter's visibility is set twice, and the second call decides it: the counter
            // shows only when the count is above zero. For example, 3 unseen shows "3" with the
            // time in chat_green, while 0 hides the counter and keeps the normal text color.
            viewHolder.lastMessageStatus.setVisibility(View.GONE);
            viewHolder.unseenCounter.setVisibility(View.VISIBLE);
            viewHolder.unseenCounter.setVisibility(conversation.getUnseenMessagesNumber() > 0 ? View.VISIBLE : View.GONE);
            viewHolder.unseenCounter.setText(String.valueOf(conversation.getUnseenMessagesNumber()));
            viewHolder.lastSentTime.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), conversation.getUnseenMessagesNumber() > 0 ? R.color.chat_green :  R.color.chat_message_text_color));
        }
    }

    private void updateDebugInfo() {
        // The debug view is always hidden but is still filled with the conversation id.
        viewHolder.debugTextView.setVisibility(View.GONE);
        viewHolder.debugTextView.setText(conversation.getId());
    }


    private void bindNameAndPreview(User otherUser) {
        viewHolder.userName.setText(otherUser.getViewName());
        ChatMessage lastMessage = conversation.getLastMessage();
        // With no last message the preview is cleared, so a recycled row does not keep an earlier
        // conversation's text.
        if (lastMessage != null) {
            viewHolder.lastMessagePreview.setText(lastMessage.getText());
        }
        else {
            viewHolder.lastMessagePreview.setText("");
        }
    }

    private void loadProfileImage(User otherUser) {
        // If Glide throws either exception, the image view is left as it is and the rest of the
        // bind goes on.
        try {
            // The user's placeholder shows while loading and on error. dontAnimate turns off the
            // transition when the image arrives.
            Glide.with(viewHolder.itemView.getContext())
                    .load(otherUser.getProfileImageUrl())
                    .error(otherUser.getProfileImagePlaceholder())
                    .placeholder(otherUser.getProfileImagePlaceholder())
                    .dontAnimate()
                    .into(viewHolder.userImage);
        }
        catch (IllegalArgumentException ex) {
            //impossible to load
        }
        catch (IllegalStateException ex) {
            //impossible to load
        }
    }

    private String formatSentTime(Context context, DateTime sentAtTime) {
        // Both sides are cut to midnight so that daysBetween counts calendar days, not 24-hour
        // spans. For example, a message sent at 23:50 yesterday, read at 00:10 today, gives
        // daysAgo 1 and shows "yesterday".
        DateTime sentAtDate = sentAtTime.withTime(0, 0, 0, 0);
        DateTime today = DateTime.now().withTime(0, 0, 0, 0);
        int daysAgo = Days.daysBetween(sentAtDate, today).getDays();

        String formattedSentAt;
        // A value of 0 gives a time of day and 1 gives the yesterday string. Any other value,
        // including a negative count for a future date, gives a full date in the app locale.
        if (daysAgo == 0) {
            formattedSentAt = sentAtTime
                    .toString(context.getString(R.string.chat_message_date_format));
        }
        else if (daysAgo == 1) {
            formattedSentAt = context.getString(R.string.chat_date_yesterday);
        }
        else {
            formattedSentAt = sentAtTime
                    .toString(context.getString(R.string.chat_header_date_format), AppLocale.getBeepMeLocale().getLocale());
        }
        return formattedSentAt;
    }

    /* Public Methods */

    public String getConversationId() {
        return conversation.getId();
    }

    /**
     * Reloads the conversation from db.
     */
    public void reload() {
        // Only the model is replaced; the row keeps its old content until it is bound again.
        this.conversation = ChatConversation.loadById(this.conversation.getId());
    }

    public void setTyping(boolean typing) {
        // The flag is stored and applied at once to the holder bound last.
        this.typing = typing;
        updateTypingVisibility();
    }

    /**
     * Its fields are filled in its constructor through ButterKnife.bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.user_profile_imageView)
        CircularImageView userImage;

        @BindView(R.id.user_name_textView)
        TextView userName;

        @BindView(R.id.last_message_preview_textView)
        TextView lastMessagePreview;

        @BindView(R.id.typing_textView)
        TextView typingTextView;

        @BindView(R.id.posted_time_textView)
        TextView lastSentTime;

        @BindView(R.id.unseen_messages_counter_textView)
        TextView unseenCounter;

        @BindView(R.id.last_message_status_imageView)
        ImageView lastMessageStatus;

        @BindView(R.id.dubug_textView)
        TextView debugTextView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
