/*
 * Shows the user's chat conversations as a list that grows page by page. Pages of 10 are fetched
 * from the server through GetChatConversationsUseCase, saved to the database, and added to a
 * ChatConversationsItemsList that the adapter shares. The first server load happens once the page
 * is both visible and resumed: setUserVisibleHint and onResume coordinate this through pendingLoad
 * and initialized. Later visits rebuild the list from the database in refreshConversations.
 * Scrolling near the end, pulling to refresh, and a retry bus event start further loads, and
 * offset, hasMore, loadingMore and lastLoadedPosition hold the paging state between them.
 */
package com.evbevia.beepme.ui.activities.beepmetab.chatTab;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.ChatConversation;
import com.evbevia.beepme.model.entities.database.ChatMessage;
import com.evbevia.beepme.model.useCases.GetChatConversationsUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.beepmetab.AbstractPageTabFragment;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.messenger.MessengerActivity;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.messenger.ChatConversationsItemsAdapter;
import com.evbevia.beepme.ui.adapters.messenger.ChatConversationsItemsList;
import com.evbevia.beepme.ui.adapters.messenger.items.ChatConversationItem;
import com.evbevia.beepme.ui.adapters.messenger.items.ChatLoadMoreItem;
import com.evbevia.beepme.ui.busEvents.NoNetworkRetryEvent;
import com.evbevia.beepme.ui.busEvents.OnChatConversationClickEvent;
import com.evbevia.beepme.util.SoundUtil;
import com.evbevia.beepme.util.SwipeRefreshLayoutUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Fragment shown inside the Chat Tab screen
 */
public class ChatTabFragment extends AbstractPageTabFragment {

    /**
     * Also passed to GetChatConversationsUseCase.create in loadConversations.
     */
    public static final String TAG = ChatTabFragment.class.getSimpleName();

    /**
     * These three flags are static, so they hold the state of whichever instance last ran the
     * matching callback. Other classes read them through the static queries below without holding
     * a fragment reference.
     */
    private static Boolean visible = false;
    private static Boolean resumed = false;
    private static Boolean started = false;

    @BindView(R.id.conversation_recyclerView)
    RecyclerView mConversationRecyclerView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Wraps the same conversationsItems object, so every change to that list must be followed by a
     * notify call on this adapter.
     */
    private ChatConversationsItemsAdapter conversationsAdapter;
    private ChatConversationsItemsList conversationsItems;
    /**
     * Count of conversations already requested. It grows by 10 for each page that returns data.
     * While it is 0, the next load is the first page, which shows the spinner and replaces the
     * list.
     */
    private int offset = 0;
    /**
     * Set to false once a page returns fewer than 10 conversations. After that, loadConversations
     * and the scroll listener do nothing until a pull-to-refresh sets it back to true.
     */
    private boolean hasMore = true;
    private Handler handler = new Handler();

    /**
     * onDestroyView resets this flag, so a recreated view loads from the server again instead of
     * refreshing from the database.
     */
    private boolean initialized = false; //conversations have been loaded at least once

    public ChatTabFragment() {
    }


    public static ChatTabFragment newInstance() {
        ChatTabFragment fragment = new ChatTabFragment();
        return fragment;
    }

    public static boolean isVisibleToUser() {
        return visible.equals(true);
    }

    public static boolean isStarted() {
        return started.equals(true);
    }

