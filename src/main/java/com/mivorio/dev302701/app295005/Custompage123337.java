/*
 * Shows one web page in an ActionBarSherlock activity. onCreate sets up a WebView with chrome,
 * page and download clients, JavaScript, storage and zoom. It then loads one of three things: a
 * bundled asset named by the intent's page extra, the saved WebView state, or a URL from a string
 * resource. Lifecycle callbacks report to ActivityLifecycleHelper and pause or resume the WebView
 * and cookie syncing together. A refresh menu item reloads the page and can show a spinner, and
 * Back walks WebView history before leaving.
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

public class Custompage123337 extends SherlockActivity
{
	/**
	 * Only onCreateOptionsMenu sets this; before that, or with no refresh item, showProgress and
	 * hideProgress do nothing.
	 */
	private MenuItem refreshItem;	
	/**
	 * -1 means unresolved; onCreate resolves it once and onStart reapplies it each start.
	 */
	int actionBarStyle = -1;	
	private int pendingStyle = -1;
	boolean titleVisible = true;
	boolean showProgressOnMenu = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	WebView webView;
	
	/**
	 * Interoperability code to allow compatibility with native WebView paused and resume system calls 
	 */
	private void invokeWebViewMethod(String method) {
		if (webView != null) {
			try {
				// Resolves a public no-argument method by name at run time; every exception from
				// lookup or call is swallowed, so a missing method does nothing.
				WebView.class.getMethod(method).invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}
	
	protected final void showProgress() {
		if (refreshItem != null) {
			// Puts an indeterminate progress layout in place of the refresh icon.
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
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage123337);
		
		// ActionBar styling
		if (actionBarStyle == -1) {
			// Looked up only while still -1, keeping any value set before onCreate.
			actionBarStyle = ActionBarHelper.getActionBarStyle(this);
		}
		
		ActionBar actionBar = getSupportActionBar();
		
		if (actionBar != null) {
		
			ActionBarHelper.setTitleVisible(actionBar, false);
			ActionBarHelper.applyStyle(actionBar, actionBarStyle);          
		}
				
		// Needed before onPause and onResume call CookieSyncManager.getInstance(), which throws
		// IllegalStateException without a created instance.
		CookieSyncManager.createInstance(this);
	    
	    webView = (WebView)findViewById(R.id.webView1);
	    
	    webView.setWebChromeClient(new PageChromeClient123337(this));
	    
	    if (geolocationEnabled)
	    {
	    	webView.getSettings().setGeolocationEnabled(true);
	    }
	    
	    webView.setWebViewClient(new PageWebViewClient(this));
	    
	    webView.getSettings().setJavaScriptEnabled(true);
	    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	    webView.getSettings().setLightTouchEnabled(true);
	    webView.getSettings().setDatabaseEnabled(true);
	    // With package com.example this is /data/data/com.example/databases/.
	    webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
	    webView.getSettings().setDomStorageEnabled(true);
        
        // Plugin state is applied only above ECLAIR_MR1 (API 7), i.e. API 8 onward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
        {
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        
		webView.getSettings().setBuiltInZoomControls(zoomEnabled); 
		webView.getSettings().setSupportZoom(zoomEnabled);  
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        webView.setDownloadListener(new PageDownloadListener(this));
        
        String page = "";
        
        Intent intent = getIntent();
		
		// A missing extra makes getStringExtra return null; both null and empty lead to the
		// default branch.
		if (intent != null)
			page = intent.getStringExtra("com.mivorio.dev302701.app295005.NAVIGATION_PAGE");
		
	    // Load the asset page or external content, depending on whether a page name is specified
		
	    if (page == null || page.equals(""))
	    {
	    	// Saved state is restored only without a page extra; with one, the asset loads fresh
	    	// and saved history is ignored.
	    	if (savedInstanceState != null)
	    		webView.restoreState(savedInstanceState);
	    	else
	    		webView.loadUrl(getString(R.string.Custompage123337_webview_content));
	    }
	    else
	    {
	    	webView.loadUrl("file:///android_asset/Custompage123337" + page);
	    }
	    
		ActivityLifecycleHelper.onActivityCreate(this, (LinearLayout)findViewById(R.id.contentLayout), AdPosition.NONE);
		
		AnalyticsHelper.trackActivity(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		
		switch (id) {
		// DialogFactory builds dialog id 0; other ids are left to the framework.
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
		MenuInflater inflater = getSupportMenuInflater();
		
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		
		// Found after both inflations, so either menu may supply it; null when neither has it.
		refreshItem = menu.findItem(R.id.refresh);
		
		if (showProgressOnMenu) {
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
	    // Check if the key event was the Back button and if there's history
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	        // Back walks WebView history and consumes the key; default Back behaviour only follows
	        // once history is empty.
	        webView.goBack();
	        return true;
	    }
	    // If it wasn't the Back key or there's no web page history, bubble up to the default
	    // system behavior (probably exit the activity)

	    return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		
		switch (item.getItemId()) {		
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			break;
			
		default:
			// What ActionBarHelper leaves unhandled goes to the superclass, whose result is
			// returned.
			if (!ActionBarHelper.handleMenuItem(this, item)) {
				result = super.onOptionsItemSelected(item);
			}
		}
		
		return result;
	}

	@Override
	protected void onPause() {
		// Helpers are told before super.onPause, and the WebView pauses after it.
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
		super.onResume();

		// Reverse of onPause: super, then WebView and cookie sync, then the helper.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		
		ActivityLifecycleHelper.onActivityResume(this);
	}

	/**
	 * The superclass's state is written, then the WebView state, which onCreate restores.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	   super.onSaveInstanceState(outState);
	    // Save the web view state
	   webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();

		ActivityLifecycleHelper.onActivityStart();

		// Applies the style resolved in onCreate on each start.
		ActionBarHelper.applyStyle(getSupportActionBar(), actionBarStyle);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.onActivityStop();
	}
}
