/*
 * Adds video parameters to the base overlay ad request. The setup method a(Context, ...) picks a
 * video state and a video mode from k(), j() and the device's VideoEligibility status, and a()
 * writes both into the base JSON under "video" and "videoMode". The setup call has to come first:
 * until it runs, videoState is null and videoMode still holds its INTERSTITIAL default.
 */
package app.overlay;

import android.content.Context;
import android.util.Pair;

import com.startapp.sdk.adsbase.g0.s;

import app.common.SdkException;

/**
 * Describes the Overlay internal ad request
 *
 */
public final class OverlayAdRequest extends com.startapp.sdk.adsbase.l0.c_2 {

	private com.startapp.sdk.adsbase.l0.c_2.b videoState;
	/**
	 * Stays INTERSTITIAL unless k() returns REWARDED_VIDEO during setup.
	 */
	private com.startapp.sdk.adsbase.l0.c_2.a videoMode = com.startapp.sdk.adsbase.l0.c_2.a.INTERSTITIAL;

	@Override
	public final com.startapp.sdk.adsbase.g0.l a() throws SdkException {
		com.startapp.sdk.adsbase.g0.l json = super.a();
		// A null base result is replaced by a new j object, so the two video fields are still
		// written and returned.
		if (json == null) {
			json = new com.startapp.sdk.adsbase.g0.j();
		}
		// Include video request params
		json.a("video", videoState, false);
		json.a("videoMode", videoMode, false);
		return json;
	}

	@Override
	public final void a(Context context, com.startapp.sdk.adsbase.l0.b adPreferences,
			com.startapp.sdk.adsbase.l0.b.a adType, Pair<String, String> params) {
		super.a(context, adPreferences, adType, params);
		// When k() is set but is neither NON_VIDEO nor VIDEO_NO_VAST and j() is false, no branch
		// matches and videoState keeps its previous value, which is null on the first call.
		if (k() != null) {
			if (k() == com.startapp.sdk.adsbase.b.d_2.NON_VIDEO) {
				videoState = com.startapp.sdk.adsbase.l0.c_2.b.DISABLED;
			} else if (k() == com.startapp.sdk.adsbase.b.d_2.VIDEO_NO_VAST) {
				videoState = com.startapp.sdk.adsbase.l0.c_2.b.FORCED_NONVAST;
			} else if (j()) {
				videoState = com.startapp.sdk.adsbase.l0.c_2.b.FORCED;
			}
		} else {
			// With no k() value, eligibility decides: an ineligible device gets DISABLED, and an
			// eligible one gets ENABLED or FORCED depending on s.a(2L).
			if (VideoEligibility.getStatus(context) != VideoEligibility.Status.ELIGIBLE) {
				videoState = com.startapp.sdk.adsbase.l0.c_2.b.DISABLED;
			} else {
				videoState = s.a(2L) ? com.startapp.sdk.adsbase.l0.c_2.b.ENABLED
						: com.startapp.sdk.adsbase.l0.c_2.b.FORCED;
			}
		}
		// The mode checks run apart from the state branch, so REWARDED_VIDEO gives REWARDED
		// whatever state was chosen, and any other k() value leaves the mode as it was.
		if (k() == com.startapp.sdk.adsbase.b.d_2.REWARDED_VIDEO) {
			videoMode = com.startapp.sdk.adsbase.l0.c_2.a.REWARDED;
		}
		if (k() == com.startapp.sdk.adsbase.b.d_2.VIDEO) {
			videoMode = com.startapp.sdk.adsbase.l0.c_2.a.INTERSTITIAL;
		}
	}
}
