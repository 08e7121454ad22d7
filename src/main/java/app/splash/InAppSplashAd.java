/*
 * Loads splash ads through InAppAd with the INAPP_SPLASH type, lets the base class handle
 * completion first, and then reports the ready flag through notifyLoadResult.
 */
package app.splash;

import android.content.Context;

import app.inapp.InAppAd;

/**
 * Represents InApp splash request.
 */
public final class InAppSplashAd extends InAppAd {

	public InAppSplashAd(Context context, SplashAd ad,
			com.startapp.sdk.adsbase.l0.b placement, com.startapp.sdk.adsbase.q.d_2 adListener) {
		super(context, ad, placement, adListener, com.startapp.sdk.adsbase.l0.b.a.INAPP_SPLASH, true);
	}

	@Override
	protected final void onLoadFinished(Boolean isReady) {
		super.onLoadFinished(isReady);
		notifyLoadResult(isReady);
	}
}
