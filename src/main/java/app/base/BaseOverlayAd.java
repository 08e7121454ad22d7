/*
 * Base for ads that carry loaded HTML. load passes the placement and a d_2 built from the caller's
 * listener to the subclass's loadAds, which starts the request; the HTML that comes back is stored
 * through setHtml. isReady only checks for null, so the ad counts as ready once any string, even
 * an empty one, has been set. The orientation is held for whoever shows the ad and stays null
 * until setOrientation is called.
 */
package app.base;

import android.content.Context;

import app.splash.SplashConfig;

/**
 * The base of the overlay ads: loads through loadAds and keeps the ad's HTML and orientation.
 */
public abstract class BaseOverlayAd extends com.startapp.sdk.adsbase.b {

	protected final Context context;
	private String html;
	private SplashConfig.Orientation orientation;

	/**
	 * @param adType the SDK's type of this ad; the InAppAd that loadAds starts names it itself.
	 */
	public BaseOverlayAd(Context context, com.startapp.sdk.adsbase.l0.b.a adType) {
		this.context = context;
	}

	protected abstract boolean hasVideo();

	protected abstract void loadAds(com.startapp.sdk.adsbase.l0.b placement, com.startapp.sdk.adsbase.q.d_2 adListener);

	/**
	 * Loads an ad for the placement; the listener hears the result on the main thread.
	 */
	public void load(com.startapp.sdk.adsbase.l0.b placement, com.startapp.sdk.adsbase.q.b adListener) {
		loadAds(placement, new com.startapp.sdk.adsbase.q.d_2(adListener));
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public String getHtml() {
		return html;
	}

	@Override
	public boolean isReady() {
		return html != null;
	}

	public void setOrientation(SplashConfig.Orientation orientation) {
		this.orientation = orientation;
	}

	public SplashConfig.Orientation getOrientation() {
		return orientation;
	}
}
