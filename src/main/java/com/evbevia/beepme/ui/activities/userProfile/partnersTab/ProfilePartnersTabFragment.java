/*
 * Shows the profile user's partners in a two-column staggered grid that loads pages of 20 from the
 * server and appends the next page as the user scrolls near the end. The first page is requested
 * once per view: either when the view is created while the tab is already visible, or when the tab
 * later becomes visible with a view in place. Each fetch goes through GetUserPartnersUseCase, and
 * its callback edits the shared item list and then tells the adapter which rows changed. The flags
 * below hold paging state and are reset in onDestroyView, so a recreated view starts again from
 * the first page.
 */
package com.evbevia.beepme.ui.activities.userProfile.partnersTab;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.UserPartner;
import com.evbevia.beepme.model.useCases.GetUserPartnersUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.beepmetab.AbstractPageTabFragment;
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;

import timber.log.Timber;

public class ProfilePartnersTabFragment extends AbstractPageTabFragment {
    public static final String TAG = ProfilePartnersTabFragment.class.getSimpleName();

    @BindView(R.id.partners_recycler_view)
    RecyclerView mPartnersRecyclerView;
    @BindView(R.id.partners_progress_bar)
    ProgressBar mProgressBar;

    /**
     * Set before the first-page request so that onViewCreated and setUserVisibleHint together
     * issue it only once per view.
     */
    private boolean hasLoadedPartners = false;
    private ProfilePartnersTabItemsAdapter adapter;
    private ProfilePartnersTabItemList items;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Item count recorded when a scroll last armed a load; a load is only armed again once the
     * count grows past it. Reset to 0 on error so the same page can be retried.
     */
    private int previousItemCount = 0;
    /**
     * True while no load is armed; false between arming a load and triggering it.
     */
    private boolean canLoadMore = true;
    /**
     * Cleared when a page returns fewer rows than requested, which stops the scroll listener from
     * asking for more.
     */
    private boolean hasMorePartners = true;


