/*
 * Shows the profile user's score as a list of rows and starts one fetch the first time the tab is
 * either resumed or made visible. onViewCreated builds an empty ProfileScoreTabItemList for the
 * user from ProfileActivity.getProfileUser() and wraps it in a ProfileScoreTabItemsAdapter.
 * loadScore asks GetUserScoreUseCase for the score, and on success it appends the score rows to
 * that list and refreshes the adapter. The loadStarted and scoreRequested flags are shared by the
 * lifecycle callbacks, the fetch callbacks and the bus handlers. Bus events, received between
 * onStart and onStop, remove the tip row or retry a failed fetch.
 */
package com.evbevia.beepme.ui.activities.userProfile.scoreTab;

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
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.useCases.GetUserScoreUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.beepmetab.AbstractPageTabFragment;
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;
import com.evbevia.beepme.ui.busEvents.NoNetworkRetryEvent;
import com.evbevia.beepme.ui.busEvents.OnRemoveProfileScoreTipEvent;

import java.util.ArrayList;

import jonathanfinerty.once.Once;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class ProfileScoreTabFragment extends AbstractPageTabFragment
{
    /**
     * Passed to GetUserScoreUseCase.create as the tag for each fetch.
     */
    public static final String TAG = ProfileScoreTabFragment.class.getSimpleName();

    /**
     * Assigned by ButterKnife.bind in onCreateView, so these views exist only once the fragment's
     * view has been created.
     */
    @BindView(R.id.score_recycler_view)
    RecyclerView mScoreRecyclerView;

    @BindView(R.id.score_progress_bar)
    ProgressBar mProgressBar;

    /**
     * Both are created in onViewCreated, and the adapter shows itemList, so every change to the
     * list needs a matching adapter notify call.
     */
    private ProfileScoreTabItemsAdapter adapter;
    private ProfileScoreTabItemList itemList;

    /**
     * Whichever of onResume and setUserVisibleHint runs first sets this, so the other does not
     * start a second load; onDestroyView clears it so a recreated view loads again.
     */
    private boolean loadStarted = false;

    /**
     * True while a score fetch is pending or after one succeeded, so a retry does not add the
     * score rows a second time.
     */
    private boolean scoreRequested = false;

    /**
     * Carries no arguments: the user is read from the host activity, which must be a
     * ProfileActivity for the casts in onViewCreated and loadScore to succeed.
     */
    public static ProfileScoreTabFragment newInstance()
    {
        Timber.d("newInstance ", new Object[0]);
        ProfileScoreTabFragment fragment = new ProfileScoreTabFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_profile_score_tab,
                container, false);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated", new Object[0]);

        mScoreRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The list starts with no rating rows; score rows are added later by setScore.
        itemList = ProfileScoreTabItemList.create(new ArrayList<>(),
                ((ProfileActivity) getActivity()).getProfileUser());
        adapter = new ProfileScoreTabItemsAdapter(itemList);
        mScoreRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // A new view gets a new empty list and adapter, so the next onResume or visible hint must
        // load again.
        loadStarted = false;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Registering here and unregistering in onStop means the @Subscribe handlers run only
        // while the fragment is started.
        EvbeVia.BUS.register(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (!loadStarted)
        {
            loadStarted = true;
            showProgress();
            loadScore();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        EvbeVia.BUS.unregister(this);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);


        Timber.d("setUserVisibleHint - %b", isVisibleToUser);
        // This hint can arrive before the fragment is attached; returning without setting
        // loadStarted leaves the load to onResume.
        if (isVisibleToUser && !loadStarted)
        {
            if (!isAdded())
            {
                Timber.d("isAdded=false, waiting...", new Object[0]);
                return;
            }
            showProgress();
            loadStarted = true;
            loadScore();
        }
    }

    /**
     * Fetches the score for the user returned by getProfileUser(). The progress bar is
     * hidden on both success and error.
     */
    public void loadScore()
    {
        Timber.d("get score", new Object[0]);
        // Set before the request so a NoNetworkRetryEvent that arrives while it is pending does
        // not start a second one.
        scoreRequested = true;
        // The host activity must be both a BaseActivity, which supplies the Retrofit instance, and
        // a ProfileActivity, which supplies the user id; otherwise the casts throw
        // ClassCastException.
        GetUserScoreUseCase.create(TAG).fetchUserScore(BaseActivity.class.cast(getActivity()).createRetrofit(),
                ((ProfileActivity) getActivity()).getProfileUser().getId(),
                new GetUserScoreUseCase.Callback()
                {
                    @Override
                    public void onError(Throwable error)
                    {
                        Timber.d("get ratings failed", new Object[0]);
                        // Cleared so a later NoNetworkRetryEvent can fetch again.
                        scoreRequested = false;
                        hideProgress();
                    }

                    @Override
                    public void onSuccess(final User mUser)
                    {
                        Timber.d("get ratings succeed", new Object[0]);
                        // setScore appends rows after any existing ones; scoreRequested stays
                        // true, so retries are ignored from now on.
                        itemList.setScore(mUser.getUserScore(), mUser);
                        hideProgress();
                        // A full refresh because setScore inserts several rows at once.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Does nothing; loading is driven by onResume and setUserVisibleHint instead.
     */
    @Override
    public void setPageSelected(boolean isSelected)
    {

    }

    public void showProgress()
    {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress()
    {
        mProgressBar.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveProfileScoreTipEvent(OnRemoveProfileScoreTipEvent event)
    {
        // Uses the same key that setScore checks with Once.beenDone, so the tip is not added again
        // on this install.
        Once.markDone("show-profile-score-tip-item");
        final int removed = itemList.removeTipItem();
        // removeTipItem returns -1 when the list has no tip row, and the adapter is then left
        // alone.
        if (removed > -1)
        {
            adapter.notifyItemRemoved(removed);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noNetworkRetryEvent(NoNetworkRetryEvent event)
    {
        // Reloads only when the event asks for a retry and no score is loaded or pending.
        if (event.shouldRetry() && !scoreRequested) loadScore();
    }

}
