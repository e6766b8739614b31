package com.beldavan.android.utility;

import android.content.Context;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

/**
 * Hands the screens' page views and click events on to the tracker.
 */
public class Analytics {
	private GoogleAnalyticsTracker tracker;

	public Analytics(GoogleAnalyticsTracker tracker, Context context) {
		this.tracker = tracker;
	}

	public void trackPageView(String page) {
		tracker.trackPageView(page);
	}

	public void trackEvent(String category, String action, String label, int value) {
		tracker.trackEvent(category, action, label, value);
	}
}
