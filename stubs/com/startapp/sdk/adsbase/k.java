package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

import app.base.BaseOverlayAd;
import app.overlay.OverlayAd;
import app.splash.SplashAd;

/**
 * Stand-in for the outside SDK's ad loader. It loads the ad of its type and "shows" it by telling
 * the display listener; it draws nothing.
 */
public abstract class k {

	protected final Context context;
	protected com.startapp.sdk.adsbase.l0.b.a e_4;
	private BaseOverlayAd ad;
	private com.startapp.sdk.adsbase.q.a shownListener;

	public k(Context context) {
		this.context = context;
	}

	/** The display rules for the given tag and ad type. */
	protected abstract com.startapp.sdk.adsbase.r.d_2 a(String tag, com.startapp.sdk.adsbase.l0.b.a adType);

	/**
	 * Starts loading an ad of type e_4.
	 */
	public com.startapp.sdk.adsbase.x.b b(com.startapp.sdk.adsbase.l0.b placement,
			com.startapp.sdk.adsbase.q.b listener) {
		ad = (e_4 == com.startapp.sdk.adsbase.l0.b.a.INAPP_SPLASH) ? new SplashAd(context) : new OverlayAd(context);
		ad.load(placement, listener);
		return new com.startapp.sdk.adsbase.x.b(ad);
	}

	/**
	 * Shows the loaded ad when the display rules let it: tells c(ad), else d(ad).
	 */
	public void a(com.startapp.sdk.adsbase.q.a listener) {
		if (ad != null && ad.isReady() && a(null, e_4).a()) {
			Log.i(com.startapp.sdk.adsbase.i0.g_2.TAG, "Shown: " + e_4);
			shownListener = listener;
			listener.c(ad);
		} else {
			listener.d(ad);
		}
	}

	/**
	 * Closes the shown ad: tells b(ad).
	 */
	public void close() {
		if (shownListener != null) {
			com.startapp.sdk.adsbase.q.a listener = shownListener;
			shownListener = null;
			listener.b(ad);
		}
	}
}
