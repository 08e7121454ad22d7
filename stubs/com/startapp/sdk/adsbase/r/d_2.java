package com.startapp.sdk.adsbase.r;

/**
 * Stand-in for the outside SDK's display rules result. The stand-in keeps no rules, so a result
 * never blocks an ad.
 */
public class d_2 {

	/** Whether the rules let the ad show. */
	public boolean a() {
		return true;
	}
}
