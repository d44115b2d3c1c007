/*
 * Shows one combined search tab that queries the users, master_routes and parent_locations Algolia
 * indices in one request and merges their hits into a single list sorted by title. The host
 * SearchActivity supplies the Algolia client and sends each new input text through a listener
 * registered in onViewCreated. If this tab is visible, the text is searched at once. Otherwise the
 * tab is marked stale and searched the next time setUserVisibleHint reports it visible. The answer
 * is parsed per index into a SearchAllResult, showResults rebuilds the item list the adapter
 * reads, and the swipe layout serves only as the loading spinner.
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
import com.algolia.search.saas.IndexQuery;
import com.algolia.search.saas.Query;
import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.search.SearchAllResult;
import com.evbevia.beepme.model.entities.search.SearchGroupResult;
import com.evbevia.beepme.model.entities.search.SearchLocationResult;
import com.evbevia.beepme.model.entities.search.SearchUserResult;
import com.evbevia.beepme.ui.activities.search.SearchActivity;
import com.evbevia.beepme.ui.activities.search.SearchItemList;
import com.evbevia.beepme.ui.activities.search.SearchItemsAdapter;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.evbevia.beepme.util.AppUtil;
import com.evbevia.beepme.util.SwipeRefreshLayoutUtil;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SearchAllFragment extends BaseFragment {
    public static final String TAG = SearchAllFragment.class.getSimpleName();

    /**
     * Taken from the host activity in onViewCreated. performSearch only reaches it once a query
     * exists, and the query is set only by the listener registered after this assignment.
     */
    private Client client;

    /* Variable declarations */
    private boolean loaded = false;
    /**
     * Latest text from the search input, null until the first change. A null or empty value makes
     * performSearch do nothing, so earlier results stay on screen.
     */
    private String query;
    private SearchItemList itemList;
    private SearchItemsAdapter adapter;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Kept on the fragment rather than the view, so it outlives a recreated view.
     */
    private boolean searchListenerAdded = false;

    /* View injections with Butterknife */

    @BindView(R.id.search_recyclerView) RecyclerView mSearchRecyclerView;
    @BindView(R.id.swipe_container) SwipeRefreshLayout mSwipeLayout;

    public SearchAllFragment() {
        // Required empty public constructor
    }

    public static SearchAllFragment newInstance() {
        return new SearchAllFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Timber.i("start search fragment");
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // Set up recycler view
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSearchRecyclerView.setLayoutManager(layoutManager);

        itemList = new SearchItemList();

        adapter = new SearchItemsAdapter(itemList);
        mSearchRecyclerView.setAdapter(adapter);

        // Any scroll state change, such as the user starting a drag, hides the soft keyboard. The
        // cast requires the host to be a SearchActivity.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ((SearchActivity) getActivity()).hideKeyboard();
            }
        };

        client = ((SearchActivity) getActivity()).getAlgoliaClient();

        SwipeRefreshLayoutUtil.setup(mSwipeLayout);

        // Without this guard, a recreated view would add a second listener, and each keystroke
        // would start a duplicate search.
        if (!searchListenerAdded) {
            searchListenerAdded = true;
            ((SearchActivity) getActivity()).addOnSearchInputChangedListener(new SearchActivity.OnSearchInputChangedListener() {
                @Override
                public void onSearchInputChanged(String inputText) {
                    query = inputText;
                    // A hidden tab only records the text. For example, typing while another tab is
                    // shown sets loaded to false, and switching back to this tab runs the search
                    // from setUserVisibleHint.
                    if (getUserVisibleHint()) {
                        performSearch();
                    } else {
                        // Flag as not loaded so it will be re-loaded when displayed
                        loaded = false;
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so the scroll listener is attached only while
        // resumed and never added twice.
        mSearchRecyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        mSearchRecyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !loaded) {
            performSearch();
        }
    }

    private void performSearch() {
        if (query != null && !query.isEmpty()) {
            // One query per index, each capped at 10 hits, so the combined list holds at most 30
            // result rows.
            List<IndexQuery> queries = Arrays.asList(
                    new IndexQuery("users", new Query(query).setHitsPerPage(10)),
                    new IndexQuery("master_routes", new Query(query).setHitsPerPage(10)),
                    new IndexQuery("parent_locations", new Query(query).setHitsPerPage(10))
            );

            showLoading();
            // Strategy NONE runs every query in the batch rather than stopping early, so all three
            // sections arrive in one response.
            client.multipleQueriesAsync(queries, Client.MultipleQueriesStrategy.NONE, new CompletionHandler() {
                @Override
                public void requestCompleted(JSONObject results, AlgoliaException error) {
                    // On failure, the spinner stops and loaded is not set. An unloaded tab
                    // therefore searches again when next shown, and the old rows stay meanwhile.
                    if (error != null) {
                        Timber.e(error, "error=%s", error.getMessage());
                        hideLoading();
                    } else if (results == null) {
                        hideLoading();
                    } else {
                        SearchAllResult allResults = new SearchAllResult();

                        try {
                            // Each entry is one index's answer and names its index. That name
                            // selects the type Gson deserializes it into, and entries from any
                            // other index are skipped.
                            JSONArray jsonArray = results.getJSONArray("results");
                            // Parse results into list of search result items
                            for (int i=0; i<jsonArray.length(); i++) {
                                JSONObject searchJson = jsonArray.getJSONObject(i);

                                switch (searchJson.getString("index")) {
                                    case "users":
                                        allResults.users = AppUtil.gson.fromJson(searchJson.toString(), SearchUserResult.class);
                                        break;
                                    case "master_routes":
                                        allResults.groups = AppUtil.gson.fromJson(searchJson.toString(), SearchGroupResult.class);
                                        break;
                                    case "parent_locations":
                                        allResults.locations = AppUtil.gson.fromJson(searchJson.toString(), SearchLocationResult.class);
                                        break;
                                    default:
                                        break;
                                }
                            }

                        } catch (JSONException e) {
                            // A parse failure is only logged. Sections filled before it are still
                            // passed to showResults.
                            Timber.e(e, e.getMessage());
                        }

                        showResults(allResults);

                        // Set after the rows are rebuilt, so showing the tab again does not repeat
                        // the same search.
                        loaded = true;
                        hideLoading();
                    }
                }
            });
        }
    }

    /**
     * Clears and rebuilds the item list on each call, then notifies the adapter once. Sorting
     * after all three sections are added mixes users, groups and locations by title. For example,
     * 3 user hits and 2 location hits give 5 rows in title order, while no hits anywhere give one
     * no-result row.
     */
    public void showResults(SearchAllResult allResults) {
        itemList.clear();

        // Add each section of results
        itemList.addUserResults(allResults.users.hits, false);
        itemList.addGroupResults(allResults.groups.hits, false);
        itemList.addLocationResults(allResults.locations.hits, false);

        // Sort by title
        itemList.sortByTitle();

        // Add empty results if no data
        if (itemList.isEmpty()) {
            itemList.addNoResult();
        }

        // Update adapter with new item list
        adapter.notifyDataSetChanged();
    }

    private void showLoading() {
        // Enabled only while a request runs, so the user can't pull to refresh between searches.
        mSwipeLayout.setEnabled(true);
        mSwipeLayout.setRefreshing(true);
    }

    private void hideLoading() {
        mSwipeLayout.setEnabled(false);
        mSwipeLayout.setRefreshing(false);
    }
}
