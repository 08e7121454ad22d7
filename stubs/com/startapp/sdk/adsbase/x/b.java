package com.startapp.sdk.adsbase.x;

/**
 * Stand-in for the outside SDK's holder of the ad being loaded.
 */
public class b {

	private final com.startapp.sdk.adsbase.b ad;

	public b(com.startapp.sdk.adsbase.b ad) {
		this.ad = ad;
	}

	public boolean isReady() {
		return ad.isReady();
	}
}
