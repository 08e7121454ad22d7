/*
 * Turns a placement into a request, sends it and reports the result. load builds the request text
 * on the calling thread, then starts a new thread that POSTs it to the address in the
 * AD_SERVER_SETTING system property. The answer goes back through the main-looper handler, where
 * it is stored with setHtml and onLoadFinished is called. Subclasses change the request through
 * createRequest. With notifiesItself false, onLoadFinished tells the listener at once; with true,
 * the subclass must call notifyLoadResult itself.
 */
package app.inapp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.base.BaseOverlayAd;
import app.common.SdkException;

/**
 * Loads an in-app ad: posts its request to the ad server off the main thread and hands the
 * answer's HTML to the ad.
 */
public class InAppAd {

	/** The setting (a system property) that holds the ad server's address. */
	public static final String AD_SERVER_SETTING = "app.adServer";

	protected final Context context;
	private final BaseOverlayAd ad;
	private final com.startapp.sdk.adsbase.l0.b placement;
	private final com.startapp.sdk.adsbase.q.d_2 adListener;
	private final com.startapp.sdk.adsbase.l0.b.a adType;
	private final boolean notifiesItself;
	/**
	 * Bound to the main looper, so the answer is handled on the main thread whichever thread
	 * called load.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * @param notifiesItself true when the subclass notifies the listener after onLoadFinished.
	 */
	public InAppAd(Context context, BaseOverlayAd ad, com.startapp.sdk.adsbase.l0.b placement,
			com.startapp.sdk.adsbase.q.d_2 adListener, com.startapp.sdk.adsbase.l0.b.a adType,
			boolean notifiesItself) {
		this.context = context;
		this.ad = ad;
		this.placement = placement;
		this.adListener = adListener;
		this.adType = adType;
		this.notifiesItself = notifiesItself;
	}

	/**
	 * Subclasses override this to add their own fields; InAppOverlayAd returns an
	 * OverlayAdRequest.
	 */
	protected com.startapp.sdk.adsbase.l0.c_2 createRequest() {
		return new com.startapp.sdk.adsbase.l0.c_2();
	}

	/**
	 * Loads the ad; onLoadFinished runs on the main thread.
	 */
	public void load() {
		final String request;
		try {
			com.startapp.sdk.adsbase.l0.c_2 adRequest = createRequest();
			adRequest.a(context, placement, adType, null);
			request = adRequest.a().toString();
		} catch (SdkException e) {
			onLoadFinished(false);
			return;
		}
		// A new thread for every load, with no way to cancel it; the ad and listener stay
		// referenced until the POST ends.
		new Thread(new Runnable() {
			public void run() {
				final String answer = post(request);
				handler.post(new Runnable() {
					public void run() {
						// Both a null answer (the POST failed) and an empty body count as a failed
						// load.
						boolean isReady = (answer != null && !answer.isEmpty());
						try {
							if (isReady) {
								ad.setHtml(answer);
							}
						} catch (RuntimeException e) {
							isReady = false;
						}
						onLoadFinished(isReady);
					}
				});
			}
		}).start();
	}

	/**
	 * Returns the ad server's answer, or null when it could not be had.
	 */
	private static String post(String request) {
		try {
			// The address is read on every call, so a change to the property takes effect from the
			// next load.
			HttpURLConnection connection = (HttpURLConnection) new URL(
					System.getProperty(AD_SERVER_SETTING)).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(request.getBytes(StandardCharsets.UTF_8));
			}
			// For an error status, getInputStream throws an IOException, so such answers also end
			// as null.
			try (InputStream in = connection.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Takes a boxed Boolean while load always passes true or false.
	 */
	protected void onLoadFinished(Boolean isReady) {
		if (!notifiesItself) {
			notifyLoadResult(isReady);
		}
	}

	/**
	 * Exactly one callback runs for each call: a when the ad is ready, b otherwise.
	 */
	protected final void notifyLoadResult(boolean isReady) {
		if (isReady) {
			adListener.a(ad);
		} else {
			adListener.b(ad);
		}
	}
}
