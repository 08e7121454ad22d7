package com.startapp.sdk.adsbase.q;

/**
 * Stand-in for the outside SDK's display listener.
 */
public interface a {

	void a(com.startapp.sdk.adsbase.b ad);

	/** The shown ad was closed. */
	void b(com.startapp.sdk.adsbase.b ad);

	/** The ad was displayed. */
	void c(com.startapp.sdk.adsbase.b ad);

	/** The ad was not displayed. */
	void d(com.startapp.sdk.adsbase.b ad);
}
