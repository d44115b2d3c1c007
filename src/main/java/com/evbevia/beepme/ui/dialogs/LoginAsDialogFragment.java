/*
 * Builds a two-button login-as dialog on AbstractGenericDialogFragment, supplying a custom view
 * with one text field and the button labels. A TextWatcher copies the field's text into
 * enteredUserId on every edit. The positive button passes that value to the listener, and the
 * negative button reports cancellation; both reach the listener through getListener.
 */
package com.evbevia.beepme.ui.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;

/**
 * Dialog letting the user enter the id of a user to log in as.
 */
public class LoginAsDialogFragment extends AbstractGenericDialogFragment {

	/**
	 * Taken from the parent fragment or the activity the first time a button is pressed.
	 */
	private OnLoginAsButtonClickListener listener;

	/**
	 * Stays null until the user first edits the field. After the text is deleted it holds an empty
	 * string, not null.
	 */
	private String enteredUserId;

	/* package */
	static class ViewHolder {

		@BindView(R.id.user_id)
		EditText mUserIdEditText;

		/**
		 * Binding in the constructor fills mUserIdEditText before getCustomView attaches the
		 * watcher to it.
		 */
		ViewHolder(final View v) {
			ButterKnife.bind(this, v);
		}

	}

	@Override
	protected View getCustomView() {

		final View layoutBase = getActivity().getLayoutInflater().inflate(R.layout.dialog_login_as, null);

		// view wrapper
		final ViewHolder viewHolder = new ViewHolder(layoutBase);

		viewHolder.mUserIdEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
			}

			@Override
			public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
			}

			@Override
			public void afterTextChanged(final Editable s) {
				enteredUserId = s.toString();
			}
		});
		return layoutBase;
	}

	@Override
	protected int getPositiveTextResId() {
		return R.string.OK;
	}

	@Override
	protected int getNegativeTextResId() {
		return R.string.cancel;
	}

	@Override
	protected void onPositive(final MaterialDialog dialog) {
		// Before any edit, the tap does nothing and the dialog stays open. Any edited value, even
		// an empty one, is passed on.
		if (enteredUserId != null) {
			getListener().onUserIdConfirmed(enteredUserId);
			dialog.dismiss();
		}
	}

	@Override
	protected void onNegative(final MaterialDialog dialog) {
		getListener().onCancelled();
		dialog.dismiss();
	}

	/**
	 * The parent fragment takes precedence when both it and the activity implement the interface.
	 * A listener once found is cached. If neither implements it, null is returned and the lookup
	 * is tried again on the next call.
	 */
	private OnLoginAsButtonClickListener getListener() {
		if (listener == null && getParentFragment() instanceof OnLoginAsButtonClickListener) {
			listener = (OnLoginAsButtonClickListener) getParentFragment();
		} else if (listener == null && getActivity() instanceof OnLoginAsButtonClickListener) {
			listener = (OnLoginAsButtonClickListener) getActivity();
		}
		return listener;
	}

	public interface OnLoginAsButtonClickListener {
		void onUserIdConfirmed(String confirmedUserId);
		void onCancelled();
	}

}
