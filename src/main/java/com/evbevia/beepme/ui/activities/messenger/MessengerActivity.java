/*
 * Opens the chat screen on a conversation chosen from a post, a user or a conversation id. The
 * static openFrom methods pack that choice into intent extras, and initChatFragment reads them
 * back. On first creation and on each onNewIntent it either forwards a notification to the
 * conversation fragment already on screen, opens a stored conversation, or starts one with a user.
 * The public static resumed flag is true only between onResume and onPause, chat notifications are
 * cleared on every onStart, and finishing while this is the task root opens the landing page
 * first.
 */
package com.evbevia.beepme.ui.activities.messenger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.gson.adapters.Converters;
import com.evbevia.beepme.model.entities.database.ChatConversation;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.PushMessage;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.pushMessages.actives.AbstractActivePushHandler;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.landingPage.LandingPageBActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import timber.log.Timber;

public class MessengerActivity extends BaseChatActivity {
    private static final String TAG = MessengerActivity.class.getSimpleName();
    public static boolean active = false;
    public static boolean resumed = false;


    /**
     * Shared Gson with the date-time adapters from Converters plus the "yyyy-MM-dd HH:mm:ss"
     * pattern for plain dates.
     */
    public static final Gson gson = Converters.registerDateTime(new GsonBuilder())
            .setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    public static void openFromPost(BaseActivity context, Post post, String source) {
        Timber.i("Open Messenger activity on new conversation with user %s", post.getUser().getFullName());
        context.startActivity(createUserIntent(context, post.getUser(), post.getId(), source));
    }

    public static void openFromUser(BaseActivity context, User user, String source) {
        Timber.i("Open Messenger activity on new conversation with user %s", user.getFullName());
        // "invalid-model" marks "no post". openNewConversationWithUser skips the subject when it
        // sees it, and initChatFragment uses the same value as the default when the extra is
        // missing.
        context.startActivity(createUserIntent(context, user, "invalid-model", source));
    }

    public static void openFromConversation(BaseActivity context, String conversationId, boolean downloadConversation, String source) {
        Timber.i("Open Messenger activity with conversation %s", conversationId);
        context.startActivity(createConversationIntent(context, conversationId, downloadConversation, source));
    }

    /**
     * Carries no "con-with-user" extra, so initChatFragment reaches the "conversation-id" branch,
     * which also requires the conversation to exist locally.
     */
    private static Intent createConversationIntent(Context context, String conversationId, boolean downloadConversation, String source) {
        Intent intent = new Intent(context, MessengerActivity.class);
        intent.putExtra("conversation-id", conversationId);
        intent.putExtra("conversation-download-conversation", downloadConversation);
        intent.putExtra("con-source", source);
        return intent;
    }

