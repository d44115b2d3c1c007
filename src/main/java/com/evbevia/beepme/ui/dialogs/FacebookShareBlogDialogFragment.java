/*
 * Shows a progress-only dialog that, as soon as it is created, asks a use case for a short
 * blog-post link tied to the current user's id and then opens the Facebook share flow with that
 * link. The CallbackManager made in onCreateDialog is the one handed to the share call and fed by
 * onActivityResult, so the share result reaches the FacebookCallback only through that pair. Each
 * outcome (URL failure, share success, cancel or error) ends with the dialog dismissing itself,
 * and share outcomes are reported to the Callbacks given at construction.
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

public class FacebookShareBlogDialogFragment extends AbstractGenericDialogFragment {
	public static final String TAG = FacebookShareBlogDialogFragment.class.getSimpleName();
	private CallbackManager callbackManager;
	private Callbacks callbacks;
	/**
	 * Content id used only as the analytics source for the opened and success events; it plays no
	 * part in building the link.
	 */
	private String contentId;

	public static FacebookShareBlogDialogFragment newInstance(String contentId, Callbacks callbacks) {
		FacebookShareBlogDialogFragment fragment = new FacebookShareBlogDialogFragment();
		fragment.callbacks = callbacks;
		fragment.contentId = contentId;
		fragment.setCancelable(true);
		// The opened event is tracked when the instance is built, before it is shown.
		EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("share to facebook dialog -  opened", "blog", contentId));
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Created before the URL request starts so it exists by the time a share result comes back
		// through onActivityResult.
		callbackManager = CallbackManager.Factory.create();
		generateShortUrl();
		return dialog;
	}

	private void generateShortUrl() {
		// Assumes the host activity is a BaseActivity, whose Retrofit instance runs the request;
		// the cast throws otherwise.
		ShortUrlGeneratorUseCase.create(TAG).generateBlogPostUrl(BaseActivity.class.cast(getActivity()).createRetrofit(), EvbeVia.appUser().getBeepMeId(),
				new ShortUrlGeneratorUseCase.Callback() {
					@Override
					public void onSuccess(String shortenedUrl) {
						Timber.d("onGenerateUrlSucceed, url = %s", shortenedUrl);
						shareToFacebook(shortenedUrl);
					}

					@Override
					public void onError() {
						Timber.d("onGenerateUrlFailure");
						FacebookShareBlogDialogFragment.this.showNetworkError();
						FacebookShareBlogDialogFragment.this.dismiss();
					}
				});
	}

	private void shareToFacebook(String url) {
		// The short URL arrives asynchronously; if the fragment is no longer resumed by then, the
		// share flow is not started and the dialog just closes.
		if (!isResumed()) {
			dismiss();
			return;
		}
		ShareUtil.shareOnFacebook(this, url, callbackManager, new FacebookCallback() {
			@Override
			public void onSuccess(Object object) {
				Sharer.Result result = (Sharer.Result) object;
				Timber.d("shareWithFacebook: onSuccess %s", result);
				EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("share to facebook dialog - success", "blog", contentId)
						.addKeyValue("post id", result.getPostId()));
				callbacks.onShareSuccess();
				FacebookShareBlogDialogFragment.this.dismiss();
			}

			@Override
			public void onCancel() {
				Timber.d("shareWithFacebook: onCancel");
				callbacks.onShareCancelled();
				FacebookShareBlogDialogFragment.this.dismiss();
			}

			@Override
			public void onError(FacebookException error) {
				Timber.e(error, "shareWithFacebook: onError %s", error.getMessage());
				showNetworkError();
				callbacks.onShareError();
				FacebookShareBlogDialogFragment.this.dismiss();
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
