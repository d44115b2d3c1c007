/*
 * Base fragment that saves and restores its Icepick-annotated fields across instance-state cycles.
 * It registers itself with the app's reference watcher once destroyed, and gives typed access to
 * the host BaseActivity.
 */
package com.evbevia.beepme.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.activities.BaseActivity;

import icepick.Icepick;

/**
 * Base class of fragments to casting the BaseActivity.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring in onCreate gives subclass fields their saved values before any view is built.
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Watching runs after super.onDestroy, so the fragment is registered only once it is fully
        // destroyed.
        EvbeVia.refWatcher().watch(this);
    }

    public BaseActivity getBaseActivity() {
        // Class.cast throws ClassCastException if the host is not a BaseActivity, and returns null
        // when the fragment has no activity.
        return BaseActivity.class.cast(getActivity());
    }
}
