/*
 * Wraps Google Analytics: the factory sets how often hits are dispatched, start and stop report an
 * Activity's start and stop, and userLogin tags the global tracker with the user id before sending
 * a sign-in event. Trackers are created on first use and cached per TrackerName in mTrackers.
 */
package com.evbevia.beepme.app.analytics.googleAnalytics;

import android.app.Activity;
import android.content.Context;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.User;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import timber.log.Timber;

public class BMGoogleAnalytics {
	/**
	 * Passed to newTracker only when APP_TRACKER is requested.
	 */
	private static final int PROPERTY_ID = 12;
	private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

	private enum TrackerName {
		APP_TRACKER, GLOBAL_TRACKER
	}

	/**
	 * Outside debug builds, hits are held locally and dispatched every 30 * 60 = 1800 seconds; in
	 * debug builds the library's default period stays in place.
	 */
	private BMGoogleAnalytics(Context app, boolean isDebug) {
		if (!isDebug) {
			GoogleAnalytics.getInstance(app).setLocalDispatchPeriod(30 * 60);//30 mins
		}
	}

	public static BMGoogleAnalytics newInstance(Context app, boolean isDebug) {
		return new BMGoogleAnalytics(app, isDebug);
	}

	public void start(Activity context) {
		GoogleAnalytics.getInstance(context.getApplicationContext()).reportActivityStart(context);
	}

	public void stop(Activity context) {
		GoogleAnalytics.getInstance(context.getApplicationContext()).reportActivityStop(context);
	}

	public void userLogin(Context context, User user) {
		Tracker tracker = getTracker(context, TrackerName.GLOBAL_TRACKER);
		// Setting "&uid" on the tracker makes this hit and every later hit from the same tracker
		// carry the user id.
		tracker.set("&uid", user.getId());
		tracker.send(new HitBuilders.EventBuilder()
			.setCategory("UX")
			.setAction("User Sign In").build());
		Timber.d("send user login to Google Analytics");
	}

	/**
	 * synchronized so that two threads can't both miss the cache and create two trackers for one
	 * name; GLOBAL_TRACKER is configured from R.xml.global_tracker.
	 */
	private synchronized Tracker getTracker(Context context, TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
			Tracker tracker;

			if (trackerId == TrackerName.APP_TRACKER) {
				tracker = analytics.newTracker(PROPERTY_ID);
			} else {
				tracker = analytics.newTracker(R.xml.global_tracker);
			}
			tracker.a(true);
			tracker.c(true);
			tracker.b(true);
			mTrackers.put(trackerId, tracker);
		}
		return mTrackers.get(trackerId);
	}
}
