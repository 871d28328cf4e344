package com.mivorio.dev302701.app295005;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Turns the refresh item of Custompage123333 into a spinner while its page loads.
 */
class Custompage123333ChromeClient extends WebChromeClient {
	private final Custompage123333 page;

	Custompage123333ChromeClient(Custompage123333 page) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Progress runs from 0 to 100. Anything under 100 shows the spinner, and only 100 puts the
		// plain refresh item back.
		page.showProgressOnMenu = newProgress < 100;
		if (page.showProgressOnMenu) {
			page.showProgressIndicator();
		} else {
			page.hideProgressIndicator();
		}
	}
}
