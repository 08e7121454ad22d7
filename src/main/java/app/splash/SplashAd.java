/*
 * Splash ad without video. Each loadAds call creates a new InAppSplashAd, passing this ad, the
 * placement and the listener, and starts its load.
 */
package app.splash;

import android.content.Context;

import app.base.BaseOverlayAd;

/**
 * The ad that a splash screen shows.
 */
public final class SplashAd extends BaseOverlayAd {

	public SplashAd(Context context) {
		super(context, com.startapp.sdk.adsbase.l0.b.a.INAPP_SPLASH);
	}

	@Override
	protected boolean hasVideo() {
		return false;
	}

	@Override
	protected void loadAds(com.startapp.sdk.adsbase.l0.b placement, com.startapp.sdk.adsbase.q.d_2 adListener) {
		new InAppSplashAd(context, this, placement, adListener).load();
	}
}
