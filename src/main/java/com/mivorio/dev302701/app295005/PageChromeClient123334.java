package com.mivorio.dev302701.app295005;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Turns the refresh item of Custompage123334 into a spinner while its page loads.
 */
class PageChromeClient123334 extends WebChromeClient {
	private final Custompage123334 page;

	PageChromeClient123334(Custompage123334 page) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Progress runs from 0 to 100. Under 100 shows the spinner, and only 100 puts the plain
		// refresh item back.
		page.showProgressOnMenu = newProgress < 100;
		if (page.showProgressOnMenu) {
			page.showProgress();
		} else {
			page.hideProgress();
		}
	}
}
