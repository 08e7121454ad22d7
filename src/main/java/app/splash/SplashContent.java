/*
 * Builds the HTML splash page in a WebView with JavaScript on. The page's script closes the splash
 * by calling the bridge registered under BRIDGE_NAME. The bridge's callback moves to the UI thread
 * and sets closed there. notifyClosed runs both on that close and in setCloseListener, so the
 * listener hears the close whichever comes second.
 */
package app.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

/**
 * The HTML splash: a WebView that shows the app name, whose script closes the splash through a
 * SplashJsBridge.
 */
public final class SplashContent {

	/** The name that the splash's script calls the bridge by. */
	static final String BRIDGE_NAME = "SplashBridge";

	private final WebView webView;
	private final String appName;
	/**
	 * Once set to true it stays true.
	 */
	private boolean closed = false;
	private SplashCloseListener closeListener;

	SplashContent(final Activity activity, String appName) {
		this.appName = appName;
		webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		// The bridge is called on a background thread.
		webView.addJavascriptInterface(new SplashJsBridge(activity, new Runnable() {
			public void run() {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						closed = true;
						notifyClosed();
					}
				});
			}
		}), BRIDGE_NAME);
	}

	/** Loads the page, whose script closes the splash a second after it shows. */
	void load() {
		// htmlEncode keeps an app name such as A<B as text, so it cannot break or inject markup in
		// the page.
		webView.loadDataWithBaseURL(null, "<html><body><h1>" + TextUtils.htmlEncode(appName)
				+ "</h1><script>setTimeout(function() { " + BRIDGE_NAME
				+ ".closeSplash(); }, 1000);</script></body></html>", "text/html", "UTF-8", null);
	}

	public View getView() {
		return webView;
	}

	/** The listener hears the close, at once if the splash closed before. */
	void setCloseListener(SplashCloseListener listener) {
		// The listener is stored before the check, so a close that came earlier reaches it here.
		closeListener = listener;
		notifyClosed();
	}

	private void notifyClosed() {
		if (closed && closeListener != null) {
			closeListener.onSplashClose();
		}
	}
}
