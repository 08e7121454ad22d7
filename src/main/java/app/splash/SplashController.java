/*
 * Runs a splash screen inside a host activity. The constructor prepares the config and a
 * SplashScreen. applyOrientation locks the orientation and posts showRunnable, which sets the
 * content view, starts the ad load and schedules the load-timeout and minimum-time timers. When an
 * ad arrives or a timer fires, SplashScreen is handed adRunnable, which installs a close listener.
 * On close, the loaded ad is shown, a max-display timer is scheduled and the activity finishes.
 * splashAdLoader and adHolder are shared by these callbacks, and a load timeout clears both.
 */
package app.splash;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import app.common.ScreenUtils.OrientationLock;

/**
 * This class represent the ability to show a splash screen.
 *
 */
public final class SplashController {

	/**
	 * The splash screen handler.
	 */
	SplashScreen splashScreen;
	private SplashConfig splashConfig;
	private Handler handler = new Handler();
	Activity activity;
	boolean finishing = false;

	public SplashController(Activity activity, SplashConfig splashConfig, com.startapp.sdk.adsbase.l0.b placement) {
		this.activity = activity;
		this.splashConfig = splashConfig;
		this.placement = placement;
		// Any failure falls back to a bare SplashScreen that is marked failed and closed at once,
		// so splashScreen is never left null for applyOrientation or cancel.
		try {
			splashConfig.prepare(activity);
			// Content is built here only for an HTML splash that is not user-defined. Otherwise
			// splashContent stays null and showView builds the layout later.
			if (!usesDirectView()) {
				splashContent = splashConfig.createSplashContent(this.activity);
			}
			splashScreen = new SplashScreen(activity, splashContent);
		} catch (Throwable e) {
			splashScreen = new SplashScreen(activity);
			splashScreen.setLoadFailed();
			splashScreen.close();
			new com.startapp.sdk.adsbase.i0.g_2(e).e(activity);
		}
	}

	/**
	 * For example, an HTML splash that is not user-defined returns false, so its content is
	 * prebuilt in the constructor rather than in showView.
	 */
	private boolean usesDirectView() {
		return (!splashConfig.isHtmlSplash() || splashConfig.isUserDefinedSplash());
	}

	SplashContent splashContent = null;
	private com.startapp.sdk.adsbase.l0.b placement;
	SplashAdLoader splashAdLoader;
	com.startapp.sdk.adsbase.x.b adHolder;

	private Runnable showRunnable = new Runnable() {
		public void run() {
			// If no view could be set, the activity is finished and no ad is loaded.
			if (showView()) {
				loadAd();
				scheduleAdTimers();
			} else {
				activity.finish();
			}
		}
	};

	final class AdShowRunnable implements Runnable {
		public void run() {
			SplashScreen.setCloseListener(splashContent, new SplashCloseAction(this));
		}
		final class SplashCloseAction implements SplashCloseListener {
			final AdShowRunnable adShowRunnable;
			SplashCloseAction(AdShowRunnable adShowRunnable) {
				this.adShowRunnable = adShowRunnable;
			}
			public void onSplashClose() {
				// splashAdLoader is null after a load timeout has cleared it, and in that case
				// closing the splash neither shows an ad nor finishes the activity here.
				if (!finishing && splashAdLoader != null) {
					splashAdLoader.a(new AdDisplayListener(this));
					// The skip timer is scheduled before finish, so it runs even though the
					// activity is closing.
					adShowRunnable.controller.scheduleSkipTimer();
					activity.finish();
				}
			}
			final class AdDisplayListener implements com.startapp.sdk.adsbase.q.a {
				private SplashCloseAction closeAction;
				AdDisplayListener(SplashCloseAction closeAction) {
					this.closeAction = closeAction;
				}
				public void a(com.startapp.sdk.adsbase.b ad) { }
				public void b(com.startapp.sdk.adsbase.b ad) {
					closeAction.adShowRunnable.controller.splashScreen.onAdClosed();
				}
				public void c(com.startapp.sdk.adsbase.b ad) {
					closeAction.adShowRunnable.controller.splashScreen.state =
							SplashScreen.State.DISPLAYED;
				}
				public void d(com.startapp.sdk.adsbase.b ad) {
					closeAction.adShowRunnable.controller.splashScreen.onAdNotDisplayed();
				}
			}
		}
		private SplashController controller;
		AdShowRunnable(SplashController controller) {
			this.controller = controller;
		}
	}
	Runnable adRunnable = new AdShowRunnable(this);

