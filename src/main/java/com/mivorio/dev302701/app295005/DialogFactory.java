package com.mivorio.dev302701.app295005;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds dialog 0 of the pages: the notice that a newer version of the app is out.
 */
public final class DialogFactory {

	private DialogFactory() {
	}

	/** The update notice: one button opens the app's store page, the other closes the notice. */
	public static Dialog createDialog(final Activity activity) {
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.update_title)
				.setMessage(R.string.update_message)
				.setPositiveButton(R.string.update_button, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Uri store = Uri.parse("market://details?id=" + activity.getPackageName());
						activity.startActivity(new Intent(Intent.ACTION_VIEW, store));
					}
				})
				.setNegativeButton(R.string.close_button, null)
				.create();
	}
}
