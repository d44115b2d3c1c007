/*
 * Starts Fabric in the constructor with Crashlytics, Answers, TwitterCore and a themed Digits kit,
 * then sends app events to Answers and crash keys to Crashlytics. The log methods reach the kits
 * through Answers.getInstance() or Crashlytics' static calls, so they depend on the kits the
 * constructor registered. Each method writes its values to Timber before sending. Login, sign-up,
 * post, rating and deep-link events become Answers' typed or custom events, and booleans are
 * turned into strings for custom attributes.
 */
package com.evbevia.beepme.app.analytics.fabric;

import android.content.Context;
import android.net.Uri;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.analytics.fabric.loggers.DigitsEventsCustomLogger;
import com.evbevia.beepme.model.entities.database.Post;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.RatingEvent;
import com.crashlytics.android.answers.SignUpEvent;
import com.digits.sdk.android.Digits;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterCore;

import io.fabric.sdk.android.Fabric;

import timber.log.Timber;

public class BMFabric {
	private final static String TWITTER_KEY = "YOUR_TWITTER_KEY";
	private final static String TWITTER_SECRET = "YOUR_TWITTER_SECRET";

	/**
	 * Builds the Twitter auth config and the Digits kit first because both go into the single
	 * Fabric.with call; Digits events are routed to DigitsEventsCustomLogger, and its screens use
	 * R.style.CustomDigitsTheme.
	 */
	public BMFabric(Context app) {
		Timber.i("Init fabric");
		TwitterAuthConfig authConfig = new TwitterAuthConfig(TWITTER_KEY, TWITTER_SECRET);
		Digits digits = new Digits.Builder().withTheme(R.style.CustomDigitsTheme).withDigitsEventLogger(new DigitsEventsCustomLogger()).build();

		// debuggable(false) keeps Fabric's debug mode off for every build type.
		Fabric.with(new Fabric.Builder(app)
			.kits(new Crashlytics(), new Answers(), new TwitterCore(authConfig), digits)
			.debuggable(false).build());
	}

	public void logSignUpEvent(String type) {
		Timber.i("Answers: new sign-up event {type=%s}", type);
		Answers.getInstance().logSignUp(new SignUpEvent().putMethod(type).putSuccess(true));
	}

	/**
	 * Any false value is reported as Google, so only these two providers are told apart; every
	 * login is marked as successful.
	 */
	public void logLoginEvent(boolean facebookType) {
		final String type = facebookType ? "Facebook" : "Google";
		Timber.i("Answers: new Login event {type=%s}", type);
		Answers.getInstance().logLogin(new LoginEvent().putMethod(type).putSuccess(true));
	}

	/**
	 * Only the recurring flag of the post is sent, as the frequency attribute "Recurring" or
	 * "One-off".
	 */
	public void logNewPostEvent(Post post) {
		final String frequency = post.isRecurring() ? "Recurring" : "One-off";
		Timber.i("Answers: new post event {frequency=%s}", frequency);
		Answers.getInstance().logCustom(new CustomEvent("New post").putCustomAttribute("frequency", frequency));
	}

	/**
	 * stars goes into both the rating field and a custom attribute; dismiss is concatenated with
	 * "" so it is stored as the text "true" or "false".
	 */
	public void logRating(int stars, boolean dismiss) {
		Timber.i("Answers: new rating event {stars=%d, closed=%b}", stars, dismiss);
		Answers.getInstance().logRating(new RatingEvent()
			.putRating(stars)
			.a("route rating item")
			.putCustomAttribute("stars", stars)
			.putCustomAttribute("dismiss", dismiss + ""));
	}

	/**
	 * uri must be non-null because toString is called on it for both the log line and the
	 * attribute; short_link is sent to Answers but not logged to Timber.
	 */
	public void logDeepLinkEvent(Uri uri, boolean viaMail, boolean short_link) {
		Timber.i("Answers: new deeplink event event {uri=%s, fromEmail=%b}", uri.toString(), viaMail);
		Answers.getInstance().logCustom(new CustomEvent("Deeplink")
			.putCustomAttribute("uri", uri.toString())
			.putCustomAttribute("via mail", viaMail + "")
			.putCustomAttribute("short link", short_link + ""));
	}

	/**
	 * Attaches the key/value pair to Crashlytics so that later crash reports carry it.
	 */
	public void setString(String key, String value) {
		Timber.i("Crashlytics: setString(%s, %s)", key, value);
		Crashlytics.setString(key, value);
	}
}
