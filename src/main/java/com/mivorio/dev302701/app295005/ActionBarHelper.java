package com.mivorio.dev302701.app295005;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar set-up shared by the pages: the app's bar colour, the home and title display, and
 * the page menu.
 */
public final class ActionBarHelper {

	private ActionBarHelper() {
	}

	/** The action bar colour, read from the colour resource. */
	public static int getActionBarStyle(Context context) {
		return context.getResources().getColor(R.color.action_bar);
	}

	public static void setHomeEnabled(ActionBar actionBar, boolean enabled) {
		actionBar.setDisplayHomeAsUpEnabled(enabled);
	}

	public static void setTitleVisible(ActionBar actionBar, boolean visible) {
		actionBar.setDisplayShowTitleEnabled(visible);
	}

	/** Sets the colour from getActionBarStyle as the bar's background. */
	public static void applyStyle(ActionBar actionBar, int color) {
		actionBar.setBackgroundDrawable(new ColorDrawable(color));
	}

	/**
	 * Opens the page of an item of the page menu, whose item ids are named after the page classes.
	 * Returns false for any other item, which the caller then hands to its superclass.
	 */
	public static boolean handleMenuItem(Activity activity, MenuItem item) {
		// Only items of the pages group name a page; every other item returns false so the
		// caller's superclass can handle it.
		if (item.getGroupId() != R.id.pages) {
			return false;
		}
		// The id's entry name becomes the simple class name in the app package, e.g.
		// R.id.Custompage123338 starts <package>.Custompage123338.
		String page = activity.getResources().getResourceEntryName(item.getItemId());
		activity.startActivity(new Intent().setClassName(activity, activity.getPackageName() + "." + page));
		return true;
	}
}
