package com.mivorio.dev302701.app295005;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad and session services that the pages report their lifecycle to. Those
 * services are not part of this project: here each call is received and nothing is done, so no
 * banner is placed (the pages ask for AdPosition.NONE) and no session is recorded.
 */
public final class ActivityLifecycleHelper {

	private ActivityLifecycleHelper() {
	}

	public static void onActivityCreate(Activity activity, LinearLayout layout, AdPosition position) {
	}

	public static void onActivityBackPressed(Activity activity) {
	}

	public static void onActivityDestroy(Activity activity) {
	}

	public static void beforeActivityPause() {
	}

	public static void onActivityPause(Activity activity) {
	}

	public static void onActivityResume(Activity activity) {
	}

	public static void onActivityStart() {
	}

	public static void onActivityStop() {
	}
}
