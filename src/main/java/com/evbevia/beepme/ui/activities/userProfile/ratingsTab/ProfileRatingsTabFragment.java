/*
 * A tab page that lists the ratings of the user whose profile is open. When its view is made it
 * builds an empty item list and adapter. The first time the tab is visible and has a view, it
 * shows a spinner and fetches the rating log through GetUserRatingsLogUseCase. On success it adds
 * a header with the count from ProfileActivity plus one row per rating, or one no-ratings row when
 * the result is empty. The loaded flag limits the fetch to once per view and is cleared when the
 * view is destroyed or the fetch fails.
 */
package com.evbevia.beepme.ui.activities.userProfile.ratingsTab;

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
import com.evbevia.beepme.model.entities.Rating;
import com.evbevia.beepme.model.useCases.GetUserRatingsLogUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.beepmetab.AbstractPageTabFragment;
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ProfileRatingsTabFragment extends AbstractPageTabFragment {

    /**
     * Name passed to the use case when it is created.
     */
    public static final String TAG = ProfileRatingsTabFragment.class.getSimpleName();

    @BindView(R.id.ratings_progress_bar) ProgressBar mProgressBar;

    @BindView(R.id.ratings_recycler_view) RecyclerView mRatingsRecyclerView;

    private ProfileRatingsTabItemsAdapter adapter;
    private ProfileRatingsTabItemList itemList;
    /**
     * Set when a fetch starts, not when it ends, so a second visible hint during the request does
     * not start another.
     */
    private boolean loaded = false;

    public static ProfileRatingsTabFragment newInstance() {
        Timber.d("newInstance ");
        return new ProfileRatingsTabFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_ratings_tab, container, false);
        // Fills the @BindView fields from the inflated view, so mProgressBar and
        // mRatingsRecyclerView are set from onViewCreated on.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Timber.d("onViewCreated");

        mRatingsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list starts empty and the adapter is built on it; loadRatings later adds rows to
        // this same itemList object and then notifies the adapter.
        itemList = ProfileRatingsTabItemList.create(new ArrayList<Rating.List>(), ((ProfileActivity)getActivity()).getProfileUser());
        adapter = new ProfileRatingsTabItemsAdapter(itemList);
        mRatingsRecyclerView.setAdapter(adapter);
        setUserVisibleHint(getUserVisibleHint()); // a profile opened at this tab (the rating push) shows it before its view is made
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view gets a fresh, empty list, so the flag is cleared to let the next
        // visible hint fetch again.
        loaded = false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Timber.d("setUserVisibleHint - %b", isVisibleToUser);

        // Ratings are fetched once, the first time the tab becomes visible with its view
        if (isVisibleToUser && !loaded && getView() != null) {
            // Spinner first, then the flag, then the request: setting loaded before the call keeps
            // a repeat hint during the request from starting a second fetch.
            showProgress();
            loaded = true;
            loadRatings();
        }
    }

    @Override
    public void setPageSelected(boolean selected) {

    }

    public void loadRatings() {


        Timber.d("get ratings");

        // The network client and the profile user's id both come from the host, which must cast to
        // both BaseActivity and ProfileActivity, or a ClassCastException is thrown.
        GetUserRatingsLogUseCase.create(TAG).fetchRatingsLog(((BaseActivity)getActivity()).createRetrofit(), ((ProfileActivity)getActivity()).getProfileUser().getId(), new GetUserRatingsLogUseCase.Callback(){

            @Override
            public void onError(Throwable throwable) {
                Timber.d("get ratings failed");
                // Clearing the flag lets the next visible hint try the fetch again.
                loaded = false;
                hideProgress();
            }

            @Override
            public void onSuccess(List<Rating.List> ratings) {

                Timber.d("get ratings succeed");


                // An empty result yields one no-ratings row and no header; the code below still
                // runs but adds nothing, since addRatings loops over the empty list.
                if (ratings.isEmpty()) {
                    itemList.addNoRatings();
                    adapter.notifyDataSetChanged();
                    hideProgress();
                }

                if (ratings.size() > 0) {
                    // The header count comes from ProfileActivity.getRatingsCount(), not from
                    // ratings.size(), and the header goes to position 0, ahead of any rows already
                    // in the list.
                    itemList.addHeader(((ProfileActivity)(getActivity())).getRatingsCount());
                    adapter.notifyItemInserted(0);
                }


                // Rating rows are appended after the header; for 3 ratings the list becomes the
                // header plus 3 rows, 4 items in all.
                itemList.addRatings(ratings, ((ProfileActivity)getActivity()).getProfileUser());
                hideProgress();
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        // GONE rather than INVISIBLE, so the hidden bar takes no space.
        mProgressBar.setVisibility(View.GONE);
    }
}
