/*
 * Shows a single WebView page inside an ActionBarSherlock activity. onCreate styles the action
 * bar, configures the WebView and then picks what to load: a navigation extra naming an asset path
 * first, saved state second, and the start URL from string resources last. The refresh menu item
 * reloads the page, and the Back key steps through WebView history before the activity handles it.
 * Lifecycle callbacks are forwarded to ActivityLifecycleHelper and also resume or pause the
 * WebView and the CookieSyncManager, which onCreate must create before onResume uses it.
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

public class Custompage123310 extends SherlockActivity {
	/**
	 * -1 means no style has been chosen yet, so onCreate asks ActionBarHelper for one; onStart
	 * then reapplies the stored value.
	 */
	int actionBarStyle = -1;
	private int currentRotationRequest = -1;
	
	boolean useDefaultSettings = true; 
	boolean showProgressOnRefresh = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	private MenuItem refreshItem;

	// Fields - controls		
	WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage123310);
        
    	if (actionBarStyle == -1) actionBarStyle = ActionBarHelper.getActionBarStyle(this); 
        ActionBar ab = getSupportActionBar();
        if (null != ab) {
            ActionBarHelper.setHomeEnabled(ab, false);
            ActionBarHelper.applyStyle(ab, actionBarStyle);
        }
        // This must run before onResume, because onResume calls CookieSyncManager.getInstance,
        // which needs an existing instance.
        CookieSyncManager.createInstance(this);

        // Load controls
        webView = (WebView) findViewById(R.id.webView1);
    	webView.setWebChromeClient(new ChromeClientPage123310(this));
    	if (geolocationEnabled) webView.getSettings().setGeolocationEnabled(true);
    	webView.setWebViewClient(new PageWebViewClient(this));

		webView.getSettings().setJavaScriptEnabled(true);
		
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // ECLAIR_MR1 is API 7, so plugins are turned on only from API 8 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

		// Advanced settings to allow zoom if requested
	 	webView.getSettings().setBuiltInZoomControls(zoomEnabled);   
	    webView.getSettings().setSupportZoom(zoomEnabled);   
	    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);   
	    webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Implement download Listener
		webView.setDownloadListener(new PageDownloadListener(this));
		
        String navigation = "";
        Intent intent = getIntent();
        if (intent != null) {
        	navigation = intent.getStringExtra("com.mivorio.dev302701.app295005.NAVIGATION_PAGE");
        }

        // A non-empty navigation extra wins over saved state, so an activity recreated with the
        // extra reloads the asset instead of restoring its history; a missing extra gives null and
        // falls through.
        if (null != navigation && !navigation.equals("")) {
        	webView.loadUrl("file:///android_asset/Custompage123310" + navigation);

        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            // Get start url
            webView.loadUrl(getString(R.string.Custompage123310_webview_content));
        }

		ActivityLifecycleHelper.onActivityCreate(this, (LinearLayout) findViewById(R.id.contentLayout), AdPosition.NONE);
        AnalyticsHelper.trackActivity(this);
    }

    @Override
	public void onBackPressed() {
    	  ActivityLifecycleHelper.onActivityBackPressed(this); 
          super.onBackPressed();   
    }  

    @Override
    protected void onDestroy() {
        ActivityLifecycleHelper.onActivityDestroy(this); 
        super.onDestroy();
    }


    /**
     * Dialog id 0 is built by DialogFactory, and every other id goes to the default Activity
     * handling.
     */
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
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
    public boolean onCreateOptionsMenu(Menu menu)
    {
    	// Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);
        this.refreshItem = menu.findItem(R.id.refresh);
        
    	if (showProgressOnRefresh) showRefreshProgress();
        return super.onCreateOptionsMenu(menu);
    }

  	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh reloads the page and reports the item as handled. Any other item is offered to
        // ActionBarHelper, then to the superclass, and false comes back only if neither takes it.
        boolean handled = true;
        switch (item.getItemId()) {
        case R.id.refresh:
        	if (null != webView) webView.reload();
            break;
        default:
            {
    			if (ActionBarHelper.handleMenuItem(this, item)) return true;
    			if (super.onOptionsItemSelected(item)) return true;

    			handled = false;
        	}
        }

        return handled;
    }
  	
    @Override
	protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Check if the key event was the Back button and if there's history
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			// Returning true consumes the key, so the activity's own back handling, including
			// onBackPressed, waits until the WebView has no history left.
			webView.goBack();
			return true;
		}
		// If it wasn't the Back key or there's no web page history, bubble up to
		// the default
		// system behavior (probably exit the activity)
		return super.onKeyDown(keyCode, event);
	}
    
    @Override
	protected void onResume() {
    	super.onResume();
    	
    	invokeWebViewMethod("onResume");
    	CookieSyncManager.getInstance().startSync();
    	ActivityLifecycleHelper.onActivityResume(this);
    }

    @Override
	protected void onSaveInstanceState(Bundle outState) {		
    	super.onSaveInstanceState(outState);
    	// The WebView history is stored in the same bundle that onCreate later hands to
    	// restoreState.
    	webView.saveState(outState);
	}

    @Override
	protected void onPause() {
    	// The helper calls run before super.onPause, while the WebView itself is paused after it.
    	ActivityLifecycleHelper.beforeActivityPause();
    	ActivityLifecycleHelper.onActivityPause(this);
        super.onPause();
        
        invokeWebViewMethod("onPause");
    	CookieSyncManager.getInstance().stopSync();
    }

    // Calls a WebView method by name that may not be available on every platform version
    private void invokeWebViewMethod(String methodName) {
    	if (null == webView) return;
    	try {
    		// getMethod finds only public no-argument methods. A missing method, a blocked call or
    		// an exception thrown inside the method is swallowed, so the lifecycle callback
    		// carries on.
    		WebView.class.getMethod(methodName).invoke(webView);
    	} catch (NoSuchMethodException e) {
    		// do nothing
    	} catch (IllegalAccessException e) {
    		// do nothing
    	} catch (InvocationTargetException e) {
    		// do nothing
    	}
    }
    
    protected final void showRefreshProgress() {
		// Replaces the refresh icon with the indeterminate progress layout; before
		// onCreateOptionsMenu has run, refreshItem is null and nothing happens.
		if (null != this.refreshItem) this.refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
	}
	
	protected final void hideRefreshProgress() {
		if (null != this.refreshItem) this.refreshItem.setActionView(null);
	}

	protected void onStart() {
		 super.onStart();
		 ActivityLifecycleHelper.onActivityStart(); 
		 // Reapplies the style chosen in onCreate each time the activity starts.
		 ActionBarHelper.applyStyle(getSupportActionBar(), actionBarStyle);
	}
	
	protected void onStop() {
		 super.onStop();
		 ActivityLifecycleHelper.onActivityStop(); 
	}
}
