/*
 * Activity for the example run: it sets up a SplashController with a default config and applies
 * its orientation, then loads an overlay ad in VIDEO mode and records the outcome in
 * overlayResult, which ExampleApp polls.
 */
package app.example;

import android.app.Activity;
import android.os.Bundle;

import app.overlay.OverlayAd;
import app.splash.SplashConfig;
import app.splash.SplashController;

/**
 * An app's Activity: it shows the splash, with its splash ad, and loads an overlay ad.
 */
public class ExampleActivity extends Activity {

	SplashController splash;
	OverlayAd overlayAd;
	/**
	 * Stays pending until one of the listener's callbacks runs.
	 */
	String overlayResult = "pending";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		splash = new SplashController(this, new SplashConfig(), new com.startapp.sdk.adsbase.l0.b());
		splash.applyOrientation();

		com.startapp.sdk.adsbase.l0.b placement = new com.startapp.sdk.adsbase.l0.b();
		placement.setAdMode(com.startapp.sdk.adsbase.b.d_2.VIDEO);
		overlayAd = new OverlayAd(this);
		overlayAd.load(placement, new com.startapp.sdk.adsbase.q.b() {
			public void a(com.startapp.sdk.adsbase.b ad) {
				overlayResult = "received";
			}

			public void b(com.startapp.sdk.adsbase.b ad) {
				overlayResult = "failed";
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Left early: the splash stops.
		if (!isFinishing()) {
			splash.cancel();
		}
	}
}
