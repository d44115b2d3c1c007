/*
 * Base for single-index search tabs. Each subclass names one Algolia index and turns that index's
 * JSON answer into rows. This class handles the list setup, the input listener, visibility-driven
 * loading and the spinner. Text arrives from the host SearchActivity. A visible tab searches at
 * once, while a hidden one is marked stale and searches when setUserVisibleHint next reports it
 * visible. After a successful answer, populateResults fills the item list and the adapter is
 * notified. Lifecycle callbacks log under a tag built from the index name.
 */
package com.evbevia.beepme.ui.activities.search.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.algolia.search.saas.AlgoliaException;
import com.algolia.search.saas.Client;
import com.algolia.search.saas.CompletionHandler;
import com.algolia.search.saas.Index;
import com.algolia.search.saas.Query;
import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.search.SearchActivity;
import com.evbevia.beepme.ui.activities.search.SearchItemList;
import com.evbevia.beepme.ui.activities.search.SearchItemsAdapter;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.evbevia.beepme.util.SwipeRefreshLayoutUtil;

import org.json.JSONObject;

import timber.log.Timber;

public abstract class SearchFragment extends BaseFragment {
    public static final String TAG = SearchFragment.class.getSimpleName();

    /* Abstract methods defined by child */
    public abstract String getIndexName();
    /**
     * Called only with a successful answer. Implementations fill itemList, and the base notifies
     * the adapter afterwards.
     */
    public abstract void populateResults(JSONObject content, SearchItemList itemList);

    private Client client;

    /* Variable declarations */
    private boolean loaded = false;
    private String query;
    /**
     * Stays null until onViewCreated creates it from the activity's client, which
     * setUserVisibleHint checks.
     */
    private Index index;
    private SearchItemList itemList;
    private SearchItemsAdapter adapter;
    private RecyclerView.OnScrollListener scrollListener;
    private boolean searchListenerAdded = false;

    /* View injections with Butterknife */

    @BindView(R.id.search_recyclerView) RecyclerView mSearchRecyclerView;
    @BindView(R.id.swipe_container) SwipeRefreshLayout mSwipeLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);

        // Bound here, before onViewCreated, so the views exist when the list and spinner are set
        // up there.
        ButterKnife.bind(this, view);

        Timber.i("start search fragment");

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set up recycler view
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSearchRecyclerView.setLayoutManager(layoutManager);

        itemList = new SearchItemList();

        adapter = new SearchItemsAdapter(itemList);
        mSearchRecyclerView.setAdapter(adapter);

        // Any scroll state change hides the soft keyboard. The cast requires the host to be a
        // SearchActivity.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ((SearchActivity) getActivity()).hideKeyboard();
            }
        };

        client = ((SearchActivity) getActivity()).getAlgoliaClient();
        index = client.initIndex(getIndexName());

        // Registered at most once per fragment instance, so a recreated view does not start
        // duplicate searches for each keystroke.
        if (!searchListenerAdded) {
            searchListenerAdded = true;
            ((SearchActivity) getActivity()).addOnSearchInputChangedListener(new SearchActivity.OnSearchInputChangedListener() {
                @Override
                public void onSearchInputChanged(String inputText) {
                    query = inputText;
                    // A hidden tab only records the text and is searched when next shown.
                    if (getUserVisibleHint()) {
                        performSearch();
                    } else {
                        // Flag as not loaded so it will be re-loaded when displayed
                        loaded = false;
                    }
                }
            });
        }

        SwipeRefreshLayoutUtil.setup(mSwipeLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.tag(getIndexName() + " search:").d("onResume");
        // Paired with the removal in onPause, so the scroll listener is attached only while
        // resumed.
        mSearchRecyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.tag(getIndexName() + " search:").d("onStart");
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.tag(getIndexName() + " search:").d("onPause");
        mSearchRecyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        Timber.tag(getIndexName() + " search:").d("onStop");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Timber.tag(getIndexName() + " search:").d("setUserVisibleHint: " + isVisibleToUser);
        // The index check skips calls that arrive before onViewCreated has created the index.
        if (isVisibleToUser && !loaded && index != null) {
            performSearch();
        }
    }

    private void performSearch() {
        if (query != null && !query.isEmpty()) {
            showLoading();
            // Uses a plain Query, so the number of hits per page is the index default rather than
            // the 10 used by the combined tab.
            index.searchAsync(new Query(query), new CompletionHandler() {
                @Override
                public void requestCompleted(JSONObject jsonObject, AlgoliaException e) {
                    // On failure, the list and loaded stay unchanged, so a stale tab retries the
                    // next time it is shown.
                    if (e != null) {
                        Timber.e(e, "Error: %s", e.getMessage());
                        hideLoading();
                    } else {
                        // Parse results into list of search result items
                        populateResults(jsonObject, itemList);

                        // On successful search, flag the search as complete
                        loaded = true;
                        hideLoading();

                        // Update adapter with new item list
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    private void showLoading() {
        // The swipe layout is enabled only during a request, so it acts purely as a spinner and
        // can't be pulled between searches.
        mSwipeLayout.setEnabled(true);
        mSwipeLayout.setRefreshing(true);
    }

    private void hideLoading() {
        mSwipeLayout.setEnabled(false);
        mSwipeLayout.setRefreshing(false);
    }
}
