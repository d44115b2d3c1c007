/*
 * Provides a loading dialog that cannot be cancelled, with an indeterminate progress indicator, no
 * title and fixed content text, all supplied through its parent dialog class's hooks.
 */
package com.evbevia.beepme.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import com.evbevia.beepme.R;

public class LoaderDialogFragment extends AbstractGenericDialogFragment {
	

	public static final String TAG = LoaderDialogFragment.class.getSimpleName();
	
	public static LoaderDialogFragment newInstance() {
		LoaderDialogFragment f = new LoaderDialogFragment();
		// Set at creation so the back key or an outside touch cannot dismiss it, and the code that
		// shows it must dismiss it.
		f.setCancelable(false);
		return f;
	}
	
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

	@Override
	public boolean hasIndeterminateProgress() {
		return true;
	}
	
	@Override
	protected boolean hasTitle() {
		return false;
	}

	@Override
	protected int getContentResId() {
		return R.string.facebook_sign_in_dialog_loader_content;
	}
}
