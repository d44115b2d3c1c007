/*
 * Shows a profile user's activity log as a paged RecyclerView list inside a tab, and reports the
 * profile page to the App Indexing API while the fragment is started. The first page is requested
 * the first time the tab becomes visible, and later pages are requested from a scroll listener as
 * the list nears its end. Each response from GetUserActivityLogUseCase is merged into itemList,
 * which the adapter renders, and is followed by adapter notifications. The host activity must be a
 * ProfileActivity, because the profile user, its activity count and the Retrofit instance are all
 * read from it by cast.
 */
package com.evbevia.beepme.ui.activities.userProfile.activityTab;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.UserActivityLog;
import com.evbevia.beepme.model.useCases.GetUserActivityLogUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.beepmetab.AbstractPageTabFragment;
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import timber.log.Timber;

public class ProfileActivityTabFragment extends AbstractPageTabFragment {
    public static final String TAG = ProfileActivityTabFragment.class.getSimpleName();

    @BindView(R.id.activity_recycler_view)
    RecyclerView mActivityRecyclerView;
    @BindView(R.id.activities_progress_bar)
    ProgressBar mProgressBar;

    private ProfileActivityTabItemList itemList;
    private ProfileActivityTabItemsAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Updated only when a response has items or is not the first page: true when the page held any
     * items, and false makes the load-more row go away.
     */
    private boolean hasMore = true;
    /**
     * Guards the first load in setUserVisibleHint so it runs once per view. onDestroyView resets
     * it, so a recreated view, which gets a fresh empty itemList, loads again.
     */
    private boolean initialized = false;
    private GoogleApiClient googleApiClient;
    /**
     * Last totalCount reported by the use case. The scroll listener passes it as the offset of the
     * next request, and it stays 0 until a successful response arrives.
     */
    private int totalActivities;
    /**
     * Item count recorded when the scroll listener last armed a request. A new request is armed
     * only after the item count grows past it, so scroll events on an unchanged list request
     * nothing.
     */
    private int previousLastPosition = 0;
    private boolean canLoadMore = true;
    /**
     * Number of rows before the end within which the next page is requested.
     */
    private int prefetchThreshold = 5;
    private int pageSize = 20;

