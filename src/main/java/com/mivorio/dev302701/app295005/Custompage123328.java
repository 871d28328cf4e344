/*
 * Shows one web page inside an ActionBarSherlock activity. onCreate styles the action bar, sets up
 * the WebView and chooses what it loads: a page named by an intent extra, a saved state, or a URL
 * from a string resource. The lifecycle callbacks report to ActivityLifecycleHelper, and onPause
 * and onResume also pause and resume the WebView and cookie syncing. The refresh menu item reloads
 * the page and can show a progress spinner, and the back key steps through the WebView's history
 * before it leaves. webView is assigned in onCreate, so the key, save and menu handlers depend on
 * onCreate having run.
 */
package com.mivorio.dev302701.app295005;

import android.annotation.SuppressLint;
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

public class Custompage123328 extends SherlockActivity {

	/**
	 * The value of this extra is appended to this page's asset folder path in onCreate.
	 */
	private static final String NAVIGATION_PAGE_INTENT_KEY = "com.mivorio.dev302701.app295005.NAVIGATION_PAGE";
	WebView webView;
	/**
	 * -1 means no theme has been chosen yet. onCreate then asks ActionBarHelper for one, and
	 * onStart reapplies the stored value each time the activity starts.
	 */
	int actionBarTheme = -1;
	@SuppressWarnings("unused")
	private int defaultTheme = -1;
	boolean cacheEnabled = true;
	/**
	 * When true, the refresh item shows the progress view as soon as onCreateOptionsMenu has found
	 * it.
	 */
	boolean showProgressOnMenu = false;
	/**
	 * Read only in onCreate, so it must be set before then to take effect.
	 */
	boolean geolocationEnabled = false;

	/**
	 * Drives four WebView settings together: built-in zoom controls, zoom support, overview mode
	 * and wide viewport.
	 */
	private boolean zoomEnabled = true;

	/**
	 * Stays null until onCreateOptionsMenu runs, which is why the progress methods check it; calls
	 * made before the menu exists do nothing.
	 */
	private MenuItem refreshItem;

	// Calls a no-argument WebView method by reflection, ignoring any failure.
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			try {
				WebView.class.getMethod(name).invoke(webView);
			} catch (NoSuchMethodException e) {}
			  catch (IllegalAccessException e) {}
			  catch (InvocationTargetException e) {}
		}
	}
	
	protected final void showActionProgress() {
		if (refreshItem != null) {
			// Replaces the refresh icon with the indeterminate progress layout. hideActionProgress
			// passes null to restore the normal icon.
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	protected final void hideActionProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}

	@Override
	public void onBackPressed() {
		// Reached only when onKeyDown did not consume the back key. The helper runs before super,
		// which finishes the activity.
		ActivityLifecycleHelper.onActivityBackPressed(this);
	    super.onBackPressed();
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage123328);
		if (actionBarTheme == -1)
			actionBarTheme = ActionBarHelper.getActionBarStyle(this);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setHomeEnabled(actionBar, false);
			ActionBarHelper.applyStyle(actionBar, actionBarTheme);
		}
        // Creates the CookieSyncManager singleton; the getInstance calls in onPause and onResume
        // rely on it existing.
        CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage123328ChromeClient(this));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new PageWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath(
				"/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// Plugin state is set only above ECLAIR_MR1, that is from API level 8.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new PageDownloadListener(this));
		// getStringExtra returns null when the extra is absent, so the test below checks for both
		// null and empty.
		String page = "";
		final Intent intent = getIntent();
		if (intent != null)
			page = intent.getStringExtra(NAVIGATION_PAGE_INTENT_KEY);
		if (page != null && !page.equals("")) {
			webView.loadUrl("file:///android_asset/Custompage123328" + page);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage123328_webview_content));
		}

		// Runs after the WebView is configured and passes AdPosition.NONE for the content layout.
		ActivityLifecycleHelper.onActivityCreate(this, (LinearLayout)findViewById(R.id.contentLayout), AdPosition.NONE);
		AnalyticsHelper.trackActivity(this);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		// Only id 0 is built here, through DialogFactory; any other id goes to the superclass.
		switch (id) {
			case 0:
				dialog = DialogFactory.createDialog(this);
				break;
			default:
				dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		final MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		// Looked up after both menus are inflated, so the refresh id may come from either one.
		refreshItem = menu.findItem(R.id.refresh);
		if (showProgressOnMenu)
			showActionProgress();
		return super.onCreateOptionsMenu(menu);
	}
	
    
    @Override
    protected void onDestroy() {
    	ActivityLifecycleHelper.onActivityDestroy(this);
    	super.onDestroy();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// If the WebView has history, the back key goes back one page and is consumed. Otherwise
		// normal handling runs, which ends in onBackPressed.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// Refresh reloads the current page. Any other item goes to ActionBarHelper first and
		// reaches the superclass only if the helper returns false.
		switch (item.getItemId()) {
			case R.id.refresh:
				if (webView != null) {
					webView.reload();
				}
				break;
			default:
				result = ActionBarHelper.handleMenuItem(this, item);
				if (!result)
					result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}
    
	@Override
    protected void onPause() {
    	// The helpers run before super.onPause. After it, the WebView is paused by reflection so
    	// no failure escapes, and cookie syncing stops.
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
    	// Reverses onPause: super first, then the WebView resumes, cookie syncing restarts, and
    	// the helper is told last.
    	super.onResume();
    	invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
    	ActivityLifecycleHelper.onActivityResume(this);
    }

	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The WebView state goes into the bundle beside the superclass's. onCreate restores it
		// only when no page extra is given.
		webView.saveState(outState);
	}
    
	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.onActivityStart();
		// Reapplies the theme that onCreate stored, on every start.
		ActionBarHelper.applyStyle(getSupportActionBar(), actionBarTheme);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.onActivityStop();
	}

}