    public static ProfilePartnersTabFragment newInstance() {
        Timber.d("newInstance ", new Object[0]);
        return new ProfilePartnersTabFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_profile_partners_tab, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated", new Object[0]);

        mPartnersRecyclerView.setHasFixedSize(true);
        // Two spans; the int[2] passed to findFirstVisibleItemPositions below must match this
        // count.
        layoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
        // 0 is GAP_HANDLING_NONE, so items are not moved across spans to fill gaps.
        layoutManager.setGapStrategy(0);
        mPartnersRecyclerView.setLayoutManager(layoutManager);
        mPartnersRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (hasMorePartners) {
                    int visibleItemCount = mPartnersRecyclerView.getChildCount();
                    int lastItem = layoutManager.getItemCount();
                    int[] lastVisibleItem = new int[2];
                    int[] totalItemCounts = layoutManager.findFirstVisibleItemPositions(lastVisibleItem);

                    // Arms a load only when the adapter holds more rows than at the last arming,
                    // so a scroll before the previous page arrives does not request that page
                    // twice.
                    if (canLoadMore && lastItem > previousItemCount) {
                        canLoadMore = false;
                        previousItemCount = lastItem;
                    }

                    // Loads when the rows not on screen are at most five past the first visible
                    // position of the first span. Example: 22 rows, 8 children on screen, first
                    // visible 10: 22 - 8 = 14 <= 15, so the next page is requested with the
                    // current partner row count as its offset.
                    if (!canLoadMore && ((lastItem - visibleItemCount) <= (totalItemCounts[0] + 5))) {
                        loadPartners(20, items.getPartnerCount());
                        canLoadMore = true;
                    }
                }
            }
        });

        // Starts empty; rows are added only by the loadPartners callbacks.
        items = ProfilePartnersTabItemList.ofPartners(new UserPartner.List());
        adapter = new ProfilePartnersTabItemsAdapter(items);
        mPartnersRecyclerView.setAdapter(adapter);

        // Covers the case where the tab is already visible when the view is created;
        // setUserVisibleHint covers the reverse order.
        if (getUserVisibleHint() && !hasLoadedPartners) {
            showProgress();
            hasLoadedPartners = true;
            loadPartners(20, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the paging state lets the next onViewCreated rebuild the list and fetch the
        // first page again.
        hasLoadedPartners = false;
        previousItemCount = 0;
        canLoadMore = true;
        hasMorePartners = true;
    }

    @Override
    public void setPageSelected(final boolean isSelected) {
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Timber.d("setUserVisibleHint - %b", isVisibleToUser);
        // getView() must be non-null because loading shows the progress bar and the callback
        // updates the list views.
        if (isVisibleToUser && !hasLoadedPartners && getView() != null) {
            showProgress();
            hasLoadedPartners = true;
            loadPartners(20, 0);
        }
    }

    /**
     * Requests limit partners starting at offset for the user shown by the host, which must be
     * both a ProfileActivity and a BaseActivity because getActivity() is cast to each. The
     * callback calls getActivity() again, so it relies on the fragment still being attached.
     */
    public void loadPartners(final int limit, final int offset) {
        Timber.d("get user partners %d, %d", limit, offset);
        final GetUserPartnersUseCase useCase = GetUserPartnersUseCase.create(TAG);
        useCase.fetchPartners(BaseActivity.class.cast(getActivity()).createRetrofit(),
                ((ProfileActivity) getActivity()).getProfileUser().getId(),
                limit, offset, new GetUserPartnersUseCase.Callback() {
            @Override
            public void onSuccess(UserPartner.List result) {
                Timber.d("get user partners succeed %d", result.size());
                // An empty first page shows a single no-partners row at full width by dropping the
                // grid to one span.
                if (result.size() == 0 && offset == 0) {
                    items.addNoPartnersItem();
                    layoutManager.setSpanCount(1);
                    adapter.notifyItemInserted(0);
                    hideProgress();
                } else {
                    if (offset == 0) {
                        // The header goes to position 0; the rate-friends row, when shown, is
                        // appended after it, which is why two rows are announced from 0.
                        items.addPartnersHeader(((ProfileActivity) getActivity()).getPartnersCount());
                        // conditions for displaying the rate friends item
                        if (((ProfileActivity) getActivity()).getProfileUser().getId().equals(EvbeVia.appUser().getBeepMeId())
                                && EvbeVia.appUser().getUser().showRateFriendsPopup(getContext())) {
                            items.addRateFriendsItem();
                            adapter.notifyItemRangeInserted(0, 2);
                        } else {
                            adapter.notifyItemInserted(0);
                        }
                    }
                    // A full page means more may exist: 20 of 20 keeps paging on, and 13 of 20
                    // turns it off.
                    hasMorePartners = limit == result.size();
                    // New rows go before the load-more row, or at the end (with a new load-more row) without one.
                    int insertAt = items.contains(items.loadMoreItem) ? items.indexOf(items.loadMoreItem) : items.size();
                    // The size difference counts the new partner rows plus a load-more row if
                    // addPartners appended one.
                    int sizeBefore = items.size();
                    items.addPartners(result, hasMorePartners);
                    adapter.notifyItemRangeInserted(insertAt, items.size() - sizeBefore);
                    hideProgress();
                    if (!hasMorePartners) {
                        // A short page removes the load-more row; index is -1 when none was
                        // present, and then nothing is notified.
                        int index = items.removeLoadMoreItem();
                        if (index > -1) {
                            adapter.notifyItemRemoved(index);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                hideProgress();
                // Lets the scroll listener arm the same page again, since the item count did not
                // grow.
                previousItemCount = 0;
                Timber.e(throwable, "get user partners failed");
            }
        });
    }

    public void showProgress(){
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress(){
        mProgressBar.setVisibility(View.GONE);
    }
}
