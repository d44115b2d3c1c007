/*
 * Runs Facebook login from a progress-only dialog and turns the result into an app login. Once
 * created, the dialog registers a FacebookCallback with the LoginManager and starts login asking
 * for email and friend-list read permissions; onActivityResult feeds the CallbackManager so the
 * login result arrives there. On success a Graph me request fetches profile fields, which are
 * packed into a User carrying the current app user's id and a Facebook SocialNetwork holding the
 * access token, then passed to LoginUseCase. Login success, failure or cancel is reported to
 * Callbacks and the dialog dismisses itself on each of these paths.
 */
package com.evbevia.beepme.ui.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.LoginWithFacebookEvent;
import com.evbevia.beepme.model.entities.database.SocialNetwork;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.useCases.LoginUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.busEvents.OnShowNetworkErrorDialogEvent;
import com.evbevia.beepme.util.SharedPrefUtil;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class FacebookSignInDialogFragment extends AbstractGenericDialogFragment {
	public static final String TAG = FacebookSignInDialogFragment.class.getSimpleName();
	/**
	 * Read permissions asked for at login; fields the user does not grant may be absent from the
	 * profile, which the has checks below allow for.
	 */
	private static final List<String> readPermissions = Arrays.asList("email", "user_friends");
	private CallbackManager callbackManager;
	private Callbacks callbacks;

	public static FacebookSignInDialogFragment newInstance(Callbacks callbacks) {
		FacebookSignInDialogFragment dialogFragment = new FacebookSignInDialogFragment();
		dialogFragment.callbacks = callbacks;
		dialogFragment.setCancelable(true);
		return dialogFragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Created before the callback is registered on it in logInWithFacebook, and kept for
		// onActivityResult.
		callbackManager = CallbackManager.Factory.create();
		logInWithFacebook();
		return dialog;
	}

	private void logInWithFacebook() {
		LoginManager loginManager = LoginManager.getInstance();
		// Registering before logInWithReadPermissions ensures the callback is in place when the
		// login result comes back.
		loginManager.registerCallback(callbackManager, new FacebookCallback() {
			@Override
			public void onSuccess(Object object) {
				LoginResult loginResult = (LoginResult) object;
				Timber.i("onSuccess: token received");
				EvbeVia.mixPanel.track(new LoginWithFacebookEvent());
				GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
					@Override
					public void onCompleted(JSONObject object, GraphResponse response) {
						try {
							// When the object is null, an OnShowNetworkErrorDialogEvent is handed
							// to EvbeVia.BUS. The failure callback is then called and the dialog
							// is dismissed.
							if (object == null) {
								Timber.e(new Exception("Error: failed to get user details from facebook"), "Error: failed to get user details from facebook");
								EvbeVia.BUS.post(new OnShowNetworkErrorDialogEvent());
								FacebookSignInDialogFragment.this.callbacks.onFacebookLogInFailure();
								FacebookSignInDialogFragment.this.dismiss();
								return;
							}
							// Each field missing from the profile becomes null instead of
							// throwing; getString and getInt on a key that exists can still throw
							// JSONException, handled below.
							String socialId = object.has("id") ? object.getString("id") : null;
							String firstName = object.has("first_name") ? object.getString("first_name") : null;
							String lastName = object.has("last_name") ? object.getString("last_name") : null;
							String email = object.has("email") ? object.getString("email") : null;
							String link = object.has("link") ? object.getString("link") : null;
							String gender = object.has("gender") ? object.getString("gender") : null;
							Integer timeZone = object.has("timezone") ? object.getInt("timezone") : null;
							// The picture URL is built directly from the Facebook id rather than
							// taken from the picture field requested below.
							String socialImageUrl = "https://graph.facebook.com/" + socialId + "/picture/";

							User user = User.newInstance(firstName, lastName, gender, timeZone, link);
							// The User takes the app's own id for the current user, not the
							// Facebook id, which goes into the SocialNetwork instead.
							user.setId(EvbeVia.appUser().getBeepMeId());
							SocialNetwork socialNetwork = SocialNetwork.newInstance(
									user,
									SocialNetwork.SocialNetworkType.FACEBOOK.toString(),
									socialId,
									loginResult.getAccessToken().getToken(),
									socialImageUrl,
									email);
							// A locale stored under the landing-page key is forwarded with the
							// login; null is the default passed for when none is stored.
							String forcedLocale = SharedPrefUtil.getString(getContext(), "EvbeVia.SharedPref", "locale-change-on-landing-page", (String) null);
							socialNetwork.setForcedLocale(forcedLocale);
							LoginUseCase.create(null).login(BaseActivity.class.cast(getActivity()).createRetrofit(), socialNetwork, SocialNetwork.SocialNetworkType.FACEBOOK, new LoginUseCase.Callback() {
								@Override
								public void onLoginSucceeded(User user, SocialNetwork.SocialNetworkType socialNetwork) {
									Timber.d("FB onAuthenticationSuccess");
									FacebookSignInDialogFragment.this.callbacks.onFacebookLogInSuccess();
									FacebookSignInDialogFragment.this.dismiss();
								}

								@Override
								public void onLoginFailed(Throwable e) {
									showNetworkError();
									FacebookSignInDialogFragment.this.callbacks.onFacebookLogInFailure();
									FacebookSignInDialogFragment.this.dismiss();
								}
							});
						} catch (JSONException e) {
							Timber.e(e, e.getMessage());
						}
					}
				});
				Bundle params = new Bundle();
				// Requests more fields than are read above; only id, names, email, link, gender
				// and timezone are used.
				params.putString("fields", "id,first_name,last_name,name,link,locale,email,timezone,gender,picture,birthday,devices");
				request.setParameters(params);
				request.executeAsync();
			}

			@Override
			public void onCancel() {
				Timber.i("onLogout");
				// A user cancel shows no error and reports only the cancel.
				callbacks.onFacebookLogInCancel();
				FacebookSignInDialogFragment.this.dismiss();
			}

			@Override
			public void onError(FacebookException error) {
				Timber.e(error, "ON Facebook Me Request Failure");
				// A login error both hands an error event to EvbeVia.BUS and shows a toast, then
				// reports the failure.
				EvbeVia.BUS.post(new OnShowNetworkErrorDialogEvent());
				showNetworkError();
				callbacks.onFacebookLogInFailure();
				FacebookSignInDialogFragment.this.dismiss();
			}
		});

		// Starts the login activity; its result comes back through onActivityResult into
		// callbackManager.
		loginManager.logInWithReadPermissions(this, readPermissions);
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
		// Passing each result to the CallbackManager is what delivers the login outcome to the
		// registered callback.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	public interface Callbacks {
		void onFacebookLogInCancel();

		void onFacebookLogInFailure();

		void onFacebookLogInSuccess();
	}
}
