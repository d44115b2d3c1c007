/*
 * Combines a comment list, a swipe-to-refresh container and a ChatSendMessageLayout, all inflated
 * from one layout. Swipe refreshes go to an optional OnRefreshListener. When the send bar reports
 * the soft keyboard shown, the list moves to its last item.
 */
package com.evbevia.beepme.ui.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.post.fragments.commentsTab.adapter.PostCommentsTabItemAdapter;
import com.evbevia.beepme.ui.activities.post.fragments.commentsTab.adapter.PostCommentsTabItemList;
import com.evbevia.beepme.ui.adapters.BaseMultipleLayoutAdapter;
import com.evbevia.beepme.util.SwipeRefreshLayoutUtil;

public class ChatLayout extends RelativeLayout
        implements SwipeRefreshLayout.OnRefreshListener, ChatSendMessageLayout.OnSoftKeyboardListener {

  // View
  private final ListView listView;
  private final ChatSendMessageLayout sendMessageLayout;
  private final SwipeRefreshLayout swipeContainer;


  // Adapter & List
  private PostCommentsTabItemAdapter commentsAdapter;
  private BaseMultipleLayoutAdapter adapter;

  // Listener for refresher
  private OnRefreshListener refreshListener;

  public interface OnRefreshListener {
    void onRefresh();
  }

  public ChatLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);

    // The children are looked up right after inflation, so the layout must contain these three
    // ids.
    inflate(getContext(), R.layout.layout_chat, this);
    listView = (ListView) findViewById(R.id.recycleView);
    sendMessageLayout = (ChatSendMessageLayout) findViewById(R.id.chatMessageLayout);
    swipeContainer = (SwipeRefreshLayout)findViewById(R.id.swipe_container);
    // The layout itself listens for both refresh and keyboard events and relays them.
    swipeContainer.setOnRefreshListener(this);
    SwipeRefreshLayoutUtil.setup(swipeContainer);
    sendMessageLayout.setOnSoftKeyboardListener(this);
  }

  /**
   * Package-private; each call builds a new adapter from the list and replaces the previous one.
   */
  void setCommentsItemList(final PostCommentsTabItemList list) {
    adapter = BaseMultipleLayoutAdapter.create(getContext(), list);
    listView.setAdapter(adapter);
  }

  public void setOnSendClickListener(final ChatSendMessageLayout.OnSendClickListener listener) {
    sendMessageLayout.setOnSendClickListener(listener);
  }

  /**
   * Only hides the bar: passing true leaves the visibility as it is, so a hidden bar stays hidden.
   */
  public void setChatSendMessageLayoutVisibilty(final boolean visibility) {
    if (!visibility) {
      sendMessageLayout.setVisibility(GONE);
    }
  }

  @Override
  public void onRefresh() { if (refreshListener != null) refreshListener.onRefresh(); }

  public void setOnRefreshListener(final OnRefreshListener listener) { refreshListener = listener; }

  @Override
  public void onKeyboardShown() { scrollToBottom();  }

  @Override
  public void onKeyboardHidden() { }

  private void scrollToBottom() {
    // Posted so it runs after pending layout, once the list has its new items. With 10 items
    // setSelection gets 9; with an empty adapter the position passed is -1.
    listView.post(new Runnable() {
      @Override
      public void run() {
        if (commentsAdapter != null) {
          listView.smoothScrollToPosition(commentsAdapter.getItemCount() - 1);
        }
        if (adapter != null) {
          listView.setSelection(adapter.getCount() - 1);
        }
      }
    });
  }
}
