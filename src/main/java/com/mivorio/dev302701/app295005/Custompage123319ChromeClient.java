package com.mivorio.dev302701.app295005;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Turns the refresh item of Custompage123319 into a spinner while its page loads.
 */
class Custompage123319ChromeClient extends WebChromeClient {
	private final Custompage123319 page;

	Custompage123319ChromeClient(Custompage123319 page) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Progress runs from 0 to 100. Under 100 shows the spinner, and only 100 puts the plain
		// refresh item back.
		page.showRefreshProgress = newProgress < 100;
		if (page.showRefreshProgress) {
			page.showProgress();
		} else {
			page.hideProgress();
		}
	}
}