    public static ProfileActivityTabFragment newInstance() {
        Timber.d("newInstance", new Object[0]);
        return new ProfileActivityTabFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with only the App Indexing API. It is connected in onStart and disconnected in
        // onStop, after the indexing end call.
        googleApiClient = new GoogleApiClient.Builder(getContext()).addApi(AppIndex.API).build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_activity_tab, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated", new Object[0]);
        mActivityRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        mActivityRecyclerView.setLayoutManager(layoutManager);
        mActivityRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                final int visibleItemCount = recyclerView.getChildCount();
                // firstVisibleItem holds the adapter's total item count and lastVisibleItem the
                // first visible position, and the arithmetic below uses them in exactly that
                // sense.
                final int firstVisibleItem = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // Example: 22 rows (header, 20 activities, load-more) with previousLastPosition 0
                // gives 22 > 0, which arms a request and records 22. With 8 children on screen and
                // position 9 first visible, 22 - 8 = 14 <= 5 + 9 = 14, so the next page is
                // requested below.
                if (canLoadMore && firstVisibleItem > previousLastPosition) {
                    canLoadMore = false;
                    previousLastPosition = firstVisibleItem;
                }

                // Request the next page once the list comes close to its end
                if (!canLoadMore && ((firstVisibleItem - visibleItemCount) <= (prefetchThreshold + lastVisibleItem))) {
                    // Sent before any response arrives, and canLoadMore is reset at once. Until
                    // the item count exceeds previousLastPosition again, the arming step above is
                    // skipped and no further request goes out.
                    loadActivities(pageSize, totalActivities);
                    canLoadMore = true;
                }
            }
        });
        itemList = ProfileActivityTabItemList.create(new UserActivityLog.List());
        adapter = new ProfileActivityTabItemsAdapter(itemList);
        mActivityRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        initialized = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Timber.d("setUserVisibleHint - %b", isVisibleToUser);

        // This may be called before the fragment is attached. Returning without setting
        // initialized lets a later call, made while the tab is still visible, start the load.
        if (isVisibleToUser && !initialized) {
            if (!isAdded()) {
                Timber.d("isAdded=false, waiting...", new Object[0]);
                return;
            }
            initialized = true;

            showProgress();
            loadActivities(pageSize, 0);
        }
    }

    @Override
    public void setPageSelected(boolean isPageSelected) {
    }

    @Override
    public void onStart() {
        super.onStart();
        googleApiClient.connect();
        // Throws ClassCastException if the host is not a ProfileActivity. onStop applies the same
        // canBeIndexed check, so start and end are issued together or not at all.
        boolean canBeIndexed = ((ProfileActivity) getActivity()).getProfileUser().canBeIndexed();
        if (canBeIndexed) {
            AppIndex.AppIndexApi.start(googleApiClient, buildIndexAction()).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    if (status.isSuccess()) {
                        Timber.d("App Indexing API: post page indexed successfully started.", new Object[0]);
                    } else {
                        Timber.d("App Indexing API: failed to start index post page. %s", status.toString());
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        Timber.d("Resuming, mIsInitialized=%b", initialized);
        super.onResume();
    }

    @Override
    public void onStop() {
        boolean canBeIndexed = ((ProfileActivity) getActivity()).getProfileUser().canBeIndexed();
        if (canBeIndexed) {
            AppIndex.AppIndexApi.end(googleApiClient, buildIndexAction()).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    if (status.isSuccess()) {
                        Timber.d("App Indexing API: post page indexed successfully ended.", new Object[0]);
                    } else {
                        Timber.d("App Indexing API: failed to end index post page. %s", status.toString());
                    }
                }
            });
        }
        googleApiClient.disconnect();
        super.onStop();
    }

    public void loadActivities(final int limit, final int offset) {
        Timber.d("get user activities", new Object[0]);
        GetUserActivityLogUseCase.create(TAG).fetchActivityLog(BaseActivity.class.cast(getActivity()).createRetrofit(),
                ((ProfileActivity) getActivity()).getProfileUser().getId(), offset, limit, new GetUserActivityLogUseCase.Callback() {
                    @Override
                    public void onSuccess(UserActivityLog.List list, int totalCount) {
                        Timber.d("get user activities succeed", new Object[0]);
                        // Responses that arrive while the fragment is not resumed are dropped
                        // entirely, including the progress bar update and the new totalActivities.
                        if (!isResumed()) {
                            return;
                        }
                        // Only an empty first page shows the empty-state row. An empty later page
                        // takes the other branch and just removes the load-more row.
                        if (list.size() == 0 && offset == 0) {
                            itemList.addNoActivitiesItem();
                            adapter.notifyDataSetChanged();
                            hideProgress();
                        } else {
                            if (offset == 0) {
                                // The header is inserted at position 0, above the activities, and
                                // carries the host's activity count rather than totalCount.
                                itemList.addHeader(((ProfileActivity) getActivity()).getActivityCount());
                                adapter.notifyItemInserted(0);
                            }
                            // Any non-empty page counts as having more, and only an empty page
                            // ends paging.
                            hasMore = list.size() > 0;
                            list.setProfileUser(((ProfileActivity) getActivity()).getProfileUser());
                            hideProgress();
                            itemList.addActivities(list, hasMore);
                            adapter.notifyDataSetChanged();
                            // When paging has ended, the load-more row is taken out and its old
                            // position is reported. A result of -1 means there was no such row.
                            if (!hasMore) {
                                int removedIndex = itemList.removeLoadMoreItem();
                                if (removedIndex > -1) {
                                    adapter.notifyItemRemoved(removedIndex);
                                }
                            }
                            totalActivities = totalCount;
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The list is left unchanged, so the scroll listener, which waits for the
                        // item count to grow, sends no new request. initialized stays true, so the
                        // first-page load is not repeated either.
                        hideProgress();
                        Timber.d("get user activities failed", new Object[0]);
                    }
                });
    }

    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Rebuilt on every call from the profile currently returned by getProfileUser, so
     * start and stop describe the same page only while that profile is unchanged.
     */
    private Action buildIndexAction() {
        // Builds a schema.org ViewAction. Its title is the app_index_profile_title string
        // formatted with the user's view name, its web address is the share URL and its app URI is
        // the Android deep link.
        return Action.newAction(
                "http://schema.org/ViewAction",
                getString(R.string.app_index_profile_title, ((ProfileActivity) getActivity()).getProfileUser().getViewName()),
                Uri.parse(((ProfileActivity) getActivity()).getProfileUser().getShareUrl()),
                Uri.parse(((ProfileActivity) getActivity()).getProfileUser().getAndroidDeeplink()));
    }
}
