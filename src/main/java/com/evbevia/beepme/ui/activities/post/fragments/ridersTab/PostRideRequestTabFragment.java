/*
 * Shows the ride requests of the host PostActivity's post as a sectioned list, refreshed on demand
 * and when child screens return. onViewCreated binds the views, takes the post from the activity
 * and builds one item list that the adapter shares. Later updates rebuild that same list and
 * notify the adapter, or put off the notify to onResume when the fragment is not resumed.
 * Pull-to-refresh and the bus handlers hand work to the activity or open other screens. The
 * handlers are live only between onStart and onStop.
 */
package com.evbevia.beepme.ui.activities.post.fragments.ridersTab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.Match;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.ui.activities.declineRideRequest.DeclineRideRequestActivity;
import com.evbevia.beepme.ui.activities.messenger.MessengerActivity;
import com.evbevia.beepme.ui.activities.post.PostActivity;
import com.evbevia.beepme.ui.activities.post.fragments.ridersTab.adapter.PostRideRequestTabItemAdapter;
import com.evbevia.beepme.ui.activities.post.fragments.ridersTab.adapter.PostRideRequestTabItemList;
import com.evbevia.beepme.ui.activities.rideRequestPreview.RideRequestPreviewActivity;
import com.evbevia.beepme.ui.busEvents.DeclineRideRequestEvent;
import com.evbevia.beepme.ui.busEvents.LeaveRideEvent;
import com.evbevia.beepme.ui.busEvents.OnClickRespondPendingRideRequestEvent;
import com.evbevia.beepme.ui.busEvents.OpenChatWithUserEvent;
import com.evbevia.beepme.ui.busEvents.RenewRideRequestEvent;
import com.evbevia.beepme.ui.busEvents.SeeRideDetailsEvent;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.evbevia.beepme.util.SwipeRefreshLayoutUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class PostRideRequestTabFragment extends BaseFragment {
    public static final String TAG = PostRideRequestTabFragment.class.getSimpleName();

    //region fields

    @BindView(R.id.riders_recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The adapter and the item list share one list object, so a rebuild of itemList in place is
     * what the adapter shows after a notify.
     */
    private PostRideRequestTabItemAdapter adapter;

    private PostRideRequestTabItemList itemList;

    private Post post;

    /**
     * Set when items change while the fragment is not resumed; onResume then does the pending
     * notify and clears it.
     */
    private boolean reloadOnResume = false;

    //endregion

    //region constructors

    public static PostRideRequestTabFragment newInstance() {
        PostRideRequestTabFragment fragment = new PostRideRequestTabFragment();
        return fragment;
    }

    //endregion

    //region life cycle

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_ride_request_tab, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        // The host must be a PostActivity or this cast throws, and the post must be non-null
        // because the item list reads it below.
        post = ((PostActivity) getActivity()).getPost();

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Asks the activity to download the post again and show tab 1, the index this tab
                // also records in setUserVisibleHint. The spinner keeps running until
                // hideProgressBar is called, which updatePostItems does.
                Timber.d("ON Refresh");
                ((PostActivity) getActivity()).downloadPostAndShowTab(1, false);
            }
        });

        SwipeRefreshLayoutUtil.setup(mSwipeRefreshLayout);

        itemList = new PostRideRequestTabItemList(post);

        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        adapter = new PostRideRequestTabItemAdapter(itemList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Timber.d("setUserVisibleHint - %b", isVisibleToUser);

        // Records index 1 whenever this tab becomes visible; nothing here resets it when the tab
        // is hidden.
        if (isVisibleToUser) {
            PostActivity.pendingTabIndex = 1;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps the handlers below live only while
        // the fragment is started.
        EvbeVia.BUS.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (reloadOnResume) {
            hideProgressBar();
            adapter.notifyDataSetChanged();
            reloadOnResume = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EvbeVia.BUS.unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.i("onActivityResult: requestCode=%d, resultCode=%d", requestCode, resultCode);

        switch (requestCode) {
            // Both request codes reload the post by its id, as a Post when isMine is true and as a
            // Match otherwise, without scrolling. Temporary posts are left as they are.
            case 2882:
            case 7024:
                if (!post.isTemporary()) {
                    updatePostItems(post.isMine() ? Post.getById(post.getId()) : Match.getMatchById(post.getId()), false);
                    ((PostActivity) getActivity()).refreshPostViews();
                }
                break;

            default:
                break;
        }
    }

    //endregion

    //region private

    private void updatePostItems(Post post, boolean scrollToEnd) {
        // Replaces the fragment's post, then rebuilds the shared list in place. The clear must
        // come first, or the new items would follow the old ones.
        this.post = post;

        itemList.clear();
        itemList.buildItems(this.post);

        // A fragment that is not resumed does not notify its adapter now; reloadOnResume makes
        // onResume do it.
        if (isResumed()) {
            hideProgressBar();
            adapter.notifyDataSetChanged();
        } else {
            reloadOnResume = true;
        }

        if (scrollToEnd) {
            // Posted to the view's queue so it runs after pending layout. buildItems always adds
            // at least one item, so the last index is never below 0; for example, 4 items scroll
            // to position 3.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    ((PostActivity) getActivity()).collapseAppBar();
                    mRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                }
            });
        }
    }

    //endregion

    //region public

    public void setPost(Post post, boolean scrollToEnd) {
        updatePostItems(post, scrollToEnd);
    }

    //endregion

    //region event bus

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickRespondPendingRideRequestEvent(OnClickRespondPendingRideRequestEvent event) {
        // Opens the ride request preview tagged "in-post" with start, unlike the two handlers
        // below that use startForResult.
        RideRequestPreviewActivity.start(this, event.getRideRequest(), "in-post");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void leaveRideEvent(LeaveRideEvent event) {
        // Leaving a ride and declining a request both open the same decline screen with the
        // event's ride request.
        DeclineRideRequestActivity.launch(this, event.getRideRequest());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openChatWithUserEvent(OpenChatWithUserEvent event) {
        MessengerActivity.openFromUser((PostActivity) getActivity(), event.getUser(), event.getSource());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void declineRideRequestEvent(DeclineRideRequestEvent event) {
        DeclineRideRequestActivity.launch(this, event.getRideRequest());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void seeRideDetailsEvent(SeeRideDetailsEvent event) {
        // Details and renew open the same preview for a result and differ only in the boolean
        // flag, true here and false for renew.
        RideRequestPreviewActivity.startForResult(this, event.getRideRequest(), true, "in-post");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renewRideRequestEvent(RenewRideRequestEvent event) {
        RideRequestPreviewActivity.startForResult(this, event.getRideRequest(), false, "in-post");
    }

    //endregion

    //region public
    public void hideProgressBar() {
        Timber.d("hide progress bar");
        // Stops the pull-to-refresh spinner. It needs the views bound, so it can only work after
        // onViewCreated.
        mSwipeRefreshLayout.setRefreshing(false);
    }
    //endregion
}
