/*
 * Locks an Activity to portrait or landscape through setRequestedOrientation; the lock holds until
 * that Activity requests another orientation.
 */
package app.common;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Screen helpers.
 */
public final class ScreenUtils {

	/**
	 * Locks an Activity's orientation.
	 */
	public static final class OrientationLock {

		public static void lockPortrait(Activity activity) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		public static void lockLandscape(Activity activity) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}
}
