/*
 * Shows one chat conversation: a reversed message list loaded from local storage and then from the
 * server, a send box whose canSend check gates each message, and a toolbar with profile, rating
 * and support actions. newInstance stores the conversation, a download flag and a source name.
 * onViewCreated binds the views, fills the list from the first 20 stored messages and may fetch a
 * page from the server. A send adds the row to the list first and then posts it; the server
 * callback replaces or extends mChatConversation and records the row's result. Retry and
 * load-earlier clicks arrive over the bus only between onStart and onStop.
 */
package com.evbevia.beepme.ui.activities.messenger;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.ChatLoadMoreEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.ChatMessageSentEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.ToolbarDropDownClickedEvent;
import com.evbevia.beepme.model.entities.database.ChatConversation;
import com.evbevia.beepme.model.entities.database.ChatMessage;
import com.evbevia.beepme.model.useCases.CoinsNCreditUseCase;
import com.evbevia.beepme.model.useCases.GetChatConversationMessagesUseCase;
import com.evbevia.beepme.model.useCases.OnSeenChatConversationUseCase;
import com.evbevia.beepme.model.useCases.PostNewChatMessageUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;
import com.evbevia.beepme.ui.adapters.messenger.ChatMessagesItemsAdapter;
import com.evbevia.beepme.ui.adapters.messenger.ChatMessagesItemsList;
import com.evbevia.beepme.ui.busEvents.OnClickLoadEarlierMessagesEvent;
import com.evbevia.beepme.ui.busEvents.OnClickRetrySendChatMessageEvent;
import com.evbevia.beepme.ui.dialogs.BuyKarmaDialogFragment;
import com.evbevia.beepme.ui.dialogs.LoveBeepMeOldDialogFragment;
import com.evbevia.beepme.ui.dialogs.RateUsDialogFragment;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.evbevia.beepme.ui.toolbars.ChatConversationFragmentToolbar;
import com.evbevia.beepme.ui.views.ChatSendMessageLayout;
import com.evbevia.beepme.util.MyDateUtils;
import com.evbevia.beepme.util.SecurePreferencesUtil;
import com.evbevia.beepme.util.SoundUtil;
import com.evbevia.beepme.util.SupportUtil;

import java.util.UUID;

import jonathanfinerty.once.Once;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import timber.log.Timber;

public class ChatConversationFragment extends BaseFragment {

    public static final String logTag = ChatConversationFragment.class.getSimpleName();
    /**
     * Static, so it is shared by every instance. onResume sets it to this conversation's id and
     * onPause sets it back to null, so it holds an id only while a chat fragment is resumed.
     */
    public static String activeConversationId = null;
    /**
     * ButterKnife's generated binding assigns these four fields directly, so they cannot be
     * private and stay null until onViewCreated calls ButterKnife.bind.
     */
    @BindView(R.id.messages_recyclerView)
    RecyclerView mChatMessagesRecyclerView;
    @BindView(R.id.chat_input_layout)
    ChatSendMessageLayout mChatInputLayout;
    @BindView(R.id.chat_conversation_toolbar)
    ChatConversationFragmentToolbar mToolbar;
    @BindView(R.id.chat_conversation_progressBar)
    ProgressBar mProgressBar;
    /**
     * Package-private so the Icepick injector in this package can read and write it. It is the
     * only field that injector saves and restores.
     */
    ChatConversation mChatConversation;
    /**
     * Items in display order. Index 0 is the newest message: new arrivals are inserted at 0, and
     * the reversed layout draws position 0 at the bottom.
     */
    private ChatMessagesItemsList mChatMessages;
    private ChatMessagesItemsAdapter mChatMessagesAdapter;
    /**
     * Set only by newInstance. When true, onViewCreated shows the progress bar, fetches a page
     * that is saved locally, and may open the rating dialog.
     */
    private boolean downloadOnStart;
    private Handler handler = new Handler();
    private String sourceName;
    /**
     * Set by canSend when a send is allowed only because the karma balance is positive. The next
     * onMessageSend clears it and charges one karma.
     */
    private boolean karmaPending;

