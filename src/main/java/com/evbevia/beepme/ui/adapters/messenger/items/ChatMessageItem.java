/*
 * Each bind clears the row's container, inflates a fresh bubble layout into it, fills the bubble's
 * text and time, and only then adds it. The layout id comes from the subclass's four abstract
 * getters through two private selectors. A click on a row whose message has FAILED status posts
 * OnClickRetrySendChatMessageEvent on the app bus. reloadMessage and setMessage replace the model
 * without redrawing, so changes appear at the next bind.
 */
package com.evbevia.beepme.ui.adapters.messenger.items;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.ChatMessage;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.OnClickRetrySendChatMessageEvent;
import com.evbevia.beepme.util.LanguageUtil;
import com.evbevia.beepme.util.TextViewUtil;

import org.joda.time.DateTime;

/**
 * Base row for one chat message. Subclasses supply the four layouts, and the item picks one by
 * whether the message starts a run and by whether the text is RTL.
 */
public abstract class ChatMessageItem implements IMultipleAdapterItem {

    private static final String logTag = ChatMessageItem.class.getSimpleName();
    /**
     * This is replaced by reloadMessage or setMessage; either change shows at the next bind.
     */
    private ChatMessage message;
    /**
     * When true, the bottom layouts are chosen; when false, the top ones.
     */
    private boolean firstOfRun;


    public ChatMessageItem(ChatMessage message, boolean firstOfRun) {
        this.message = message;
        this.firstOfRun = firstOfRun;
    }

    abstract int getTopTextLayoutRes();
    abstract int getTopPaddedLayoutRes();
    abstract int getBottomTextLayoutRes();
    abstract int getBottomPaddedLayoutRes();

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        bindViewHolder((ViewHolder) viewHolder);
    }

    public void bindViewHolder(ViewHolder viewHolder) {
        // Removes the bubble left from an earlier bind, so a recycled row holds only one.
        // removeAllViewsInLayout skips the layout request, and addView below makes one anyway.
        viewHolder.messageContainer.removeAllViewsInLayout();

        // RTL text is shown unchanged in the text layout; any other text uses getPaddedText in the
        // padded layout.
        boolean hasRtlText = LanguageUtil.isRtlText(message.getText());
        RelativeLayout chatMessageLayout = (RelativeLayout) LayoutInflater.from(viewHolder.itemView.getContext())
                .inflate(hasRtlText ? getTextLayoutRes() : getPaddedLayoutRes(), viewHolder.messageContainer, false);
        // The bubble gets its own holder, built here on each bind rather than by the adapter.
        MessageViewHolder messageViewHolder = new MessageViewHolder(chatMessageLayout);

        messageViewHolder.messageTextView.setText(hasRtlText ? message.getText() : message.getPaddedText());
        setSentAt(messageViewHolder.sentAtTextView, messageViewHolder.itemView.getContext());

        viewHolder.debugTextView.setVisibility(View.GONE);
        // The label is hidden but holds the id, the send time and the token, if there is one,
        // joined together.
        viewHolder.debugTextView.setText(message.getId() + "_" + message.getSendAt().toString("yyyy-MM-dd HH:mm:ss") + (message.hasToken() ? message.getToken():""));

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only FAILED messages react to a click; taps on other statuses do nothing.
                if (message.getMessageStatus() == ChatMessage.ChatMessageStatus.FAILED)
                    EvbeVia.BUS.post(new OnClickRetrySendChatMessageEvent(message));
            }
        });

        // The bubble is added last, after its texts and icon are set.
        viewHolder.messageContainer.addView(chatMessageLayout);
    }

    /* Private Helpers */

    /**
     * Returns text Layout id for top / bottom
     */
    private int getTextLayoutRes() {
        // For example, firstOfRun true with RTL text gives getBottomTextLayoutRes, and false gives
        // getTopTextLayoutRes.
        return firstOfRun ? getBottomTextLayoutRes() : getTopTextLayoutRes();
    }

    /**
     * Returns padded Layout id for top / bottom
     */
    private int getPaddedLayoutRes() {
        return firstOfRun ? getBottomPaddedLayoutRes() : getTopPaddedLayoutRes();
    }

    private void setSentAt(TextView sentAtTextView, Context mContext) {
        // A valid send time is shown in the message date format. Otherwise a FAILED message shows
        // the general_failed string, and any other message shows the current time.
        String sentAt = message.hasValidSentAtTime() ?
                message.getSendAt().toString(mContext.getString(R.string.chat_message_date_format)) :
                (message.getMessageStatus() == ChatMessage.ChatMessageStatus.FAILED ?
                    mContext.getString(R.string.general_failed) :
                    DateTime.now().toString(mContext.getString(R.string.chat_message_date_format)));


        sentAtTextView.setText(sentAt);
        // Others' messages get a transparent drawable; own messages get their status icon.
        if (!message.isMine()) {
            TextViewUtil.setDrawable(sentAtTextView, new ColorDrawable(Color.TRANSPARENT));
        }
        else {
            TextViewUtil.setDrawable(sentAtTextView, mContext, message.getMessageStatusDrawableId());
        }

    }

    /**
     * Reloads message object from db.
     */
    public void reloadMessage() {
        // For a message with no id, the token and text held in memory are copied onto the reloaded
        // object, so they survive the reload.
        if (!message.hasId()) {
            //keep the local token and text across the reload
            String token = message.getToken();
            String oldText = message.getText();
            message = ChatMessage.loadById(message.getId());
            message.setToken(token);
            message.setText(oldText);
        }
        else {
            // When the message has an id, the loaded object replaces the current one as it is.
            this.message = ChatMessage.loadById(this.message.getId());
        }
    }

    /* Getters & Setters */

    public ChatMessage getMessage() {
        return message;
    }

    public void setMessage(ChatMessage message) {
        this.message = message;
    }

    /**
     * The container into which the text or padded message layout is inflated
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.message_container)
        RelativeLayout messageContainer;

        @BindView(R.id.debug_textView)
        TextView debugTextView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the inflated bubble layout, created inside bindViewHolder.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_textView)
        TextView messageTextView;

        @BindView(R.id.sent_at_textView)
        TextView sentAtTextView;

        public MessageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
