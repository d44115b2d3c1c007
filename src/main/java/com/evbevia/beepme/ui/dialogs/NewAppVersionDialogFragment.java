/*
 * Shows an update-app prompt whose view is inflated and bound with ButterKnife in getCustomView.
 * The update button tracks an UpdateAppEvent and runs BeepMeMarketAction. cancelable decides
 * whether the fragment can be cancelled and whether its X button is shown. The flag is set once in
 * newInstance and applied again each time the view is built.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.UpdateAppEvent;
import com.evbevia.beepme.model.actions.playStore.BeepMeMarketAction;

public class NewAppVersionDialogFragment extends AbstractGenericDialogFragment {
	public static final String TAG = NewAppVersionDialogFragment.class.getSimpleName();

	/**
	 * The $$Icepick class saves and restores this field, so getCustomView can reapply it after
	 * recreation.
	 */
	boolean cancelable;

	@BindView(R.id.new_app_version_dialog_text)
	TextView bodyTextView;

	@BindView(R.id.new_app_version_dialog_x_button)
	ImageView closeButton;

	@BindView(R.id.new_app_version_dialog_title)
	TextView titleTextView;

	@BindView(R.id.new_app_version_dialog_button)
	TextView updateAppButton;

	public static NewAppVersionDialogFragment newInstance(boolean cancelable) {
		NewAppVersionDialogFragment f = new NewAppVersionDialogFragment();
		f.cancelable = cancelable;
		f.setCancelable(cancelable);

		return f;
	}

	@Override
	protected View getCustomView() {
		View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_new_app_version, null);
		ButterKnife.bind(this, dialogView);

		// Reapplies the flag from the field each time the view is built. A non-cancelable dialog
		// hides the X with INVISIBLE, which keeps its place in the layout.
		setCancelable(cancelable);
		closeButton.setVisibility(cancelable ? View.VISIBLE : View.INVISIBLE);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		titleTextView.setText(R.string.app_not_supported_may_continue_dialog_title);
		bodyTextView.setText(R.string.app_not_supported_may_continue_dialog_description);
		updateAppButton.setText(EvbeVia.appUser().isMale() ? R.string.app_not_supported_may_continue_dialog_button_male : R.string.app_not_supported_may_continue_dialog_button_female);
		updateAppButton.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						EvbeVia.mixPanel.track(new UpdateAppEvent().notSupportedDialog());

						// The dialog stays open after this tap; only the X or, when cancelable, a
						// cancel closes it.
						BeepMeMarketAction.create(getActivity()).execute();
					}
				});

		return dialogView;
	}
}
