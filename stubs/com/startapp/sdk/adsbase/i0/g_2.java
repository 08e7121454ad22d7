package com.startapp.sdk.adsbase.i0;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the outside SDK's error report: it logs the error.
 */
public class g_2 {

	public static final String TAG = "adsbase";
	private final Throwable error;

	public g_2(Throwable error) {
		this.error = error;
	}

	public void e(Context context) {
		Log.e(TAG, "Error in " + context.getPackageName(), error);
	}
}
