/*
 * Messenger activity base that adds no behaviour to BaseActivity. Its create, destroy, save-state
 * and restore-state overrides only call the superclass. getLogTag returns this class's simple
 * name, so any subclass that does not override it logs under the name BaseChatActivity.
 */
package com.evbevia.beepme.ui.activities.messenger;

import android.os.Bundle;

import com.evbevia.beepme.ui.activities.BaseActivity;

public class BaseChatActivity extends BaseActivity {

    private static final String logTag = BaseChatActivity.class.getSimpleName();
    private boolean hasPendingState = false;

    private int pendingCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected String getLogTag() {
        return logTag;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
