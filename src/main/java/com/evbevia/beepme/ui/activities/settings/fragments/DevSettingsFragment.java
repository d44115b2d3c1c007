/*
 * Shows the developer settings as a vertical list. onCreateView inflates the layout, then
 * onViewCreated gives the list a linear layout manager and an adapter over items built for the
 * current context.
 */
package com.evbevia.beepme.ui.activities.settings.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.SettingsItemAdapter;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.SettingsItemList;
import com.evbevia.beepme.ui.fragments.BaseFragment;

/**
 * Developer settings screen: the list SettingsItemList.createDevSettings builds.
 */
public class DevSettingsFragment extends BaseFragment {

    public static DevSettingsFragment newInstance() {
        return new DevSettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_dev_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView settingsRecyclerView = (RecyclerView) view.findViewById(R.id.dev_settings_recyclerView);
        settingsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new item list and adapter are built every time the fragment's view is created.
        settingsRecyclerView.setAdapter(new SettingsItemAdapter(SettingsItemList.createDevSettings(getContext())));
    }
}
