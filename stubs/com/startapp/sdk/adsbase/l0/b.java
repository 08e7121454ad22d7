package com.startapp.sdk.adsbase.l0;

/**
 * Stand-in for the outside SDK's placement (ad preferences) that every load takes.
 */
public class b {

	/** The ad types. */
	public enum a {
		INAPP_OVERLAY, INAPP_SPLASH
	}

	private com.startapp.sdk.adsbase.b.d_2 adMode;

	/** The ad mode that the app chose, or null. */
	public com.startapp.sdk.adsbase.b.d_2 getAdMode() {
		return adMode;
	}

	public void setAdMode(com.startapp.sdk.adsbase.b.d_2 adMode) {
		this.adMode = adMode;
	}
}
