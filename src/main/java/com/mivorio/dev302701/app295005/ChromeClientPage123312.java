package com.mivorio.dev302701.app295005;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Turns the refresh item of Custompage123312 into a spinner while its page loads.
 */
class ChromeClientPage123312 extends WebChromeClient {
	private final Custompage123312 page;

	ChromeClientPage123312(Custompage123312 page) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Progress runs from 0 to 100. Anything under 100 shows the spinner, and only 100 puts the
		// plain refresh item back.
		page.showProgressOnRefresh = newProgress < 100;
		if (page.showProgressOnRefresh) {
			page.showRefreshProgress();
		} else {
			page.hideRefreshProgress();
		}
	}
}
