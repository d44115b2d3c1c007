/*
 * Base for the app's dialog fragments: restores Icepick-annotated fields in onCreate, saves them
 * in onSaveInstanceState, and hands each destroyed instance to refWatcher to watch.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.activities.BaseActivity;

import icepick.Icepick;

public class BaseDialogFragment extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EvbeVia.refWatcher().watch(this);
    }

    public BaseActivity getBaseActivity() {
        // Throws ClassCastException when the host is not a BaseActivity, and returns null while
        // the fragment is detached.
        return BaseActivity.class.cast(getActivity());
    }
}