    /**
     * chatConversation must not be null, because its id is read for the log line. Of the three
     * values stored here, only mChatConversation goes through the Icepick save and restore.
     */
    public static ChatConversationFragment newInstance(ChatConversation chatConversation, boolean downloadOnStart, String sourceName) {
        ChatConversationFragment fragment = new ChatConversationFragment();
        fragment.mChatConversation = chatConversation;
        fragment.downloadOnStart = downloadOnStart;
        fragment.sourceName = sourceName;
        Timber.i("newInstance: conversation %s", chatConversation.getId());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coversation, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Timber.d("on view created, restored=%b", savedInstanceState != null);
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        // The fragment is attached at this point, so the guard in markConversationSeen passes and
        // the server is told the conversation was seen each time the view is created.
        markConversationSeen();
        mToolbar.bindUser(mChatConversation.getOtherUser());
        mToolbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });


        mToolbar.setOnMoreOptionsClickListener(new ChatConversationFragmentToolbar.OnMoreOptionsClickListener() {
            @Override
            public void onRateUsClick() {
                EvbeVia.mixPanel.track(new ToolbarDropDownClickedEvent().context("MessengerActivity")
                        .clickOn("rate us"));
                RateUsDialogFragment.newInstance(logTag).show(getActivity().getSupportFragmentManager(), RateUsDialogFragment.TAG);
            }

            @Override
            public void onDevClick() {
                EvbeVia.mixPanel.track(new ToolbarDropDownClickedEvent().context("MessengerActivity")
                        .clickOn("contact us"));
                // The host must be a MessengerActivity. Every server call in this fragment gets
                // its Retrofit instance through this same cast.
                SupportUtil.contactSupport((MessengerActivity) getActivity(), ((MessengerActivity) getActivity()).createRetrofit(), "MessengerActivity-contact us");
            }
        });

        mToolbar.setOnUserNameClicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // The source passed to the profile screen is the caller's source name joined to
                // this fragment's tag. For example, sourceName "push" gives
                // "push_ChatConversationFragment".
                ProfileActivity.startWithIdentifier((BaseActivity) getActivity(), mChatConversation.getOtherUser().getId(), sourceName + "_" + logTag);

            }
        });


        mChatMessagesRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // A reversed layout draws adapter position 0 at the bottom, which is why the newest
        // message is kept at position 0 and scrollToBottom targets 0.
        layoutManager.setReverseLayout(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mChatMessagesRecyclerView.setLayoutManager(layoutManager);
        mChatMessages = new ChatMessagesItemsList();


        // Initial page from local storage: the same (Long.MAX_VALUE, 20) query that canSend and
        // sendNewMessage use.
        ChatMessage.List messages = mChatConversation.getMessages(Long.MAX_VALUE, 20);
        // An empty page gives false without asking the conversation. Otherwise the conversation
        // decides, based on the id of the page's last message.
        boolean canLoadMore = !messages.isEmpty() && mChatConversation.canLoadMore(messages.get(messages.size() - 1).getId());
        Timber.i("messages size =  %d, canLoadMore - %b", messages.size(), canLoadMore);

        // The list is filled before the adapter is created, so this first page needs no change
        // notification.
        mChatMessages.addMessages(messages, 0, canLoadMore);
        mChatMessagesAdapter = new ChatMessagesItemsAdapter(mChatMessages);
        mChatMessagesRecyclerView.setAdapter(mChatMessagesAdapter);


        setupInputLayout();
        scrollToBottom();

        if (downloadOnStart) {
            Timber.d("downloading conversation", new Object[0]);
            mProgressBar.setVisibility(View.VISIBLE);
            // Passing true makes the success callback save the fetched page with saveSync before
            // it is merged into the list. Both callbacks hide the progress bar again.
            loadEarlierMessages(true);
            
            // Both branches open the dialog with the notification origin. The first forces it and
            // then calls Once.markDone with the same key.
            if (Once.needToDo("rate-us-5-stars")) {
                LoveBeepMeOldDialogFragment.showForced((BaseActivity) getActivity(), logTag, LoveBeepMeOldDialogFragment.OpenedFrom.OPENED_FROM_COMMENT_OR_MESSAGE_NOTIFICATION);
                Once.markDone("rate-us-5-stars");
            } else {
                LoveBeepMeOldDialogFragment.showIfAllowed((BaseActivity) getActivity(), logTag, LoveBeepMeOldDialogFragment.OpenedFrom.OPENED_FROM_COMMENT_OR_MESSAGE_NOTIFICATION);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Timber.d("Resuming", new Object[0]);
        // The stored unseen counter is reset every time the screen returns to the foreground, not
        // just on first display.
        ChatConversation.resetUnseenCounter(mChatConversation.getId());
        activeConversationId = mChatConversation.getId();
    }


    @Override
    public void onPause() {
        Timber.d("Pausing", new Object[0]);
        super.onPause();

        // Cleared on every pause, so the shared id never names a conversation whose screen is not
        // resumed.
        activeConversationId = null;

        // The keyboard is hidden when the activity is finishing.
        if (getActivity().isFinishing()){
            hideKeyboard();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Timber.d("Starting", new Object[0]);
        // Registered here and unregistered in onStop, so the two @Subscribe handlers, both on the
        // main thread, run only while the fragment is started.
        EvbeVia.BUS.register(this);
    }


    @Override
    public void onStop() {
        Timber.d("Stopping", new Object[0]);
        super.onStop();
        EvbeVia.BUS.unregister(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    private void setupInputLayout() {

        // Sending is unblocked at setup. Whether each attempt goes through is decided by canSend.
        mChatInputLayout.setBlockSending(false);

        mChatInputLayout.setOnSendClickListener(new ChatSendMessageLayout.OnSendClickListener() {
            @Override
            public void onMessageSend(String text) {
                Timber.i("send text - %s", text);
                SoundUtil.playSendClickSound(getActivity());
                sendNewMessage(text);

                // True only when the last canSend approved this send by spending karma. The server
                // update passes 0,0,1,0 with the reason "start chat" and ignores its result. The
                // local karma drops by one and is saved whatever the server answers.
                if(karmaPending) {
                    karmaPending = false;
                    CoinsNCreditUseCase.newInstance(((MessengerActivity) getActivity()).createRetrofit(), logTag)
                            .updateCoinsAndCredit(0,0,1,0,"start chat", new CoinsNCreditUseCase.Callback(){

                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onFailure() {

                                }
                            });

                    EvbeVia.appUser().getUser().setKarma(EvbeVia.appUser().getUser().getKarma() - 1);
                    EvbeVia.appUser().getUser().save();
                }
            }

            @Override
            public void onBlockedSendClick() {
                Timber.i("send while blocking");

                // runOnUiThread runs the action at once on the main thread and posts it from any
                // other thread, so the toast always shows on the main thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), getString(R.string.chat_block_sending_toast), Toast.LENGTH_LONG).show();

                    }
                });


            }


            @Override
            public boolean canSend() {

                if (SupportUtil.isSupportUser(mChatConversation.getOtherUser().getId())) return true;

                if (EvbeVia.appUser().getUser().isPro()) return true;

                ChatMessage.List messages = mChatConversation.getMessages(Long.MAX_VALUE, 20);

                if(messages != null && messages.size() != 0) {
                    for (ChatMessage m : messages) {
                        // Example: a message from this user with daysSince 1 allows sending; one
                        // with daysSince 2 does not. Messages from the other user never count.
                        if (EvbeVia.appUser().getBeepMeId().equals(m.getSender().getId()) && MyDateUtils.daysSince(m.getSendAt().toDate()) <= 1) {
                            return true;
                        }
                    }
                }
                // Reset here so that a send approved by infinite karma, or a refused one, does not
                // carry a flag left over from an earlier check.
                karmaPending = false;
                String infiniteKarmaUntil = new SecurePreferencesUtil(getContext(), "EvbeVia.SecureSharedPref", true).getString("infinite_karma");
                // The stored string is parsed as a Joda DateTime. The send is free only while that
                // moment is still in the future; a missing value skips this check.
                if(infiniteKarmaUntil != null && new DateTime(infiniteKarmaUntil).isAfter(DateTime.now())) {
                    Timber.d("User Has infinite Karma", new Object[0]);
                    return true;
                }

                if (EvbeVia.appUser().getUser().getKarma() > 0) {
                    karmaPending = true;
                    return true;
                }

                BuyKarmaDialogFragment.newInstance(true, logTag, new BuyKarmaDialogFragment.Callbacks() {
                    @Override
                    public void onConfirmed() {

                    }

                    @Override
                    public void onDismissed() {

                    }
                }).show(getActivity().getSupportFragmentManager(), BuyKarmaDialogFragment.TAG);

                // Both dialog callbacks are empty, so this attempt is refused whatever the user
                // does in the dialog.
                return false;
            }
        });

        mChatInputLayout.setOnSoftKeyboardListener(new ChatSendMessageLayout.OnSoftKeyboardListener() {
            @Override
            public void onKeyboardShown() {
                scrollToBottom();
            }

            @Override
            public void onKeyboardHidden() {

            }
        });

        mChatInputLayout.setOnTextChangedListener(new ChatSendMessageLayout.OnTextChangedListener() {
            @Override
            public void onInputTextChanged() {
                // Every text change calls sendTypingMessage, which returns early while
                // MessengerActivity.resumed is false.
                sendTypingMessage();
            }
        });

    }


    // -----------------------------------------------------------------------------------------------------------------------------------------------------------
    // conversation actions
    // -----------------------------------------------------------------------------------------------------------------------------------------------------------

    public void handleNewMessage(String message, boolean needMarkRead) {
        Timber.i("handle new message %s", message);
        // Any arriving message hides the other user's typing indicator.
        mToolbar.setUserTypingVisibilty(View.GONE);
        // Only stored messages newer than the list's last message id are fetched. They are
        // inserted at position 0, the bottom of the reversed list, and exactly that range is
        // notified; if nothing is newer, the range is empty.
        long lastMessageId = mChatMessages.getLastMessageId();


        ChatMessage.List newerMessagesThanId = ChatConversation.getNewerMessagesThan(mChatConversation.getId(), lastMessageId);
        Timber.i("lastMessageId = %s", lastMessageId);
        mChatMessages.addMessages(newerMessagesThanId, 0, false);
        mChatMessagesAdapter.notifyItemRangeInserted(0, newerMessagesThanId.size());

        SoundUtil.playNewMessageSound(getActivity());
        scrollToBottom();

        // The caller decides whether this arrival also tells the server that the conversation was
        // seen.
        if (needMarkRead) {
            markConversationSeen();
        }
    }


    /**
     * Only the SEEN type changes the list: the adapter marks messages seen using the token, and
     * the whole list is redrawn. chatMessageType must not be null, because equals is called on it.
     */
    public void handleControlMessage(String chatMessageType, String messageToken) {
        Timber.i("handleControlMessage - %s", chatMessageType);
        if (chatMessageType.equals(ChatMessage.ChatMessageStatus.SEEN.name())) {
            mChatMessagesAdapter.markMessagesSeen(messageToken);
            mChatMessagesAdapter.notifyDataSetChanged();
            SoundUtil.playSeenSound(getActivity());
        } else if (chatMessageType.equals("TYPING")) {

        }

    }

    private void markConversationSeen() {
        // The host activity supplies the Retrofit instance, so a fragment that is not attached
        // only logs an error and makes no call.
        if (!isAdded()) {
            Timber.e("fragment is not added");
        } else {
            OnSeenChatConversationUseCase.create(logTag).markSeen(((MessengerActivity) getActivity()).createRetrofit(), mChatConversation.getId(), new OnSeenChatConversationUseCase.Callback() {
                @Override
                public void onFailure() {
                    Timber.e("onSeenConversationFailure");
                }

                @Override
                public void onSuccess(ChatConversation chatConversation) {
                    Timber.i("onSeenConversationSuccess");
                    // The server's copy of the conversation decides whether a control message is
                    // needed. Its conversation id is set on the message before it is passed on.
                    if (chatConversation.needToSendControlMessage()) {
                        ChatMessage message = chatConversation.getControlMessage();
                        message.setConversationId(chatConversation.getId());
                        sendControlMessage(message);
                    }
                }
            });
        }
    }

    private void sendTypingMessage() {
        Timber.d("sendTypingMessage", new Object[0]);

        if (!MessengerActivity.resumed) {
            Timber.d("sendTypingMessage : not logged in", new Object[0]);
            return;
        }

    }


    // -----------------------------------------------------------------------------------------------------------------------------------------------------------
    // new messages actions
    // -----------------------------------------------------------------------------------------------------------------------------------------------------------

    private void sendNewMessage(String text) {
        Timber.d("sendNewMessage(text)", new Object[0]);

        // The new message is not stored yet, so this is true when storage has no message for the
        // conversation before this send. The value only goes to analytics.
        ChatMessage.List messages = mChatConversation.getMessages(Long.MAX_VALUE, 20);
        boolean isNewConversation = messages == null || messages.isEmpty();
        EvbeVia.mixPanel.track(new ChatMessageSentEvent().firstTime().newConversation(isNewConversation).source1(sourceName).source(sourceName));

        final ChatMessage chatMessage = new ChatMessage(text, EvbeVia.appUser().getUser());
        chatMessage.setToken(UUID.randomUUID().toString());

        ChatConversation chatConversation = ChatConversation.newCopy(mChatConversation);
        chatConversation.setMessage(chatMessage);

        // The row is shown before the server call. The failure callback reports on this same
        // object, so the same row can be marked failed.
        addMessageToAdapter(chatMessage);
        scrollToBottom();

        postMessageToServer(chatMessage);
        LoveBeepMeOldDialogFragment.showIfAllowed((BaseActivity) getActivity(), "chat screen", LoveBeepMeOldDialogFragment.OpenedFrom.OPENED_FROM_PRIVATE_MESSAGE);

    }

    /**
     * Each call builds a fresh copy of the conversation with this message set. It is used both for
     * first sends and for retries of a failed message.
     */
    private synchronized void postMessageToServer(final ChatMessage chatMessage) {
        Timber.d("sendNewMessage - post to server", new Object[0]);

        ChatConversation newChatConversation = ChatConversation.newCopy(mChatConversation);
        newChatConversation.setMessage(chatMessage);

        PostNewChatMessageUseCase.create(logTag).postMessage(((MessengerActivity) getActivity()).createRetrofit(), newChatConversation, new PostNewChatMessageUseCase.Callback() {
            @Override
            public void onFailure(ChatConversation returnedChatConversation, Throwable throwable) {
                Timber.e(throwable, "onCreateConversationFailure");

                // The local object is marked FAILED and the adapter is told the send failed. A
                // retry event later sets it back to SENDING and posts it again.
                chatMessage.setMessageStatus(ChatMessage.ChatMessageStatus.FAILED);
                onMessageSendResult(chatMessage, false);

            }

            @Override
            public void onSuccess(final ChatConversation returnedChatConversation) {

                // A conversation without an id does not exist on the server yet. The returned
                // conversation replaces it, so later sends and loads use the new id. Otherwise
                // only the returned first message is added.
                if (!mChatConversation.hasId()) {
                    Timber.i("new conversation - %s", returnedChatConversation.getId());
                    mChatConversation = returnedChatConversation;
                } else {
                    Timber.i("adding message to conversation - %s", mChatConversation.getId());
                    mChatConversation.addMessage(returnedChatConversation.getMessages().get(0));
                }

                // The row result, sound and control message are applied only while the fragment is
                // visible and resumed. A success that arrives later does not update the row,
                // although mChatConversation has already changed.
                if (isVisible() && isResumed()) {
                    Timber.i("sending QB message");
                    onMessageSendResult(returnedChatConversation.getMessages().get(0), true);
                    SoundUtil.playMessageSentSound(getActivity());
                    sendControlMessage(returnedChatConversation.getMessages().get(0));

                }
            }

        });
    }

    private void sendControlMessage(ChatMessage chatMessage) {


    }


    public void addMessageToAdapter(ChatMessage message) {
        mChatMessagesAdapter.addMessage(message);
    }

    public void onMessageSendResult(ChatMessage message, boolean isSucceed) {
        Timber.i("isSucceed ? %b", isSucceed);
        mChatMessagesAdapter.setMessageSendResult(message, isSucceed);
    }

    private void scrollToBottom() {
        mChatMessagesRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // This runs after the posted layout pass. A null adapter or an empty list skips
                // the scroll, and position 0 is the newest message at the bottom.
                if (mChatMessagesAdapter != null && mChatMessagesAdapter.getItemCount() > 0) {
                    mChatMessagesRecyclerView.smoothScrollToPosition(0);
                }
            }
        });
    }


    public String getConversationId() {
        return mChatConversation.getId();
    }

    // -----------------------------------------------------------------------------------------------------------------------------------------------------------
    // action events
    // -----------------------------------------------------------------------------------------------------------------------------------------------------------


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickRetrySendChatMessageEvent(OnClickRetrySendChatMessageEvent event) {
        Timber.i("onClickRetrySendChatMessageEvent");
        EvbeVia.mixPanel.track(new ChatMessageSentEvent().retry());
        ChatMessage chatMessage = event.getChatMessage();
        // The status is set before the redraw below, so the row shows SENDING. A negative position
        // means the message is not in the list, and nothing is redrawn.
        chatMessage.setMessageStatus(ChatMessage.ChatMessageStatus.SENDING);
        postMessageToServer(event.getChatMessage());

        int position = mChatMessages.getPosition(chatMessage);
        Timber.i("Resending message in position %d", position);
        if (position >= 0) {
            mChatMessagesAdapter.notifyItemChanged(position);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickLoadEarlierMessagesEvent(OnClickLoadEarlierMessagesEvent event) {
        Timber.i("load earlier messages");
        EvbeVia.mixPanel.track(new ChatLoadMoreEvent());
        // User-triggered loads pass false, so the fetched pages are shown but not saved locally.
        loadEarlierMessages(false);
    }


    private void loadEarlierMessages(final boolean saveLocally) {

        // Asks for 20 messages before the oldest id now in the list, with the further argument 0.
        GetChatConversationMessagesUseCase.create(logTag).
                loadConversation(((MessengerActivity) getActivity()).createRetrofit(), mChatConversation.getId(), mChatMessages.getOldestMessageId(), 20, 0, new GetChatConversationMessagesUseCase.Callback() {
                    @Override
                    public void onFailure() {
                        Timber.e("onGetConversationFailure");
                        mProgressBar.setVisibility(View.GONE);

                        // The load-more row is redrawn on failure. A position of -1 means the list
                        // has no such row.
                        int lastPosition = mChatMessages.getLoadMorePosition();
                        if (lastPosition > -1) {
                            mChatMessagesAdapter.notifyItemChanged(lastPosition);
                        }
                    }

                    @Override
                    public void onSuccess(ChatConversation conversation) {

                        Timber.i("onGetConversationSuccess");
                        mProgressBar.setVisibility(View.GONE);

                        if(saveLocally){
                            Timber.d("saving conversations messages", new Object[0]);
                            conversation.saveSync();
                        }

                        // An empty answer from the server comes back as ChatConversation.NULL. It
                        // is handled like a failure, by redrawing the load-more row.
                        if (conversation.equals(ChatConversation.NULL)) {
                            Timber.i("onGetConversationSuccess - null");

                            int lastPosition = mChatMessages.getLoadMorePosition();
                            if (lastPosition > -1) {
                                mChatMessagesAdapter.notifyItemChanged(lastPosition);
                            }

                        } else {
                            // The same rule as the first page decides canLoadMore. The page is
                            // then added as earlier messages and the whole list is redrawn.
                            boolean canLoadMore = !conversation.messages.isEmpty() && mChatConversation.canLoadMore(conversation.messages.get(conversation.messages.size() - 1).getId());
                            Timber.i("messages size =  %d canLoadMore - %b", conversation.messages.size(), canLoadMore);
                            int positionStart = mChatMessages.addEarlierMessages(conversation.messages, canLoadMore);
                            mChatMessagesAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * Only hides the keyboard, which requires the host activity to be a BaseActivity.
     */
    public void closeConversation() {
        hideKeyboard();
    }

    private void hideKeyboard(){
        // Class.cast throws ClassCastException when the host activity is not a BaseActivity.
        BaseActivity.class.cast(getActivity()).hideKeyboard();
    }
}
