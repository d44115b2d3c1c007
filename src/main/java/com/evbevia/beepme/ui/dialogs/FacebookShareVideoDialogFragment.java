/*
 * Shows a progress-only dialog that, once created, requests a short video-share link for the
 * current user's id and opens the Facebook share flow with it. The CallbackManager built in
 * onCreateDialog is both passed to the share call and fed from onActivityResult, which is how the
 * share outcome reaches the FacebookCallback. URL failure, share success, cancel and error each
 * close the dialog, and the three share outcomes are relayed to the Callbacks passed to
 * newInstance without any payload.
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

import timber.log.Timber;

public class FacebookShareVideoDialogFragment extends AbstractGenericDialogFragment {
	public static final String TAG = FacebookShareVideoDialogFragment.class.getSimpleName();
	private CallbackManager callbackManager;
	private Callbacks callbacks;
	/**
	 * Used only as the analytics source, with type fixed to video, on the opened and success
	 * events.
	 */
	private String contentId;

	public static FacebookShareVideoDialogFragment newInstance(String contentId, Callbacks callbacks) {
		FacebookShareVideoDialogFragment fragment = new FacebookShareVideoDialogFragment();
		fragment.callbacks = callbacks;
		fragment.contentId = contentId;
		fragment.setCancelable(true);
		// Tracking happens at construction, so a dialog built but never shown still counts as
		// opened.
		EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("share to facebook dialog -  opened", "video", contentId));
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Must exist before generateShortUrl, because the share call that follows the link request
		// uses this instance.
		callbackManager = CallbackManager.Factory.create();
		generateShortUrl();
		return dialog;
	}

	private void generateShortUrl() {
		// The host activity must be a BaseActivity, since its Retrofit instance is used for the
		// request and the cast fails otherwise.
		ShortUrlGeneratorUseCase.create(TAG).generateShareVideoUrl(BaseActivity.class.cast(getActivity()).createRetrofit(), EvbeVia.appUser().getBeepMeId(),
				new ShortUrlGeneratorUseCase.Callback() {
					@Override
					public void onSuccess(String shortenedUrl) {
						Timber.d("onGenerateUrlSucceed, url = %s", shortenedUrl);
						shareToFacebook(shortenedUrl);
					}

					@Override
					public void onError() {
						Timber.d("onGenerateUrlFailure");
						// On a link failure only a toast is shown and the dialog closes; Callbacks
						// hears nothing, as no share was attempted.
						FacebookShareVideoDialogFragment.this.showNetworkError();
						FacebookShareVideoDialogFragment.this.dismiss();
					}
				});
	}

	private void shareToFacebook(String url) {
		ShareUtil.shareOnFacebook(this,
				url, callbackManager, new FacebookCallback() {
					@Override
					public void onSuccess(Object object) {
						// The success payload is cast to Sharer.Result to read the post id for
						// analytics.
						Sharer.Result result = (Sharer.Result) object;
						Timber.d("shareWithFacebook: onSuccess %s", result);
						EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("share to facebook dialog - success", "video", contentId)
								.addKeyValue("post id", result.getPostId()));
						callbacks.onShareSuccess();
						FacebookShareVideoDialogFragment.this.dismiss();
					}

					@Override
					public void onCancel() {
						Timber.d("shareWithFacebook: onCancel");
						callbacks.onShareCancelled();
						FacebookShareVideoDialogFragment.this.dismiss();
					}

					@Override
					public void onError(FacebookException error) {
						Timber.e(error, "shareWithFacebook: onError %s", error.getMessage());
						showNetworkError();
						callbacks.onShareError();
						FacebookShareVideoDialogFragment.this.dismiss();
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
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	public interface Callbacks {
		void onShareSuccess();

		void onShareError();

		void onShareCancelled();
	}
}
