package com.startapp.sdk.adsbase;

/**
 * Stand-in for the outside SDK's ad, the one that every listener receives.
 */
public abstract class b {

	/** The ad modes that a placement can ask for. */
	public enum d_2 {
		NON_VIDEO, VIDEO_NO_VAST, REWARDED_VIDEO, VIDEO
	}

	/** Whether the ad's content has loaded. */
	public abstract boolean isReady();
}
