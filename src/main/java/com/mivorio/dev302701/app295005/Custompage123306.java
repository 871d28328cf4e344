/*
 * Shows a single page in a WebView with JavaScript, DOM storage, database storage and zoom turned
 * on. In onCreate the page comes from the navigation extra as a bundled asset path when that extra
 * is non-empty, otherwise from saved state, otherwise from a string resource URL. Lifecycle
 * callbacks pass through ActivityLifecycleHelper and pause or resume the WebView and cookie
 * syncing. The options menu adds a refresh item whose action view showProgress and hideProgress
 * swap. onCreate must run first, since onKeyDown and onSaveInstanceState use webView without a
 * null check.
 */
package com.mivorio.dev302701.app295005;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Custompage123306 extends SherlockActivity {

	WebView webView;

	/**
	 * -1 means the style is not resolved yet; onCreate fills it in only while it is still -1, and
	 * onStart applies it again on every start.
	 */
	int actionBarStyle = -1;
	private int savedStyle = -1;
	
	boolean enabledFlag = true;
	/**
	 * Read only when the menu is built; if true, the new refresh item shows the spinner straight
	 * away.
	 */
	boolean progressVisible = false;
	/**
	 * Read once in onCreate, so changing it later does not affect the current WebView.
	 */
	boolean geolocationEnabled = false;
	
	/**
	 * Controls four settings together in onCreate: built-in zoom controls, zoom support, overview
	 * mode and wide viewport.
	 */
	private boolean zoomEnabled = true;

	/**
	 * Stays null until onCreateOptionsMenu runs, so showProgress and hideProgress do nothing
	 * before then.
	 */
	private MenuItem refreshMenuItem;

	// Calls a no-argument WebView method by name, ignoring it when the platform lacks it
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			try {
				// Looks up a public method with no parameters. A missing method, an access failure
				// or an exception thrown inside the method is swallowed, so the pause or resume
				// step goes on.
				WebView.class.getMethod(name).invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	protected final void showProgress() {
		if (refreshMenuItem != null) {
			// The indeterminate progress layout replaces the refresh icon; hideProgress passes
			// null so the item draws normally again.
			refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideProgress() {
		if (refreshMenuItem != null) {
			refreshMenuItem.setActionView(null);
		}
	}

	@Override
	public void onBackPressed() {
		// The helper is told before super runs, because super may finish the activity.
		ActivityLifecycleHelper.onActivityBackPressed(this);

		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage123306);
		
		// Any value other than -1 that is already in the field is kept.
		if (actionBarStyle == -1) {
			actionBarStyle = ActionBarHelper.getActionBarStyle(this);
		}
		
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setHomeEnabled(actionBar, false);
			ActionBarHelper.applyStyle(actionBar, actionBarStyle);
		}
		
		// Creates the cookie sync instance that getInstance fetches later in onResume and onPause.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);

		webView.setWebChromeClient(new PageChromeClient306(this));

		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new PageWebViewClient(this));

		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		webView.getSettings().setLightTouchEnabled(true);

		webView.getSettings().setDatabaseEnabled(true);
		// The path is built from the package name, so the package "a.b" gives
		// "/data/data/a.b/databases/".
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");

		webView.getSettings().setDomStorageEnabled(true);
		// Plugin state is only set on API levels above ECLAIR_MR1 (7).
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		webView.setDownloadListener(new PageDownloadListener(this));

		String nav_page = "";

		Intent intent = getIntent();
		if (intent != null) {
			// this is a navigation
			nav_page = intent.getStringExtra("com.mivorio.dev302701.app295005.NAVIGATION_PAGE");
		}

		if (nav_page != null && !nav_page.equals("")) {
			// handle nav pages
			webView.loadUrl("file:///android_asset/Custompage123306" + nav_page);
		} else {
			if (savedInstanceState != null) {
				// restore webview state
				webView.restoreState(savedInstanceState);
			} else {
				// initialize webview content
				webView.loadUrl(getString(R.string.Custompage123306_webview_content));
			}
		}

		// Runs after the content is loaded and is given the content layout with AdPosition.NONE.
		ActivityLifecycleHelper.onActivityCreate(this, (LinearLayout) findViewById(R.id.contentLayout), AdPosition.NONE);

		AnalyticsHelper.trackActivity(this);
	}


	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;

		// Only id 0 is built here; every other id goes to super.
		switch(id) {
		case 0:
			dialog = DialogFactory.createDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}

		return dialog;
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getSupportMenuInflater();
		menuInflater.inflate(R.menu.webview_options_menu, menu);
		// Both menus are inflated into the same menu before the refresh item is looked up, so
		// either file may supply it.
		menuInflater.inflate(R.menu.default_options_menu, menu);

		refreshMenuItem = menu.findItem(R.id.refresh);
		if (progressVisible) {
			showProgress();
		}

		return super.onCreateOptionsMenu(menu);
	}


	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.onActivityDestroy(this);

		super.onDestroy();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView history. Only when there is no history does the key
		// reach the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Starts true, so refresh counts as handled even when webView is null.
		boolean result = true;
		switch (item.getItemId()) {

		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			break;

		default:
			// ActionBarHelper gets the first chance; super is asked only when the helper returns
			// false.
			if (!ActionBarHelper.handleMenuItem(this, item)) {
				result = super.onOptionsItemSelected(item);
			}
			break;
		}

		return result;
	}


	@Override
	protected void onPause() {
		// Helper hooks run before super.onPause; the WebView pause and cookie sync stop come after
		// it.
		ActivityLifecycleHelper.beforeActivityPause();
		ActivityLifecycleHelper.onActivityPause(this);

		super.onPause();

		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}


	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}


	@Override
	protected void onResume() {
		// Runs in the reverse order of onPause: super first, then the WebView and cookie sync, and
		// the helper last.
		super.onResume();

		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();

		ActivityLifecycleHelper.onActivityResume(this);
	}


	@Override
	protected void onSaveInstanceState (Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved into the same bundle; onCreate restores it only when no navigation page is given.
		webView.saveState(outState);
	}


	@Override
	protected void onStart() {
		super.onStart();

		ActivityLifecycleHelper.onActivityStart();

		ActionBarHelper.applyStyle(getSupportActionBar(), actionBarStyle);
	}


	@Override
	protected void onStop() {
		super.onStop();

		ActivityLifecycleHelper.onActivityStop();
	}
}
