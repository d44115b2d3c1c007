/*
 * Shows the join screen's route in a vertical RecyclerView. newInstance keeps the route, and
 * onViewCreated binds the view and builds a RouteItemsAdapter over a new RouteItemList. The route
 * is then added to the adapter as a join-group item. The activity passes null when the fetch
 * failed, and that null reaches addJoinGroup unchanged. The lifecycle overrides only log and call
 * super.
 */
package com.evbevia.beepme.ui.activities.masterRoute;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.MasterRoute;
import com.evbevia.beepme.ui.adapters.route.RouteItemList;
import com.evbevia.beepme.ui.adapters.route.RouteItemsAdapter;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.evbevia.beepme.ui.layoutManagers.ScrollingLinearLayoutManager;

import timber.log.Timber;

public class JoinGroupFragment extends BaseFragment {
    public static final String TAG = JoinGroupFragment.class.getSimpleName();

    @BindView(R.id.route_recyclerView) RecyclerView mRecyclerView;

    private RouteItemsAdapter adapter;

    private MasterRoute masterRoute;


    /**
     * The route is kept in a plain field, not in an arguments bundle, so it exists only on the
     * instance created here.
     */
    public static JoinGroupFragment newInstance(MasterRoute masterRoute) {
        JoinGroupFragment fragment = new JoinGroupFragment();

        fragment.masterRoute = masterRoute;

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_join_group, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Timber.i("creating");

        super.onViewCreated(view, savedInstanceState);

        // Binding must come before mRecyclerView is configured below.
        ButterKnife.bind(this, view);

        mRecyclerView.setHasFixedSize(true);

        ScrollingLinearLayoutManager layoutManager = new ScrollingLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        Timber.i("Creating new adapter");
        adapter = new RouteItemsAdapter(new RouteItemList());
        // Receives the route from newInstance, which is null after a failed fetch.
        adapter.addJoinGroup(masterRoute);

        mRecyclerView.setAdapter(adapter);

    }

    //region Fragment lifecycle methods
    @Override
    public void onStart() {
        Timber.i("starting");
        super.onStart();
    }

    @Override
    public void onResume() {
        Timber.i("resuming");
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Timber.i("saving instance state");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    //endregion
}
