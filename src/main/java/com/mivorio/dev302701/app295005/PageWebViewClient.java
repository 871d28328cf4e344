package com.mivorio.dev302701.app295005;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps web and asset links in the page's WebView, so Back walks its history, and hands links of
 * any other scheme (mailto:, tel:, geo:, market:) to the app that handles them.
 */
public class PageWebViewClient extends WebViewClient {
	private final Activity activity;

	public PageWebViewClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		// Returning false lets the WebView load the link itself. A link without a scheme has a
		// null scheme and falls through to the branch below.
		if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme) || "about".equals(scheme)) {
			return false;
		}
		// Returning true tells the WebView the link is handled and must not be loaded here.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		return true;
	}
}
