package com.mivorio.dev302701.app295005;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download link of a page to the browser or download app, with its mime type.
 */
public class PageDownloadListener implements DownloadListener {
	private final Activity activity;

	public PageDownloadListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The server's mime type goes with the link, e.g. application/pdf, so the system can
		// choose an app for that type.
		intent.setDataAndType(Uri.parse(url), mimetype);
		activity.startActivity(intent);
	}
}
