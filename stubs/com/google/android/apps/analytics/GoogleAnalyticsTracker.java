/*
 * Stand-in for the old Google Analytics SDK, which no package registry serves. It sends nothing:
 * each page view and event is written to the log under the tag "GoogleAnalyticsTracker".
 */
package com.google.android.apps.analytics;

import android.util.Log;

public class GoogleAnalyticsTracker {
	private static final String TAG = "GoogleAnalyticsTracker";
	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	public void trackPageView(String page) {
		Log.i(TAG, "page " + page);
	}

	public void trackEvent(String category, String action, String label, int value) {
		Log.i(TAG, "event " + category + " " + action + " " + label + " " + value);
	}
}
