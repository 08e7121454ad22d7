/*
 * Tracks one splash's state for its controller, which feeds it timer and load events. Nothing here
 * sets DISPLAYED; the field is package-visible, and the tests find it DISPLAYED once the ad has
 * shown. Whether an ad has arrived is never stored here: onMinDisplayTimeReached and onLoadTimeout
 * ask adHolder each time, so an ad that arrives before the minimum time is still shown when that
 * time comes.
 */
package app.splash;

import android.app.Activity;

/**
 * A splash screen from its start to its close. The ad runnable runs once, when the ad is in and
 * the minimum splash time has passed; after a cancel or a close, events change nothing.
 */
final class SplashScreen {

	enum State {
		CREATED, LOADING, FAILED, DISPLAYED, CLOSED
	}

	State state = State.CREATED;
	private final Activity activity;
	private final SplashContent content;
	private boolean minTimeReached = false;
	private boolean adShowStarted = false;

	SplashScreen(Activity activity, SplashContent content) {
		this.activity = activity;
		this.content = content;
	}

	SplashScreen(Activity activity) {
		this(activity, null);
	}

	/**
	 * Only a CREATED splash starts, so a second call loads nothing again.
	 */
	void start() {
		if (state == State.CREATED) {
			state = State.LOADING;
			if (content != null) {
				content.load();
			}
		}
	}

	/**
	 * Sets CLOSED without finishing the Activity; after this, showAd, onLoadTimeout and close find
	 * a state that is not LOADING and do nothing.
	 */
	void cancel() {
		state = State.CLOSED;
	}

	/**
	 * The state stays FAILED through close; the failed-preparation test expects FAILED after the
	 * Activity finishes.
	 */
	void setLoadFailed() {
		state = State.FAILED;
	}

	/** Ends the splash: the Activity finishes. A failed splash stays marked failed. */
	void close() {
		if (state != State.CLOSED) {
			if (state != State.FAILED) {
				state = State.CLOSED;
			}
			// Runs on each close of a FAILED splash, since only CLOSED stops it.
			activity.finish();
		}
	}

	/** Without HTML content there is nothing to wait for, and the listener runs at once. */
	static void setCloseListener(SplashContent content, SplashCloseListener listener) {
		if (content == null) {
			listener.onSplashClose();
		} else {
			content.setCloseListener(listener);
		}
	}

	void onAdReceived(Runnable adRunnable) {
		// Before the minimum time, an arriving ad does nothing; onMinDisplayTimeReached shows it
		// later.
		if (minTimeReached) {
			showAd(adRunnable);
		}
	}

	void onMinDisplayTimeReached(Runnable adRunnable, com.startapp.sdk.adsbase.x.b adHolder) {
		minTimeReached = true;
		if (state == State.LOADING && adHolder.isReady()) {
			showAd(adRunnable);
		}
	}

	/** Returns true when it gave up on the ad and closed. */
	boolean onLoadTimeout(Runnable adRunnable, com.startapp.sdk.adsbase.x.b adHolder) {
		// Gives up only while still LOADING and without an ad; an ad that is ready when the
		// timeout fires leaves the splash open.
		if (state != State.LOADING || adHolder.isReady()) {
			return false;
		}
		close();
		return true;
	}

	void onMaxDisplayTimeReached(SplashController.SplashAdLoader splashAdLoader) {
		// A null loader is ignored, as is any state but DISPLAYED.
		if (state == State.DISPLAYED && splashAdLoader != null) {
			splashAdLoader.close();
		}
	}

	void onAdClosed() {
		// Sets CLOSED without calling finish.
		state = State.CLOSED;
	}

	void onAdNotDisplayed() {
		close();
	}

	private void showAd(Runnable adRunnable) {
		// Checks LOADING again, since a cancel can come between the event and this call.
		if (state == State.LOADING && !adShowStarted) {
			adShowStarted = true;
			adRunnable.run();
		}
	}
}
