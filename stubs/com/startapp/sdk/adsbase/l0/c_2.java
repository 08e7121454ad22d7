package com.startapp.sdk.adsbase.l0;

import android.content.Context;
import android.util.Pair;

import app.common.SdkException;

/**
 * Stand-in for the outside SDK's ad request: the ad type and the placement's fields.
 */
public class c_2 {

	/** The video modes. */
	public enum a {
		INTERSTITIAL, REWARDED
	}

	/** The video states. */
	public enum b {
		DISABLED, FORCED_NONVAST, FORCED, ENABLED
	}

	private com.startapp.sdk.adsbase.l0.b.a adType;
	private com.startapp.sdk.adsbase.b.d_2 adMode;

	/**
	 * Fills the request from the placement and the ad type.
	 */
	public void a(Context context, com.startapp.sdk.adsbase.l0.b adPreferences,
			com.startapp.sdk.adsbase.l0.b.a adType, Pair<String, String> params) {
		this.adType = adType;
		this.adMode = adPreferences.getAdMode();
	}

	/**
	 * The request's JSON.
	 */
	public com.startapp.sdk.adsbase.g0.l a() throws SdkException {
		com.startapp.sdk.adsbase.g0.l json = new com.startapp.sdk.adsbase.g0.j();
		json.a("adType", adType, true);
		json.a("adMode", adMode, false);
		return json;
	}

	/** The placement's ad mode, null when none was chosen. */
	protected final com.startapp.sdk.adsbase.b.d_2 k() {
		return adMode;
	}

	/** Whether the ad mode asks for video. */
	protected final boolean j() {
		return adMode != null && adMode != com.startapp.sdk.adsbase.b.d_2.NON_VIDEO;
	}
}
