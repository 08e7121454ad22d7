package com.startapp.sdk.adsbase.q;

/**
 * Stand-in for the outside SDK's load listener: hands each result on to the app's listener.
 */
public class d_2 implements b {

	private final b listener;

	public d_2(b listener) {
		this.listener = listener;
	}

	public void a(com.startapp.sdk.adsbase.b ad) {
		listener.a(ad);
	}

	public void b(com.startapp.sdk.adsbase.b ad) {
		listener.b(ad);
	}
}
