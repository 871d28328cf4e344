/*
 * Shows one page in a WebView inside an ActionBarSherlock activity. onCreate sets up the action
 * bar, configures the WebView and picks its content: a bundled asset page named by an intent
 * extra, else a saved WebView state, else a URL from a string resource. The key, menu, pause,
 * resume and save-state callbacks all work on the webView field that onCreate assigns. Lifecycle
 * callbacks report to ActivityLifecycleHelper. Pause and resume also pause the WebView and cookie
 * syncing, and the back key walks WebView history before leaving the activity.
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

public class Custompage123332 extends SherlockActivity {

	
	 /**
	  * Refresh item found in onCreateOptionsMenu; it stays null until the menu is built, which is
	  * why both indicator methods check it.
	  */
	 private MenuItem refreshMenuItem;
	 WebView webView;
     /**
      * -1 means no style has been read yet; onCreate fills it from ActionBarHelper only while it
      * is still -1, and onStart applies it again on every start.
      */
     int pendingActionBarStyle = -1;

    

     // Calls a no-argument WebView method by name if it exists
     private void invokeWebViewMethod(final String methodName)  {
    	  // Calls made before onCreate assigns webView do nothing.
    	  if(webView == null) return;
    	  
    	  try {
          			// Reflection finds only public no-argument methods, so where WebView lacks the
          			// named method the lookup throws NoSuchMethodException and the call is
          			// skipped; an exception thrown by the method itself arrives wrapped in
          			// InvocationTargetException and is dropped the same way.
          			WebView.class.getMethod(methodName).invoke(webView);
    	  } 
    	  catch (NoSuchMethodException e)   { // ignore 
    	  } 
    	  catch (IllegalAccessException e)      { // ignore
    	  } 
    	  catch (InvocationTargetException e)  { // ignore
    	  }
	  }
     
     
	protected final void showProgressIndicator() {
	    // The indeterminate progress layout replaces the item's normal icon; hideProgressIndicator
	    // passes null to put the icon back.
	    if (refreshMenuItem != null) { 
	    	  refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
	    }
    }
 
   	protected final void hideProgressIndicator() {
	    if (refreshMenuItem != null) { 
 		    refreshMenuItem.setActionView(null);
	    }
   	}
	
	

	@Override
	public void onBackPressed() {
		// The helper is told first, then the default handling finishes the activity.
		ActivityLifecycleHelper.onActivityBackPressed(this);	
        super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage123332);
    	 if(pendingActionBarStyle == -1)
    		pendingActionBarStyle = ActionBarHelper.getActionBarStyle(this);
    	 ActionBar actionBar = getSupportActionBar();
 
    	 // getSupportActionBar can return null, and then the home and style setup is skipped.
    	 if(actionBar != null) {
			ActionBarHelper.setHomeEnabled(actionBar, false);
    		ActionBarHelper.applyStyle(actionBar, pendingActionBarStyle);
    	 }
    

		// Initialize the cookie manager before the web view is used
		CookieSyncManager.createInstance(this);
			 		
		// The layout set above must contain a WebView with id webView1, since every call below
		// uses it directly.
		webView = (WebView)findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage123332ChromeClient(this));
		// With the field's initial false value this branch is skipped.
		if(geolocationEnabled) {
			// Enable geolocation for built-in web browser		
			webView.getSettings().setGeolocationEnabled(true);
		}
		
		webView.setWebViewClient(new PageWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// The path is built from the package name; for a package a.b it is
		// /data/data/a.b/databases/.
		webView.getSettings().setDatabasePath("/data/data/" +getPackageName()+"/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		
    	if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) { // setPluginState is available from API level 8
         	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    	}
		
        // One flag drives all four zoom and viewport settings, so they are on or off together; it
        // starts true.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);


		// Handle downloads started in the web view
		webView.setDownloadListener(new PageDownloadListener(this));
		// read link from intent
		String navPage = "";
    	// getStringExtra gives null when the extra is missing, so the check below treats null and
    	// empty alike and falls through to the other sources.
    	Intent intent = getIntent();
		if (intent != null) {
			navPage = intent.getStringExtra("com.mivorio.dev302701.app295005.NAVIGATION_PAGE");
		}
		if (navPage != null && !navPage.equals("")) {
			webView.loadUrl("file:///android_asset/Custompage123332" + navPage);
		} else if (savedInstanceState != null) {
			// Restore full state
			webView.restoreState(savedInstanceState);
		} else {
			// Start loading content from resources
			webView.loadUrl(getString(R.string.Custompage123332_webview_content));
		}
    
       // Runs after the WebView is set up, handing the helper this activity, the content layout
       // and AdPosition.NONE.
       ActivityLifecycleHelper.onActivityCreate(this, (LinearLayout) findViewById(R.id.contentLayout), AdPosition.NONE);
    	// Analytics helper
    	AnalyticsHelper.trackActivity(this);}

	private int actionBarStyle = -1;
	boolean defaultEnabled = true;
	boolean showProgressOnMenu = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
   	 	// With history, the back key goes back one page and the event is consumed, so the activity
   	 	// stays open; with no history, or for any other key, the default handling runs.
   	 	if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
   	    	// same as back button
   	 		webView.goBack();
       		handled = true;
   	 	} else {
   	 		handled = super.onKeyDown(keyCode, event);
   	 	}
   	 	return handled;
    }
    
    
	    @Override
		public boolean onOptionsItemSelected(MenuItem item) {

		       switch (item.getItemId()) {
		    
		        // Reload the current page
	    		case R.id.refresh:
					// Refresh is reported as handled even when there is no WebView to reload.
					if (webView != null) {
						webView.reload();
					}
		         	return true;
		         	
		         default:
		        	 // Other items go to ActionBarHelper first and reach the superclass only if it
		        	 // declines them.
		        	 if (ActionBarHelper.handleMenuItem(this, item)) {
		        		 return true;
		        	 }
		        	 else
		        		 return super.onOptionsItemSelected(item); 
	    	 }
		       
	     
		}
 

		/**
		 * The only dialog id handled here; DialogFactory builds it and any other id goes to the
		 * superclass.
		 */
		private static final int DIALOG_UPDATE = 0;
 
		@Override
		protected Dialog onCreateDialog(int id) {
			switch(id) {	
				case DIALOG_UPDATE: {
					return DialogFactory.createDialog(this);
				}
			}
			return super.onCreateDialog(id);
		}

		@Override
		protected void onPrepareDialog(int id, Dialog dialog) {
	       super.onPrepareDialog(id, dialog);
		}
	
	    @Override
		public boolean onCreateOptionsMenu(Menu menu) {
			MenuInflater inflater = getSupportMenuInflater();
	        // Both menus are inflated into the same Menu; findItem returns null when neither has a
	        // refresh item, which the indicator methods tolerate.
	        inflater.inflate(R.menu.webview_options_menu, menu);
	        inflater.inflate(R.menu.default_options_menu, menu);
	        refreshMenuItem = menu.findItem(R.id.refresh);
	     
	        // The flag starts false; when true, the spinner appears as soon as the refresh item
	        // exists.
	        if (showProgressOnMenu) {
            	   showProgressIndicator();
	        }
	      	       	
	        return super.onCreateOptionsMenu(menu);
	    } 



	    protected void onDestroy() {
			ActivityLifecycleHelper.onActivityDestroy(this);
	        super.onDestroy();
	    }
	   
	    protected void onPause() {
			// Helper calls come before super.onPause; the WebView is then paused and cookie
			// syncing stopped.
			ActivityLifecycleHelper.beforeActivityPause();
			ActivityLifecycleHelper.onActivityPause(this);

	       super.onPause();
	       
        	   invokeWebViewMethod("onPause");
        	   // getInstance relies on createInstance having run in onCreate; onResume restarts
        	   // the sync.
        	   CookieSyncManager.getInstance().stopSync();
 
	    }
	  
	    protected void onResume() {
	       // Resume runs in reverse order of pause: super first, then the WebView and cookie sync,
	       // then the helper.
	       super.onResume();
	       
	    	   invokeWebViewMethod("onResume");
               CookieSyncManager.getInstance().startSync();

			ActivityLifecycleHelper.onActivityResume(this);			 
	    }
	    
	    protected void onStart() {
			super.onStart();
			ActivityLifecycleHelper.onActivityStart();
        	

			// Reapplies the style stored in onCreate each time the activity starts, including
			// after it was stopped.
			ActionBarHelper.applyStyle(getSupportActionBar(), pendingActionBarStyle);

    		 	
	    }
 
	    protected void onStop() {
	    	super.onStop();
	    	ActivityLifecycleHelper.onActivityStop();
	    }
	
	   	/**
	   	 * The superclass's state is written, then the WebView state.
	   	 */
	   	protected void onSaveInstanceState (Bundle outState) {
           	// This state is read back in onCreate only when the intent carries no navigation page.
           	super.onSaveInstanceState(outState);
        	// Save web view state
           	webView.saveState(outState);
	    }
	 
	    

}
