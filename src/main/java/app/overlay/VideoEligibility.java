/*
 * Decides from the active network alone whether a video ad can be asked for.
 */
package app.overlay;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device can play a video ad.
 */
public final class VideoEligibility {

	public enum Status {
		ELIGIBLE, NO_NETWORK
	}

	/**
	 * A video needs a connected network.
	 */
	public static Status getStatus(Context context) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(
				Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active, and that counts as
		// NO_NETWORK, just as a network that is not connected does.
		return (network != null && network.isConnected()) ? Status.ELIGIBLE : Status.NO_NETWORK;
	}
}
