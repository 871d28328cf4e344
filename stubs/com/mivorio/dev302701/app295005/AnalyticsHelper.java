package com.mivorio.dev302701.app295005;

import android.app.Activity;

/**
 * Stand-in for the analytics service that the pages report their opening to. That service is not
 * part of this project: here the call is received and nothing is sent.
 */
public final class AnalyticsHelper {

	private AnalyticsHelper() {
	}

	public static void trackActivity(Activity activity) {
	}
}