	public void applyOrientation() {
		splashScreen.start();
		int currentOrientation = activity.getResources().getConfiguration().orientation;

		// AUTO is resolved from the current configuration; any orientation other than landscape
		// resolves to PORTRAIT.
		if (splashConfig.getOrientation() == SplashConfig.Orientation.AUTO) {
			switch (currentOrientation) {
				case Configuration.ORIENTATION_LANDSCAPE:
					splashConfig.setOrientation(SplashConfig.Orientation.LANDSCAPE);
					break;
				case Configuration.ORIENTATION_PORTRAIT:
				default:
					splashConfig.setOrientation(SplashConfig.Orientation.PORTRAIT);
					break;
			}
		}

		// Lock the orientation from the splash config; if the screen has to rotate, wait before showing.
		boolean waitForUIChange = false;
		// Example: the config says PORTRAIT while the device is landscape, so waitForUIChange is
		// true and showRunnable is posted 100 ms later, giving the rotation time to apply.
		switch (splashConfig.getOrientation()) {
			case PORTRAIT:
				if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
					waitForUIChange = true;
				}
				OrientationLock.lockPortrait(activity);
				break;
			case LANDSCAPE:
				if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
					waitForUIChange = true;
				}
				OrientationLock.lockLandscape(activity);
				break;
			default:
				break;
		}
		if (waitForUIChange) {
			handler.postDelayed(showRunnable, 100);
		} else {
			handler.post(showRunnable);
		}
	}

	public void cancel() {
		// Only showRunnable is removed here; timers already posted by scheduleAdTimers stay
		// queued.
		handler.removeCallbacks(showRunnable);
		splashScreen.cancel();
	}

	boolean showView() {
		// An invalid config throws with the config's own message. false is returned only when no
		// view was produced, for example when splashContent is null.
		if (splashConfig.validate(activity)) {
			View view = null;

			if (usesDirectView()) {
				view = splashConfig.createLayout(activity);
			} else if (splashContent != null) {
				view = splashContent.getView();
			}

			if (view != null) {
				ViewGroup.LayoutParams layoutParams =
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT);
				activity.setContentView(view, layoutParams);
				return true;
			}
		} else {
			throw new IllegalArgumentException(splashConfig.getErrorMessage());
		}
		return false;
	}

	static class SplashAdLoader extends com.startapp.sdk.adsbase.k {

		public SplashAdLoader(Context context) {
			super(context);
			e_4 = com.startapp.sdk.adsbase.l0.b.a.INAPP_SPLASH;
		}

		@Override
		protected final com.startapp.sdk.adsbase.r.d_2 a(String tag, com.startapp.sdk.adsbase.l0.b.a adType) {
			return new com.startapp.sdk.adsbase.r.d_2();
		}
	}

	private com.startapp.sdk.adsbase.q.b adEventListener = new com.startapp.sdk.adsbase.q.b() {

		public void a(com.startapp.sdk.adsbase.b ad) {
			splashScreen.onAdReceived(adRunnable);
		}

		public void b(com.startapp.sdk.adsbase.b ad) {
			// Once a load timeout has nulled the loader, a late failure no longer closes the
			// screen.
			if (splashAdLoader != null) {
				splashScreen.close();
			}
		}
	};

	void loadAd() {
		splashAdLoader = new SplashAdLoader(
				activity.getApplicationContext());
		// The returned holder is kept so that both timers can pass it to SplashScreen.
		adHolder = splashAdLoader.b(placement, adEventListener);
	}

	void scheduleAdTimers() {
		handler.postDelayed(new Runnable() {
			public void run() {
				// When onLoadTimeout returns true, the loader and holder are dropped, which stops
				// a later close or failure callback from acting.
				if (splashScreen.onLoadTimeout(adRunnable, adHolder)) {
					splashAdLoader = null;
					adHolder = null;
				}
			}
		}, splashConfig.getMaxAdLoadTime());

		// minimum splash time reached:
		handler.postDelayed(new Runnable() {
			public void run() {
				splashScreen.onMinDisplayTimeReached(adRunnable, adHolder);
			}
		}, splashConfig.getMinSplashTime().getDuration());
	}

	void scheduleSkipTimer() {
		// FOR_EVER schedules nothing. Any other value fires after its duration and passes the
		// current loader, which may be null by then.
		if (splashConfig.getMaxAdDisplayTime() != SplashConfig.MaxAdDisplayTime.FOR_EVER) {
			handler.postDelayed(new Runnable() {
				public void run() {
					splashScreen.onMaxDisplayTimeReached(splashAdLoader);
				}
			}, splashConfig.getMaxAdDisplayTime().getDuration());
		}
	}
}
