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

/**
 * Shows web content for Custompage123314.
 * To show a different page, pass an extra to the launching intent with key
 * com.mivorio.dev302701.app295005.NAVIGATION_PAGE
 * and the page path as value. It should start with a leading / such as "/index.html".
 * The web page will then appear as file:///android_asset/Custompage123314/index.html
 */
public class Custompage123314 extends SherlockActivity {
	private MenuItem refreshItem;
	WebView webView;

	// -1 until the action bar color has been looked up
	int actionBarColor = -1;

	/** Unused. */
	private int spareInt = -1;

	/** Unused. */
	boolean unusedFlag = true;

	/** When true, the progress indicator is shown as soon as the options menu is created. */
	boolean showProgressOnCreate = false;

	/** Enables geolocation in the web view. */
	boolean geolocationEnabled = false;

	/** Controls whether the zoom controls and pinch-zoom are enabled. */
	private boolean zoomEnabled = true;

	/**
	 * Calls a no-argument public WebView method by name, so the call still compiles and runs where
	 * that method does not exist. A missing method, access error or exception thrown inside it is
	 * swallowed, and nothing happens when the web view is null.
	 */
	private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

	/**
	 * Replaces the refresh item's action view with a spinner. Before the options menu is created
	 * refreshItem is null, so this does nothing.
	 */
	protected final void showProgress() {
		if (refreshItem != null)
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
	}

	protected final void hideProgress() {
		if (refreshItem != null)
			refreshItem.setActionView(null);
	}

	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.onActivityBackPressed(this);
		// Perform regular back button behavior
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage123314);
		// actionBarColor starts as -1, so this lookup runs on every create unless the
		// field was set to another value first.
		if (actionBarColor == -1) {
			actionBarColor = ActionBarHelper.getActionBarStyle(this);
		}
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setHomeEnabled(actionBar, false);
			ActionBarHelper.applyStyle(actionBar, actionBarColor);
		}
		// The cookie sync manager must exist before onResume and onPause call getInstance() on it.
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage123314ChromeClient(this));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new PageWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// WebSQL databases go into the app's own private databases folder, keyed by its package
		// name.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// Plugin state can only be set from API 8 on
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new PageDownloadListener(this));
		String navPage = "";
		Intent intent = getIntent();
		if (intent != null) {
			navPage = intent.getStringExtra("com.mivorio.dev302701.app295005.NAVIGATION_PAGE");
		}
		// A non-empty page path wins over saved state, so relaunching with a path always shows
		// that page. A null or empty extra falls through to the saved history and then to the
		// default content.
		if (navPage != null && !navPage.equals("")) {
			webView.loadUrl("file:///android_asset/Custompage123314" + navPage);
		} else if (savedInstanceState != null) {
			// Restores the back/forward history that onSaveInstanceState wrote with saveState.
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage123314_webview_content));
		}

		// Banner advertising section
		ActivityLifecycleHelper.onActivityCreate(this, (LinearLayout) findViewById(R.id.contentLayout), AdPosition.NONE);

		AnalyticsHelper.trackActivity(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog retval = null;
		switch (id) {
			case 0:
				retval = DialogFactory.createDialog(this);
				break;
			default:
				retval = super.onCreateDialog(id);
				break;
		}
		return retval;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getSupportMenuInflater();
		menuInflater.inflate(R.menu.webview_options_menu, menu);
		menuInflater.inflate(R.menu.default_options_menu, menu);
		// Both menus are inflated first, so the refresh id can be found in whichever resource
		// defines it.
		refreshItem = menu.findItem(R.id.refresh);
		if (showProgressOnCreate)
			showProgress();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.onActivityDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retval = false;
		// Back walks the web view's own history first and only leaves the page once there is
		// nothing to go back to.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			retval = true;
		} else
			// If it wasn't the Back key or there's no web page history, bubble
			// up to the default
			// system behavior (probably exit the activity)
			retval = super.onKeyDown(keyCode, event);
		return retval;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.refresh: {
				if (webView != null)
					webView.reload();
				break;
			}
			default: {
				if (!ActionBarHelper.handleMenuItem(this, item)) {
					// The item counts as unhandled only when both the helper and the superclass
					// decline it.
					if (!super.onOptionsItemSelected(item))
						return false;
				}
				break;
			}
		}
		// Refresh, and any item handled above, reports the event as consumed.
		return true;
	}

	@Override
	protected void onPause() {
		ActivityLifecycleHelper.beforeActivityPause();
		ActivityLifecycleHelper.onActivityPause(this);
		// The web view and cookie sync are paused after the activity's own pause work.
		super.onPause();
		// WebView.onPause is called by reflection; failures are ignored
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// WebView.onResume is called by reflection; failures are ignored
		invokeWebViewMethod("onResume");
		// Cookie syncing runs only between resume and pause, matching stopSync in onPause.
		CookieSyncManager.getInstance().startSync();
		ActivityLifecycleHelper.onActivityResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The web view state is written beside the superclass's, and onCreate reads it back
		// through restoreState.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.onActivityStart();
		// The color is applied again on every start, using the value found in onCreate.
		ActionBarHelper.applyStyle(getSupportActionBar(), actionBarColor);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.onActivityStop();
	}
}
