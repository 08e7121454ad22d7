package com.startapp.sdk.adsbase.q;

/**
 * Stand-in for the outside SDK's ad event listener.
 */
public interface b {

	/** The ad was received. */
	void a(com.startapp.sdk.adsbase.b ad);

	/** The ad failed to load. */
	void b(com.startapp.sdk.adsbase.b ad);
}
