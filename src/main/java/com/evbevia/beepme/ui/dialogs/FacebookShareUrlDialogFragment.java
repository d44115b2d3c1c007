/*
 * Shows a progress-only dialog that shares a caller-supplied URL to Facebook, either as given or
 * after swapping it for a short link from a use case, depending on the shortenUrl flag. The url,
 * source and type fields are kept across recreation by the companion Icepick class, while the flag
 * and callbacks are plain fields set only in newInstance. The CallbackManager from onCreateDialog
 * carries the Facebook result from onActivityResult to the share callback, which forwards the
 * Sharer result or exception to Callbacks and then dismisses the dialog.
 */
package com.evbevia.beepme.ui.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.useCases.ShortUrlGeneratorUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.util.ShareUtil;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

import icepick.State;
import timber.log.Timber;

public class FacebookShareUrlDialogFragment extends AbstractGenericDialogFragment {
	public static final String TAG = FacebookShareUrlDialogFragment.class.getSimpleName();
	private CallbackManager callbackManager;
	private Callbacks callbacks;
	@State String mUrl;
	@State String mSource;
	/**
	 * Source and type are sent as the analytics type/source pair on both the opened and success
	 * events.
	 */
	@State String mType;
	private boolean shortenUrl;

	public static FacebookShareUrlDialogFragment newInstance(String url,
															 boolean shortenUrl,
															 String source,
															 String type,
															 Callbacks callbacks) {
		FacebookShareUrlDialogFragment fragment = new FacebookShareUrlDialogFragment();
		fragment.callbacks = callbacks;
		fragment.mUrl = url;
		fragment.mSource = source;
		fragment.mType = type;
		fragment.shortenUrl = shortenUrl;
		fragment.setCancelable(true);
		EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("share to facebook dialog -  opened", type, source));
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		callbackManager = CallbackManager.Factory.create();
		prepareShareUrl();
		return dialog;
	}

	private void prepareShareUrl() {
		// Without shortening, the share starts right inside onCreateDialog with the stored URL.
		if (!shortenUrl) {
			shareToFacebook(mUrl);
		} else {
			// The id passed to the generator is the decimal form of the URL's hashCode, so the
			// same URL always yields the same id; for example a URL whose hashCode is -42 is sent
			// as "-42".
			ShortUrlGeneratorUseCase.create(TAG).generateUrl(BaseActivity.class.cast(getActivity()).createRetrofit(),
					String.valueOf(mUrl.hashCode()),
					mUrl,
					null,
					TAG,
					EvbeVia.appUser().getBeepMeId(),
					new ShortUrlGeneratorUseCase.Callback() {
						@Override
						public void onSuccess(String shortenedUrl) {
							Timber.d("onGenerateUrlSucceed, url = %s", shortenedUrl);
							// The shortened link gets a fixed suffix appended before it is shared.
							shareToFacebook(shortenedUrl + "xF");
						}

						@Override
						public void onError() {
							Timber.d("onGenerateUrlFailure");
							FacebookShareUrlDialogFragment.this.showNetworkError();
							FacebookShareUrlDialogFragment.this.dismiss();
						}
					});
		}
	}

	private void shareToFacebook(String url) {
		ShareUtil.shareOnFacebook(this,
				url, callbackManager, new FacebookCallback() {
					@Override
					public void onSuccess(Object object) {
						Sharer.Result result = (Sharer.Result) object;
						Timber.d("shareWithFacebook: onSuccess %s", result);
						EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("share to facebook dialog - success", mType, mSource)
								.addKeyValue("post id", result.getPostId()));
						// Unlike the blog and video dialogs, the caller receives the Sharer result
						// itself.
						callbacks.onShareSuccess(result);
						FacebookShareUrlDialogFragment.this.dismiss();
					}

					@Override
					public void onCancel() {
						Timber.d("shareWithFacebook: onCancel");
						callbacks.onShareCancelled();
						FacebookShareUrlDialogFragment.this.dismiss();
					}

					@Override
					public void onError(FacebookException error) {
						Timber.d("Error: unable to publish %s, %s",  error.getMessage(), error.toString());
						Timber.e(error, "shareWithFacebook: onError %s", error.getMessage());
						showNetworkError();
						// The caller gets the FacebookException, after the toast has been shown.
						callbacks.onShareError(error);
						FacebookShareUrlDialogFragment.this.dismiss();
					}
				});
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

	private void showNetworkError() {
		Toast.makeText(getContext(), R.string.network_error_message, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards each activity result to the CallbackManager; the Facebook share dialog reports
		// its outcome through this path.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	public interface Callbacks {
		void onShareSuccess(Sharer.Result result);

		void onShareError(FacebookException error);

		void onShareCancelled();
	}
}
