package com.mivorio.dev302701.app295005;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Turns the refresh item of Custompage123305 into a spinner while its page loads.
 */
class PageChromeClient305 extends WebChromeClient {
	private final Custompage123305 page;

	PageChromeClient305(Custompage123305 page) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Progress runs from 0 to 100. Under 100 shows the spinner, and only 100 puts the plain
		// refresh item back.
		page.progressVisible = newProgress < 100;
		if (page.progressVisible) {
			page.showProgress();
		} else {
			page.hideProgress();
		}
	}
}
