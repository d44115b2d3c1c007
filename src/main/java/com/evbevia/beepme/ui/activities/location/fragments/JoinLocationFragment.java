/*
 * Shows one ParentLocation as the only join card in a vertical list. newInstance stores the
 * location; onViewCreated binds the RecyclerView, gives it a ScrollingLinearLayoutManager and
 * builds a fresh RouteItemsAdapter that holds that location. The other lifecycle overrides only
 * log and call the superclass.
 */
package com.evbevia.beepme.ui.activities.location.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.ParentLocation;
import com.evbevia.beepme.ui.adapters.route.RouteItemList;
import com.evbevia.beepme.ui.adapters.route.RouteItemsAdapter;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.evbevia.beepme.ui.layoutManagers.ScrollingLinearLayoutManager;

import timber.log.Timber;

public class JoinLocationFragment extends BaseFragment {
    public static final String TAG = JoinLocationFragment.class.getSimpleName();

    /**
     * Set only through newInstance and held in a plain field, not in the arguments Bundle or the
     * saved state.
     */
    private ParentLocation parentLocation;

    @BindView(R.id.location_recyclerView)
    RecyclerView mRecyclerView;

    private RouteItemsAdapter adapter;

    /**
     * Use this factory rather than the constructor, because it is the only code that sets
     * parentLocation.
     */
    public static JoinLocationFragment newInstance(ParentLocation parentLocation) {
        JoinLocationFragment joinLocationFragment = new JoinLocationFragment();
        joinLocationFragment.parentLocation = parentLocation;

        return joinLocationFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_join_location, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Timber.i("creating");
        super.onViewCreated(view, savedInstanceState);

        // Fills mRecyclerView through JoinLocationFragment_ViewBinding, so it must run before the
        // RecyclerView is set up below.
        ButterKnife.bind(this, view);

        // The list's own size does not depend on its items, so changes to the items do not force a
        // relayout of the RecyclerView itself.
        mRecyclerView.setHasFixedSize(true);
        ScrollingLinearLayoutManager layoutManager
                = new ScrollingLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        Timber.i("Creating new adapter");
        // A new adapter and list are built each time the view is created, so every recreated view
        // starts with only the single join item added next.
        adapter = new RouteItemsAdapter(new RouteItemList());

        adapter.addJoinLocation(parentLocation);
        mRecyclerView.setAdapter(adapter);

    }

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
}
