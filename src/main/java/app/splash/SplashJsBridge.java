package app.splash;

import android.content.Context;
import android.webkit.JavascriptInterface;

/**
 * JsBridge to allow javascript in the Html to call app functions
 */
public final class SplashJsBridge {

	private boolean closed = false;
	private Runnable onClose = null;

	public SplashJsBridge(Context context, Runnable onClose) {
		this.onClose = onClose;
	}

	/**
	 * Will notify that the splash was closed
	 * only the first call has an effect!
	 */
	@JavascriptInterface
	public final void closeSplash() {
		// JavaScript may call this repeatedly, so the flag makes onClose run at most once.
		if (closed) {
			return;
		}
		closed = true;
		onClose.run();
	}
}
