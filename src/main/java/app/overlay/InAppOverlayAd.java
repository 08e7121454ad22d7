/*
 * Loads an overlay ad through InAppAd with the INAPP_OVERLAY type and an OverlayAdRequest; passing
 * false lets InAppAd tell the listener as soon as the load ends.
 */
package app.overlay;

import android.content.Context;

import app.inapp.InAppAd;

/**
 * Represents InApp overlay request.
 */
public final class InAppOverlayAd extends InAppAd {

	public InAppOverlayAd(Context context, OverlayAd ad,
			com.startapp.sdk.adsbase.l0.b placement, com.startapp.sdk.adsbase.q.d_2 adListener) {
		super(context, ad, placement, adListener, com.startapp.sdk.adsbase.l0.b.a.INAPP_OVERLAY, false);
	}

	@Override
	protected com.startapp.sdk.adsbase.l0.c_2 createRequest() {
		return new OverlayAdRequest();
	}
}
