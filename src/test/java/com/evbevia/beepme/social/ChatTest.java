/*
 * Robolectric tests for the chat tab and the messenger screen, run against the server that post()
 * and server.store() reach. Each test logs users in, seeds conversations by posting to the
 * conversation endpoint, builds BeepMeTabActivity and turns its pager to the chat tab. The paging
 * tests check the list's item count: 11 on the first page, then 21 and 25 as scrolling loads more.
 * Messages are sent through MessengerActivity's input and send button, then checked in the server
 * store, the local ChatMessage table and the app user's karma.
 */
package com.evbevia.beepme.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.ChatMessage;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.messenger.MessengerActivity;
import com.evbevia.beepme.ui.dialogs.BuyKarmaDialogFragment;
import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChatTest extends SocialTest {

    @Test
    public void chatTabListsConversationsAndOpensOneWithItsMessages() {
        User other = login("Dana");
        User me = loginAsMe("Avi");
        // Seeds one conversation started by the other user, with me as its listed participant and
        // one message under token t1, so the chat tab has a single row to find.
        post("api/v4/conversation", "{\"initiator\":{\"id\":" + other.getId() + "},\"participants\":[{\"user\":{\"id\":" + me.getId()
                + "}}],\"messages\":[{\"text\":\"See you at 8\",\"message_token\":\"t1\"}]}");
        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(BeepMeTabActivity.CHAT_TAB);
        final View list = tabs.findViewById(R.id.conversation_recyclerView);
        // findText gives null until some view under the list shows the text, so this wait covers
        // the tab's loading of conversations.
        await(() -> findText(list, "See you at 8") != null);
        clickRow((ViewGroup) list, "See you at 8");
        // Clicking the row only records the started intent; getNextStartedActivity takes it off
        // the shadow's queue, and building MessengerActivity from it opens the conversation that
        // row showed.
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        final MessengerActivity chat = Robolectric.buildActivity(MessengerActivity.class, intent).setup().get();
        await(() -> findText(chat.findViewById(R.id.messages_recyclerView), "See you at 8") != null);
        // Right after opening, nothing in the whole window may show the typing indicator.
        assertNull(findText(chat.getWindow().getDecorView(), "typing…"));
    }

    @Test
    public void scrollingToTheEndOfTheChatTabAddsTheNextPageOfConversationsBelowTheFirst() {
        final RecyclerView list = chatTabWithConversations(12, "p");
        // With 12 conversations the first page holds 11 items; jumping to position 10 brings the
        // last of them on screen, and the fling pushes past the end so the next page is requested.
        list.scrollToPosition(10);
        list.fling(0, 10000);
        // The wait ends once scrolling has stopped and the count has moved off 11, whatever the
        // new count is.
        await(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && list.getAdapter().getItemCount() != 11);
        // Rows Ride 0 through Ride 11 must all be found, so the second page has to sit below the
        // first rather than replace it.
        for (int i = 0; i < 12; i++) {
            assertNotNull("Ride " + i, rowWith(list, "Ride " + i));
        }
    }

    @Test
    public void afterAPullToRefreshScrollingToTheEndOfTheChatTabLoadsEveryPageAgain() {
        final RecyclerView list = chatTabWithConversations(25, "r");
        // For 25 conversations the count goes from 11 to 21 after the first scroll to the end,
        // then to 25 after the second.
        scrollToEnd(list, 21);
        scrollToEnd(list, 25);
        list.scrollToPosition(0);
        // canScrollVertically(-1) is false only at the top, so the pull starts from the top of the
        // list.
        await(() -> !list.canScrollVertically(-1));
        pullToRefresh(list);
        // The refresh drops the list back to 11 items, and the two scrolls that follow must load
        // 21 and then 25 again.
        await(() -> list.getAdapter().getItemCount() == 11);
        scrollToEnd(list, 21);
        scrollToEnd(list, 25);
    }

    /**
     * Logs me in with count conversations, each started by another user and carrying "Ride i" under the message token
     * prefix; opens the chat tab and returns its list once the first page shows.
     */
    private static RecyclerView chatTabWithConversations(int count, String tokenPrefix) {
        User me = loginAsMe("Avi");
        for (int i = 0; i < count; i++) {
            post("api/v4/conversation", "{\"initiator\":{\"id\":" + login("Dana" + i).getId() + "},\"participants\":[{\"user\":{\"id\":" + me.getId()
                    + "}}],\"messages\":[{\"text\":\"Ride " + i + "\",\"message_token\":\"" + tokenPrefix + i + "\"}]}");
        }
        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(BeepMeTabActivity.CHAT_TAB);
        RecyclerView list = (RecyclerView) tabs.findViewById(R.id.conversation_recyclerView);
        // The wait ends only at 11 items, so callers pass counts large enough to fill the first
        // page (12 and 25 here).
        await(() -> list.getAdapter().getItemCount() == 11);
        return list;
    }

    private static void scrollToEnd(RecyclerView list, int count) {
        // Jumps to the current last item and flings down; the wait needs scrolling stopped and the
        // exact expected total, e.g. 11 to 21, then 21 to 25.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.fling(0, 10000);
        await(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && list.getAdapter().getItemCount() == count);
    }

    /**
     * Drags the list down from its top and lets go. Robolectric runs the spinner's animation but
     * never tells the spinner it ended, so that call, which starts the refresh, is made here.
     */
    private static void pullToRefresh(RecyclerView list) {
        ViewGroup swipe = (ViewGroup) list.getParent();
        long now = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        // The drag starts 10 px from the top at mid-width and moves down 60 px at a time to 600
        // px; each event time is y / 6 ms after the down, so 60 px lands at 10 ms and 600 px at
        // 100 ms, where the up is sent.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 60; y <= 600; y += 60) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + y / 6, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, 600, 0));
        // The spinner is taken as the swipe layout's other child: index 1 when the list sits at 0,
        // otherwise index 0.
        View spinner = swipe.getChildAt(swipe.indexOfChild(list) == 0 ? 1 : 0);
        try {
            // getMethod finds only public methods, inherited ones included; a failed lookup or
            // call becomes an AssertionError, so the test fails here.
            Method animationEnd = spinner.getClass().getMethod("onAnimationEnd");
            animationEnd.setAccessible(true);
            animationEnd.invoke(spinner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void sentMessageComesBackInTheConversationAndCostsOneKarma() {
        final User me = loginAsMe("Avi");
        // Karma is read before sending so the last check can expect exactly one less.
        long karma = me.getKarma();
        MessengerActivity chat = openChatWith(login("Dana"));
        send(chat, "Leaving at 8?");
        // Server messages are matched by their sender id, read as a string and compared with my
        // id.
        await(() -> server.store().first("messages", m -> me.getId().equals(senderOf(m))) != null);
        assertEquals("Leaving at 8?", server.store().first("messages", m -> me.getId().equals(senderOf(m))).get("text").getAsString());
        // The local ChatMessage row with this text must also reach SENT before the screen is
        // checked.
        await(() -> storedMessage("Leaving at 8?") != null && storedMessage("Leaving at 8?").getMessageStatus() == ChatMessage.ChatMessageStatus.SENT);
        assertNotNull(findText(chat.findViewById(R.id.messages_recyclerView), "Leaving at 8?"));
        // Once sent, the progress bar is hidden and both the send and back buttons are laid out
        // with non-zero width.
        assertFalse(chat.findViewById(R.id.chat_conversation_progressBar).isShown());
        assertTrue(chat.findViewById(R.id.imageView_send).getWidth() > 0 && chat.findViewById(R.id.back_button_imageView).getWidth() > 0);
        // The expected karma is checked on the app user's current user, not on the User read at
        // the start.
        assertEquals(karma - 1, EvbeVia.appUser().getUser().getKarma());
    }

    @Test
    public void withoutKarmaTheBuyKarmaDialogOpensAndNothingIsSent() {
        final User me = loginAsMe("Avi");
        EvbeVia.appUser().getUser().setKarma(0L);
        MessengerActivity chat = openChatWith(login("Dana"));
        ((EditText) chat.findViewById(R.id.editText_input)).performClick();
        await(() -> chat.getSupportFragmentManager().findFragmentByTag(BuyKarmaDialogFragment.TAG) != null);
        assertNull(server.store().first("messages", m -> me.getId().equals(senderOf(m))));
    }

    private static MessengerActivity openChatWith(User other) {
        BeepMeTabActivity tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        // openFromUser starts MessengerActivity from the tabs screen, and that recorded intent is
        // used to build it.
        MessengerActivity.openFromUser(tabs, other, "test");
        return Robolectric.buildActivity(MessengerActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
    }

    private static void send(MessengerActivity chat, String text) {
        EditText input = (EditText) chat.findViewById(R.id.editText_input);
        // The input is clicked before any text goes in, as a tap would; with zero karma this click
        // is what opens the buy dialog in the test above.
        input.performClick();
        input.setText(text);
        chat.findViewById(R.id.imageView_send).performClick();
    }

    private static ChatMessage storedMessage(String text) {
        // DBFlow query on the ChatMessage table for the row whose text column equals the text;
        // callers treat null as not yet saved.
        return new Select().from(ChatMessage.class).where(Condition.column("text").is(text)).querySingle();
    }

    private static String senderOf(JsonObject message) {
        // Reads sender.id of a stored message as a string, so it can be compared with a user id by
        // equals.
        return message.getAsJsonObject("sender").get("id").getAsString();
    }
}