    /**
     * The user is read back with getSerializable, so User must be serializable for this extra to
     * survive.
     */
    private static Intent createUserIntent(Context context, User user, String postId, String source) {
        Intent intent = new Intent(context, MessengerActivity.class);
        intent.putExtra("con-with-user", user);
        intent.putExtra("con-with-post", postId);
        intent.putExtra("con-source", source);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("Creating");

        setContentView(R.layout.activity_messenger);

        // On recreation the fragment manager restores the conversation fragment, so the intent is
        // not read again; reading it would replace the restored fragment with a fresh one.
        if (savedInstanceState != null) {
            Timber.d("Restoring activity state");
        } else {
            Bundle bundle = getIntent().getExtras();

            if (bundle == null) {
                Timber.e("bundle=null, finish activity");
                // With no extras there is nothing to open; onBackPressed closes any conversation
                // fragment and finishes, launching the landing page if this is the task root.
                onBackPressed();
                return;
            }
            initChatFragment(bundle);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Timber.d("onNewIntent");
        super.onNewIntent(intent);
        // Extras delivered to an already running instance are handled here; getIntent() is not
        // replaced, so only this call sees them.
        initChatFragment(intent.getExtras());
    }

    @Override
    protected void onStart() {
        super.onStart();
        Timber.d("Starting");
        clearNotifications();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("Resuming");
        // Set after super.onResume and cleared after super.onPause, so it is true only while the
        // screen is in the foreground.
        MessengerActivity.resumed = true;
    }

    @Override
    protected void onPause() {
        Timber.d("Pausing");
        super.onPause();
        MessengerActivity.resumed = false;
    }

    @Override
    protected void onStop() {
        Timber.d("Stopping");
        super.onStop();
        // Hides the soft keyboard when the screen is no longer visible.
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void clearNotifications() {
        // reset chat message notifications
        PushMessage.clearChatMessagesNotification();
        // Resets the stored chat-notification state first, then removes the notifications already
        // posted.
        AbstractActivePushHandler.cancelAllNotifications(this);

    }

    /**
     * Notification extras take priority. A notification for the conversation currently on screen
     * is forwarded to that fragment; otherwise the conversation is opened. Without a notification
     * id, a user extra starts or reuses a conversation with that user. Failing that, a locally
     * known "conversation-id" is opened, and if none of these apply the activity finishes.
     */
    private void initChatFragment(Bundle bundle) {
        Timber.d("initChatFragment");
        String conversationSource = bundle.getString("con-source");
        boolean downloadConversation = bundle.getBoolean("conversation-download-conversation", false);
        String conversationDispatchedId = bundle.getString("notification-chat-conversation-id", null);
        String messageDispatchedId = bundle.getString("notification-chat-message-id", null);
        String systemMessageSeen = bundle.getString("notification-chat-system-message-seen", null);

        if (conversationDispatchedId != null) {
            Timber.i("(notification/QB):handling conversation %s", conversationDispatchedId);
            // All three must hold: a fragment with the tag exists, it is visible, and it shows the
            // same conversation id as the notification.
            if (getSupportFragmentManager().findFragmentByTag(ChatConversationFragment.logTag) != null && getSupportFragmentManager().findFragmentByTag(ChatConversationFragment.logTag).isVisible() && ChatConversationFragment.class.cast(getSupportFragmentManager().findFragmentByTag(ChatConversationFragment.logTag)).getConversationId().equals(conversationDispatchedId)) {
                Timber.i("refreshing conversation fragment %s", conversationDispatchedId);
                ChatConversationFragment chatFragment = (ChatConversationFragment) getSupportFragmentManager().findFragmentByTag(ChatConversationFragment.logTag);
                // A "seen" value means a control message, passed with the message id; without it,
                // the message id is handled as a new message.
                if (systemMessageSeen != null) {
                    chatFragment.handleControlMessage(systemMessageSeen, messageDispatchedId);
                } else {
                    chatFragment.handleNewMessage(messageDispatchedId, true);
                }
            } else {
                // A "seen" control message for a conversation that is not on screen has nothing to
                // update, so nothing is opened.
                if (systemMessageSeen == null) {
                    Timber.i("opening conversation %s", conversationDispatchedId);
                    openConversationById(conversationDispatchedId, downloadConversation, conversationSource);
                }
            }
        } else {
            // Class.cast returns null for a null value, so a missing "con-with-user" extra falls
            // through to the conversation-id branch.
            User user = User.class.cast(bundle.getSerializable("con-with-user"));
            String postId = bundle.getString("con-with-post", "invalid-model");
            if (user != null) {
                Timber.i("open conversation with user %s", user.getId());
                openNewConversationWithUser(user, postId, downloadConversation, conversationSource);
            } else {
                String conversationId = bundle.getString("conversation-id", null);
                if (conversationId != null && ChatConversation.hasConversation(conversationId)) {
                    Timber.i("open conversation by conversation id: %s", conversationId);
                    openConversationById(conversationId, downloadConversation, conversationSource);
                } else {
                    Timber.e("ERROR: something went wrong");
                    onBackPressed();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        Timber.d("on back pressed");
        // Lets the conversation fragment close its conversation before the activity finishes.
        if (getSupportFragmentManager().findFragmentByTag(ChatConversationFragment.logTag) != null) {
            ChatConversationFragment.class.cast(getSupportFragmentManager().findFragmentByTag(ChatConversationFragment.logTag)).closeConversation();
        }
        finish();
    }

    @Override
    public void finish() {
        Timber.d("finish");
        // When nothing lies below this activity in its task, finishing would leave the app, so the
        // landing page is launched first.
        if (isTaskRoot()) {
            LandingPageBActivity.launch(this);
        }
        super.finish();
    }

    private void showConversationFragment(ChatConversation conversation, boolean downloadConversation, String source) {
        // For left-to-right layouts the fragment enters with enter_from_left/exit_to_right and
        // pops with enter_from_right/exit_to_left. For right-to-left layouts the two pairs swap.
        boolean isLtr = !AppLocale.isRTL();
        int animIn = R.anim.enter_from_right;
        int animOut = R.anim.exit_to_left;
        int popAnimIn = isLtr ? animIn : R.anim.enter_from_left;
        int popAnimOut = isLtr ? animOut : R.anim.exit_to_right;
        animIn = isLtr ? R.anim.enter_from_left : animIn;
        animOut = isLtr ? R.anim.exit_to_right : animOut;
        // The fragment is added under ChatConversationFragment.logTag, the tag that
        // initChatFragment and onBackPressed use to find it.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(animIn, animOut, popAnimIn, popAnimOut).replace(R.id.container, ChatConversationFragment.newInstance(conversation, downloadConversation, source), ChatConversationFragment.logTag).commit();
    }

    private void openConversationById(String conversationId, boolean downloadConversation, String source) {
        Timber.i("openConversationById %s", conversationId);
        ChatConversation conversation = ChatConversation.loadById(conversationId);
        showConversationFragment(conversation, downloadConversation, source);
    }

    private void openNewConversationWithUser(User withUser, String postId, boolean downloadConversation, String source) {

        Timber.i("openNewConversationWithUser: %s", withUser.getId());
        // ChatConversation.NULL is returned when no conversation with this user exists. A new one
        // is then built from both participants and the app user's BeepMe id.
        ChatConversation conversation = ChatConversation.getConversationWithUser(withUser);

        if (ChatConversation.NULL.equals(conversation)) {
            User.List participants = new User.List();
            participants.add(withUser);
            participants.add(EvbeVia.appUser().getUser());
            conversation = new ChatConversation(participants, EvbeVia.appUser().getBeepMeId());
        }
        // A real post id makes the conversation's subject that post.
        if (!postId.equals("invalid-model")) {
            Timber.i("openNewConversationWithUser: type post on subject %s", postId);
            conversation.setSubject("post", postId);
        }
        showConversationFragment(conversation, downloadConversation, source);
    }
}