    /**
     * True only between onResume and onPause while this page is the one the user sees.
     */
    public static boolean isResumedAndVisible() {
        return resumed.equals(true) && visible.equals(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_chat_tab, container, false);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Must run before the two bound view fields are used below.
        ButterKnife.bind(this, view);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Timber.d("ON Refresh");
                // Paging state is reset before loading, so the first page is requested again and
                // loadConversations shows the progress bar because offset is 0. The scroll
                // listener's state is reset too, since the refreshed list is shorter than the count
                // it last recorded.
                offset = 0;
                hasMore = true;
                loadingMore = false;
                lastLoadedPosition = 0;
                loadConversations();
            }
        });
        SwipeRefreshLayoutUtil.setup(mSwipeRefreshLayout);

        conversationsItems = new ChatConversationsItemsList();
        mConversationRecyclerView.setHasFixedSize(true);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mConversationRecyclerView.setLayoutManager(layoutManager);
        // The adapter and the fragment hold one list object, so items added to conversationsItems
        // are what the adapter displays.
        conversationsAdapter = new ChatConversationsItemsAdapter(conversationsItems);
        mConversationRecyclerView.setAdapter(conversationsAdapter);

        // Loads the next page when scrolling stops close to the end of the list.
        mConversationRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                        @Override
                                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                            super.onScrollStateChanged(recyclerView, newState);

                                        // Checks only when scrolling has settled and the server
                                        // may have more, not on every scroll step.
                                        if(hasMore && newState == RecyclerView.SCROLL_STATE_IDLE) {
                                            int visibleItemCount = recyclerView.getChildCount();
                                            int totalItemCount = layoutManager.getItemCount();
                                            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                                                // loadingMore blocks a second request while one is
                                                // pending. It is cleared once the item count has
                                                // grown past the count recorded earlier, which means
                                                // a page has arrived. For example,
                                                // lastLoadedPosition 0 and totalItemCount 11 set
                                                // loadingMore to false and record 11.
                                                if(loadingMore)
                                                {
                                                    if ( (lastLoadedPosition < totalItemCount) )
                                                    {
                                                        loadingMore = false;
                                                        lastLoadedPosition = totalItemCount;
                                                    }
                                                }
                                                if (!loadingMore)
                                                {
                                                    // This compares the rows not on screen against the
                                                    // first visible position plus a margin of 5. With 20
                                                    // items, 8 visible and the first visible at 7, the
                                                    // check is 12 <= 12, so a load starts.
                                                    if ( (totalItemCount - visibleItemCount)
                                                            <= (firstVisibleItemPosition + 5)) {
                                                        loadingMore = true;
                                                        loadConversations();
                                                    }
                                                }

                                        }
                                    }
        }
        );



    }
    /**
     * Set by the scroll listener when it starts a page load, and reset by pull-to-refresh.
     */
    boolean loadingMore = false;
    /**
     * Item count seen when the scroll listener last found that a pending page had arrived.
     */
    private int lastLoadedPosition = 0;


    /**
     * True when the page became visible before the fragment was resumed. onResume then performs
     * the deferred first load.
     */
    private boolean pendingLoad = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Timber.d("setUserVisibleHint - %b", isVisibleToUser);
        visible = isVisibleToUser ? true : false;
        if ( isVisibleToUser )
        {
            if ( isResumed() )
            {
                if ( !initialized )
                {
                    initialized = true;
                    loadConversations();
                    pendingLoad = false;
                }else{
                    //refresh messages
                    refreshConversations();
                }
            }else{
                pendingLoad = true;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.d("Starting");
        // Registering here and unregistering in onStop means click and retry events reach this
        // fragment only while it is started.
        EvbeVia.BUS.register(this);
        started = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("Resuming");
        resumed = true;
        // A load deferred by setUserVisibleHint takes priority. Otherwise, an already-loaded list
        // is rebuilt from the database.
        if ( pendingLoad )
        {
            pendingLoad = false;
            initialized = true;
            loadConversations();
        }else{
            if ( initialized )
            {
                //refresh list
                if(!handler.hasMessages(0))
                {
                    refreshConversations();
                }
            }
        }
    }

    @Override
    public void onPause() {
        Timber.d("Pausing");
        super.onPause();
        resumed = false;
    }

    @Override
    public void onStop() {
        Timber.d("Stopping");
        super.onStop();
        EvbeVia.BUS.unregister(this);
        started = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        initialized = false;
    }


    public void loadConversations()
    {
        Timber.d("downloading chat conversations");
        if ( hasMore ){
            if( offset==0 )
            {
                showProgressBar();
            }
            GetChatConversationsUseCase downloadConversationsUseCase =  GetChatConversationsUseCase.create(TAG);

            // page size is 10 conversations
            downloadConversationsUseCase.loadConversations(((BaseActivity) getActivity()).createRetrofit(), offset ,10,
                    new GetChatConversationsUseCase.Callback()
                    {

                        @Override
                        public void onSuccess(ChatConversation.List conversations) {
                            // An empty first page shows a single empty row. offset and hasMore
                            // stay unchanged, so the next load asks for the first page again.
                            if(offset==0 && (conversations==null||conversations.isEmpty()))
                            {

                               Timber.d("User has no conversations");
                                conversationsItems.addEmptyItem(0);
                                hideProgressBar();
                                conversationsAdapter.notifyDataSetChanged();
                                return;
                            }

                            // For example, a page of 7 sets hasMore to false, which stops further
                            // scroll loads.
                            if (conversations.size() < 10 ){
                                //we don't have more history available
                                hasMore = false;
                            }

                            // Advances by the page size, not by the number returned.
                            offset += 10;

                            Timber.d("saving %d conversations", conversations.size());
                            // Persisting the page is what lets refreshConversations show these
                            // conversations later without a network call.
                            conversations.saveSync();
                            Timber.d("%d conversations have been saved", conversations.size());

                            // The first page (offset is now 10) replaces the list. A later page
                            // replaces only the trailing loading row and goes below the rows shown.
                            if (offset == 10) {
                                conversationsItems.clear();
                            } else if (!conversationsItems.isEmpty() && conversationsItems.get(conversationsItems.size() - 1) instanceof ChatLoadMoreItem) {
                                conversationsItems.remove(conversationsItems.size() - 1);
                            }
                            //display content
                            conversationsItems.addConversations(conversations, hasMore);

                            conversationsAdapter.notifyDataSetChanged();

                            // Assumes the host activity is a BeepMeTabActivity, and the cast
                            // throws otherwise.
                            BeepMeTabActivity.class.cast(getActivity()).refreshChatTabBadge();

                            hideProgressBar();

                        }

                        @Override
                        public void onFailure(Throwable t) {
                            // The whole list is replaced by the error row. offset and hasMore are
                            // kept, so a retry asks for the same page.
                            showNetworkError();
                            hideProgressBar();
                        }
                    }
            );
        }
    }

    public void handleSystemMessage(String event, String conversationId, String userId)
    {
        Timber.d("handleSystemMessage - %s", event);
        if ( event.equals(ChatMessage.ChatMessageStatus.SEEN.name()) )
        {
            int position = conversationsAdapter.findConversationPosition(conversationId);
            // findConversationPosition returns -1 when no row matches.
            if ( position > -1 )
                conversationsAdapter.notifyItemChanged(position);
            else
                Timber.e("Error: couldn't find conversation %s", conversationId);
        }else if ( event.equals("TYPING") ){

        }
    }

    /**
     * A known conversation is reloaded, its typing state cleared and moved to the top. An unknown one is
     * loaded from the database by id and added. The message sound plays in both cases.
     */
    public void handleNewMessageInConversation(String conversationId) {
        Timber.i("handleNewMessageInConversation - %s", conversationId);

        ChatConversationItem conversation = conversationsItems.findConversation(conversationId);

        if ( conversation != null ){
            Timber.i("old conversation - %s", conversationId);
            conversation.reload();
            conversation.setTyping(false);

            // Returns the conversation's former position. A value of 0 means it was already first,
            // so no move is notified.
            int existingPosition = conversationsItems.moveConversationToTop(conversation);

            if ( existingPosition > 0 ){
                //move to first place
                conversationsAdapter.notifyItemMoved(existingPosition, 0);
            }

            // Redraws position 0 after the move, so the reloaded content and the cleared typing
            // state appear.
            conversationsAdapter.notifyItemChanged(0);


        }else{
            Timber.i("new conversation - %s", conversationId);
            //conversation is not in the list yet - load it from the database
            IMultipleAdapterItem newItem = conversationsItems.addConversation(ChatConversation.loadById(conversationId));
            conversationsAdapter.notifyItemAdded(newItem);
        }
        SoundUtil.playNewMessageSound(getContext());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatConversationClickEvent(OnChatConversationClickEvent event) {
        Timber.i("open conversation by id - %s", event.getConversation().getId());
        BeepMeTabActivity.class.cast(getActivity()).refreshChatTabBadge();
        MessengerActivity.openFromConversation((BaseActivity) getActivity(), event.getConversation().getId(), false, "chat tab");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkErrorRetryEvent(NoNetworkRetryEvent event){
        // The retry event is shared with other screens, and only one marked as coming from the
        // chat tab is handled here.
        if ( event.isFromChatTab() ){
            Timber.d("network error - retry clicked");
            // The spinner is shown here because loadConversations shows it only at offset 0.
            // offset is kept, so the request is for the page after the last one that succeeded.
            showProgressBar();
            conversationsItems.clear();
            loadConversations();
        }
    }

    public void showProgressBar(){

        // Posted to the view's message queue, so it runs after any hideProgressBar call made
        // directly in the same pass.
        mSwipeRefreshLayout.post(new Runnable() {
                                     @Override
                                     public void run() {

                                         Timber.d("show progress bar");
                                         mSwipeRefreshLayout.setRefreshing(true);
                                     }
                                 }
        );
    }

    public void hideProgressBar(){
        Timber.d("hide progress bar");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Rebuilds the list from database conversations only, with no network call. The paging state
     * is left as it is. A loading row is appended while hasMore is true, so the scroll listener
     * can fetch the next page.
     */
    public void refreshConversations() {
        Timber.d("Refreshing conversations list");
        ChatConversation.List conversations = ChatConversation.getAllActiveConversations();
        conversationsItems.clear();

        if ( conversations.isEmpty() ){
            Timber.i("No conversations!");
            conversationsItems.addEmptyItem(0);
        }else{
            Timber.i("Adding conversations: %d", conversations.size());
            conversationsItems.addConversationsAt(conversations, 0);
            if (hasMore) {
                conversationsItems.addLoadingItem();
            }

        }
        conversationsAdapter.notifyDataSetChanged();
        BeepMeTabActivity.class.cast(getActivity()).refreshChatTabBadge();

        hideProgressBar();
    }

    @Override
    public void setPageSelected(boolean isSelected) {
        // Pull-to-refresh is enabled only while this page is selected in the tab host.
        mSwipeRefreshLayout.setEnabled(isSelected);
    }

    /**
     * Replaces every row, including loaded conversations, with one network-error row.
     */
    public void showNetworkError() {
        conversationsItems.clear();
        conversationsItems.addNetworkErrorItem();
        conversationsAdapter.notifyDataSetChanged();
    }
}
