package com.mivorio.dev302701.app295005;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Turns the refresh item of Custompage123318 into a spinner while its page loads.
 */
class PageChromeClient extends WebChromeClient {
	private final Custompage123318 page;

	PageChromeClient(Custompage123318 page) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		page.showRefreshProgress = newProgress < 100;
		if (page.showRefreshProgress) {
			page.showProgress();
		} else {
			page.hideProgress();
		}
	}
}
