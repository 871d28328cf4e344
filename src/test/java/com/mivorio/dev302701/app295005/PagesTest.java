/*
 * Drives the page activities under Robolectric and checks the behaviour they share: asset loading,
 * the navigation extra, restore on recreate, Back through WebView history, the refresh spinner,
 * the page menu, link and download hand-off, the action bar colour and dialog 0. Most tests loop
 * over GROUPS, open one page per group through open, then reach the page's WebView and its clients
 * through Robolectric shadows. The first test instead reads every activity declared in the
 * package, so it covers all 28 pages. The helpers build a new menu on each call and consume
 * started intents, so each check sees only what the call before it caused.
 */
package com.mivorio.dev302701.app295005;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** The pages' jobs, run through one page of each group of pages that share a code shape. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
	/**
	 * Extra naming a file under the page's asset folder; the value is appended to the folder, so
	 * "/second.html" gives ASSETS + page name + "/second.html".
	 */
	private static final String NAVIGATION_PAGE = "com.mivorio.dev302701.app295005.NAVIGATION_PAGE";
	/**
	 * Prefix of every loaded URL; each page's content sits in a folder named after its class, e.g.
	 * ASSETS + "Custompage123304/index.html".
	 */
	private static final String ASSETS = "file:///android_asset/";

	/**
	 * One page per group; the groups differ in the field and method names their chrome clients
	 * use, so a change to one group is caught through its member here.
	 */
	private static final List<Class<? extends SherlockActivity>> GROUPS = Arrays.asList(Custompage123304.class,
			Custompage123308.class, Custompage123313.class, Custompage123318.class, Custompage123326.class,
			Custompage123330.class, Custompage123334.class);

	/**
	 * setup runs the page through create, start and resume; a null navigation leaves the extra
	 * out, which differs from the empty string passed in the navigation test.
	 */
	private static ActivityController<? extends SherlockActivity> open(Class<? extends SherlockActivity> page,
			String navigation) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
		if (navigation != null) {
			intent.putExtra(NAVIGATION_PAGE, navigation);
		}
		return Robolectric.buildActivity(page, intent).setup();
	}

	/**
	 * Every page is expected to hold its WebView under the shared id webView1.
	 */
	private static WebView webView(SherlockActivity page) {
		return (WebView) page.findViewById(R.id.webView1);
	}

	/**
	 * Fills a new menu as the framework would for the options panel, so a call made after a
	 * progress change shows how a freshly built menu looks in that state.
	 */
	private static RoboMenu optionsMenu(SherlockActivity page) {
		RoboMenu menu = new RoboMenu(page);
		page.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		return menu;
	}

	/**
	 * Removes and returns the oldest intent started since the last call; null means nothing new
	 * was started.
	 */
	private static Intent nextStarted(SherlockActivity page) {
		return shadowOf(page).getNextStartedActivity();
	}

	@Test
	public void everyPageOfTheManifestLoadsItsOwnContentAndRunsItsLifecycle() throws Exception {
		String packageName = RuntimeEnvironment.getApplication().getPackageName();
		ActivityInfo[] pages = RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).activities;
		// Count of declared activities; adding or removing a page changes this number.
		assertEquals(28, pages.length);
		for (ActivityInfo info : pages) {
			// Cuts the package name and its dot, e.g.
			// "com.mivorio.dev302701.app295005.Custompage123304" becomes "Custompage123304".
			String name = info.name.substring(packageName.length() + 1);
			ActivityController<? extends SherlockActivity> controller = open(
					Class.forName(info.name).asSubclass(SherlockActivity.class), null);
			SherlockActivity page = controller.get();
			assertEquals(ASSETS + name + "/index.html", page.getString(
					page.getResources().getIdentifier(name + "_webview_content", "string", packageName)));
			// The first argument is the failure message, naming the page that loaded the wrong
			// URL.
			assertEquals(name, ASSETS + name + "/index.html", shadowOf(webView(page)).getLastLoadedUrl());
			// Taking the page down runs its pause, stop and destroy handlers too, so a crash there
			// fails this test.
			controller.pause().stop().destroy();
		}
	}

	@Test
	public void navigationExtraNamesThePageAndEmptyFallsBack() {
		for (Class<? extends SherlockActivity> page : GROUPS) {
			String folder = ASSETS + page.getSimpleName();
			assertEquals(folder + "/second.html", shadowOf(webView(open(page, "/second.html").get())).getLastLoadedUrl());
			// An empty extra must fall back to index.html just like a missing one.
			assertEquals(folder + "/index.html", shadowOf(webView(open(page, "").get())).getLastLoadedUrl());
		}
	}

	@Test
	public void recreateRestoresTheWebViewUnlessAPageIsNamed() {
		for (Class<? extends SherlockActivity> page : GROUPS) {
			String folder = ASSETS + page.getSimpleName();
			for (String navigation : new String[] { null, "/second.html" }) {
				ActivityController<? extends SherlockActivity> controller = open(page, navigation);
				ShadowWebView before = shadowOf(webView(controller.get()));
				// Two entries are pushed so the saved state has a history whose last entry differs
				// from index.html.
				before.pushEntryToHistory(folder + "/index.html");
				before.pushEntryToHistory(folder + "/third.html");

				WebView after = webView(controller.recreate().get());
				// Without an extra the restored history wins and "/third.html" shows; with a named
				// page the extra wins over the saved state and "/second.html" loads again.
				String expected = navigation == null ? "/third.html" : "/second.html";
				assertEquals(page.getSimpleName(), folder + expected, shadowOf(after).getLastLoadedUrl());
			}
		}
	}

	@Test
	public void backWalksTheWebViewHistoryThenLeaves() {
		for (Class<? extends SherlockActivity> page : GROUPS) {
			SherlockActivity activity = open(page, null).get();
			ShadowWebView web = shadowOf(webView(activity));
			web.pushEntryToHistory(ASSETS + "index.html");
			web.pushEntryToHistory(ASSETS + "second.html");

			// With two history entries the first Back is spent on goBack and the page stays open.
			pressBack(activity);
			assertEquals(1, web.getGoBackInvocations());
			assertFalse(activity.isFinishing());

			// The second Back must not call goBack again but finish the page, so the count stays
			// at 1.
			pressBack(activity);
			assertEquals(1, web.getGoBackInvocations());
			assertTrue(page.getSimpleName(), activity.isFinishing());
		}
	}

	/**
	 * Sends a full press, down then up, as a device would.
	 */
	private static void pressBack(SherlockActivity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void refreshReloadsAndTurnsIntoASpinnerWhileLoading() {
		for (Class<? extends SherlockActivity> page : GROUPS) {
			SherlockActivity activity = open(page, null).get();
			WebView web = webView(activity);
			WebChromeClient chrome = shadowOf(web).getWebChromeClient();
			MenuItem refresh = optionsMenu(activity).findItem(R.id.refresh);

			// Selecting refresh must be consumed and reload the WebView once.
			assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, refresh));
			assertEquals(1, shadowOf(web).getReloadInvocations());

			// Progress 10 is below 100, so the chrome client sets the page's flag and swaps the
			// item for a spinner.
			chrome.onProgressChanged(web, 10);
			assertTrue(page.getSimpleName(), refresh.getActionView() instanceof ProgressBar);
			// A menu built while the page loads shows the spinner at once.
			assertTrue(optionsMenu(activity).findItem(R.id.refresh).getActionView() instanceof ProgressBar);

			// At 100 the flag clears, and a menu built afterwards has no action view on refresh.
			chrome.onProgressChanged(web, 100);
			assertNull(optionsMenu(activity).findItem(R.id.refresh).getActionView());
		}
	}

	@Test
	public void pageMenuStartsTheChosenPageAndPassesOtherItemsOn() {
		for (Class<? extends SherlockActivity> page : GROUPS) {
			SherlockActivity activity = open(page, null).get();
			RoboMenu menu = optionsMenu(activity);

			// Page menu item ids are resource entries named after page classes, matching how
			// ActionBarHelper.handleMenuItem turns an entry name into a class name in the package.
			assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.Custompage123338)));
			assertEquals(Custompage123338.class.getName(), nextStarted(activity).getComponent().getClassName());

			// Group 0 is outside the pages group, so the page must return false and start nothing.
			MenuItem other = menu.add(0, 1, 0, "Other");
			assertFalse(page.getSimpleName(), activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, other));
			assertNull(nextStarted(activity));
		}
	}

	@Test
	public void linksOfOtherSchemesGoToOtherAppsAndWebLinksStay() {
		SherlockActivity activity = open(Custompage123318.class, null).get();
		WebView web = webView(activity);

		// mailto is not http, https, file or about, so the link is handed to another app as
		// ACTION_VIEW.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:someone@example.com"));
		Intent mail = nextStarted(activity);
		assertEquals(Intent.ACTION_VIEW, mail.getAction());
		assertEquals("mailto:someone@example.com", mail.getDataString());

		// https stays in the WebView: false is returned and no intent is started.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/"));
		assertNull(nextStarted(activity));
	}

	@Test
	public void downloadIsHandedOnWithItsType() {
		SherlockActivity activity = open(Custompage123318.class, null).get();
		shadowOf(webView(activity)).getDownloadListener().onDownloadStart("https://example.com/a.pdf", "agent",
				"attachment", "application/pdf", 100);

		Intent download = nextStarted(activity);
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("https://example.com/a.pdf", download.getDataString());
		// The mime type passed to onDownloadStart must travel on the intent beside the URL.
		assertEquals("application/pdf", download.getType());
	}

	@Test
	public void actionBarTakesTheAppColourOnCreateAndStart() {
		int appColour = RuntimeEnvironment.getApplication().getResources().getColor(R.color.action_bar);
		for (Class<? extends SherlockActivity> page : GROUPS) {
			ActivityController<? extends SherlockActivity> controller = open(page, null);
			SherlockActivity activity = controller.get();
			assertEquals(page.getSimpleName(), appColour, actionBarColour(activity));

			// Overwriting the bar with red and then restarting shows the colour is applied again
			// on start, not only on create.
			activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.RED));
			controller.pause().stop().restart();
			assertEquals(appColour, actionBarColour(activity));

			boolean titleShown = (activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE) != 0;
			// Custompage123334 is the only group page expected to hide its title.
			assertEquals(page != Custompage123334.class, titleShown);
		}
	}

	/**
	 * Reads the framework action bar container's background by reflection and casts it, so a
	 * non-colour background fails with a ClassCastException.
	 */
	private static int actionBarColour(SherlockActivity activity) {
		int id = Resources.getSystem().getIdentifier("action_bar_container", "id", "android");
		Object background = ReflectionHelpers.getField(activity.getWindow().getDecorView().findViewById(id), "mBackground");
		return ((ColorDrawable) background).getColor();
	}

	@Test
	public void dialogZeroIsTheUpdateNoticeThatOpensTheStorePage() {
		for (Class<? extends SherlockActivity> page : GROUPS) {
			SherlockActivity activity = open(page, null).get();
			activity.showDialog(0);
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals(activity.getString(R.string.update_message), shadowOf(dialog).getMessage().toString());

			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// The button's click is delivered through the main looper, which is idled before the
			// started intent is read.
			shadowOf(Looper.getMainLooper()).idle();
			Intent store = nextStarted(activity);
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			// The store URI is built from the app's package name.
			assertEquals(page.getSimpleName(), "market://details?id=com.mivorio.dev302701.app295005", store.getDataString());
		}
	}
}
