/*
 * Shows one page of content in a WebView inside an action-bar activity. onCreate resolves the
 * action bar colour, configures the WebView and picks what to show: an asset path from the
 * launching intent, the state saved by onSaveInstanceState, or a URL from string resources. The
 * lifecycle callbacks forward to ActivityLifecycleHelper and pause or resume both the WebView and
 * cookie syncing. Cookie syncing needs the CookieSyncManager instance that onCreate creates first.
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

public class Custompage123318 extends SherlockActivity {
	WebView webView;
	/**
	 * -1 marks the colour as not yet resolved; onCreate replaces it with the style from
	 * ActionBarHelper, and onStart reapplies whatever value it holds.
	 */
	int themeColor = -1;
	private int savedThemeColor = -1;
	boolean autoLoad = true;
	boolean showRefreshProgress = false;
	boolean geolocationEnabled = false;
	/**
	 * Set only in onCreateOptionsMenu, so showProgress and hideProgress do nothing before the menu
	 * has been built.
	 */
	private MenuItem refreshItem;
	private boolean zoomEnabled = true;

	/**
	 * Calls a no-argument method of the WebView by reflection, ignoring any failure.
	 */
	private void callWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// getMethod finds only public methods; a missing method, or an exception thrown
				// inside it, is swallowed, so pause and resume never fail here.
				WebView.class.getMethod(methodName).invoke(webView);
			} catch (NoSuchMethodException e) {
				// ignore
			} catch (IllegalAccessException e) {
				// ignore
			} catch (InvocationTargetException e) {
				// ignore
			}
		}
	}

	protected final void showProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}

	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.onActivityBackPressed(this);
		super.onBackPressed();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.custompage123318);

		// Replace the theme color with the actual one now
		if (themeColor == -1) {
			// Only the -1 sentinel is replaced, so a colour assigned before onCreate is kept.
			themeColor = ActionBarHelper.getActionBarStyle(this);
		}

		// set the color on the action bar
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setHomeEnabled(actionBar, false);
			ActionBarHelper.applyStyle(actionBar, themeColor);
		}

		// Must run before onPause and onResume, which call CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage123318ChromeClient(this));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new PageWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// PluginState exists only from API 8, hence the check against ECLAIR_MR1 (7).
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new PageDownloadListener(this));

		// Get the intent (in case a specific resource was requested)
		String uri = "";
		Intent intent = getIntent();
		if (intent != null) {
			uri = intent.getStringExtra("com.mivorio.dev302701.app295005.NAVIGATION_PAGE");
		}

		if ((uri != null) && (!uri.equals(""))) {
			webView.loadUrl("file:///android_asset/Custompage123318" + uri);
		} else {

			// Restore the content of the webview from the saved state
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Custompage123318_webview_content));
			}
		}

		ActivityLifecycleHelper.onActivityCreate(this, (LinearLayout) findViewById(R.id.contentLayout), AdPosition.NONE);

		AnalyticsHelper.trackActivity(this);

	}

	protected Dialog onCreateDialog(int id) {
		Dialog dialog;

		switch (id) {
		case 0:
			// Dialog id 0 comes from DialogFactory; any other id goes to the Activity default.
			dialog = DialogFactory.createDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		// findItem gives null if neither menu defines R.id.refresh, which the progress methods
		// tolerate; a progress state requested before the menu existed is applied just below.
		refreshItem = menu.findItem(R.id.refresh);
		if (showRefreshProgress) {
			showProgress();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.onActivityDestroy(this);
		super.onDestroy();
	}

	/**
	 * Back first steps through the WebView's page history; only when there is none does the key
	 * reach super.onKeyDown and the default back handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		// Go back in webview if possible
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView.canGoBack())) {
			webView.goBack();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;

	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean handled = false;
		switch (item.getItemId()) {
			case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			handled = true;
			break;
		default:
			// Other items go to ActionBarHelper first; the superclass sees them only if the helper
			// returns false.
			handled = ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
		}
		return handled;
	}

	protected void onPause() {
		ActivityLifecycleHelper.beforeActivityPause();
		// Helper callbacks run before super.onPause, while the WebView and cookie syncing are
		// paused after it; onResume mirrors this order.
		ActivityLifecycleHelper.onActivityPause(this);
		super.onPause();
		callWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();

	}

	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	protected void onResume() {
		super.onResume();
		callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();

		ActivityLifecycleHelper.onActivityResume(this);
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the WebView's history in the same bundle that onCreate restores when no page was
		// requested through the intent.
		webView.saveState(outState);
	}

	/**
	 * Reapplies the action bar style on every start with the colour resolved in onCreate.
	 */
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.onActivityStart();
		// Set the colour on the action bar
		ActionBarHelper.applyStyle(getSupportActionBar(), themeColor);
	}

	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.onActivityStop();
	}

}
