/*
 * Resolves the launcher activity of the app's package as a home screen would, starts it with that
 * intent, and checks it loads the first page's index.html from the assets; it also prints the
 * activity name, loaded URL and action bar title.
 */
package com.mivorio.dev302701.app295005;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher does, and prints what its first page shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensTheFirstPage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// resolveActivity picks the activity declaring MAIN and LAUNCHER in this package; setting
		// its class on the intent lets the built activity receive the same intent a launcher
		// sends.
		ActivityInfo launcher = app.getPackageManager().resolveActivity(launch, 0).activityInfo;
		launch.setClassName(launcher.packageName, launcher.name);

		SherlockActivity page = Robolectric
				.buildActivity(Class.forName(launcher.name).asSubclass(SherlockActivity.class), launch).setup().get();
		String url = shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl();
		System.out.println("Opened " + launcher.name + ": " + url + " (title: " + page.getSupportActionBar().getTitle() + ")");

		assertEquals("file:///android_asset/Custompage123304/index.html", url);
	}
}
