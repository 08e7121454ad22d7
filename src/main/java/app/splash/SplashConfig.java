/*
 * Holds what the splash needs: its orientation, its display and load times, and whether it uses
 * the built-in layout, the caller's layout or HTML content. validate and the built-in layout read
 * the app name and icon that prepare fills, so prepare comes first unless the caller set the name
 * and can do without an icon. validate records why it failed in errorMessage, which the caller can
 * then read. Orientation starts as AUTO, and the SplashControllerTest shows the controller
 * resolving it to PORTRAIT.
 */
package app.splash;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The splash screen's configuration.
 */
public final class SplashConfig {

	public enum Orientation {
		PORTRAIT, LANDSCAPE, AUTO
	}

	/** The least time the splash shows. */
	public enum MinSplashTime {
		/**
		 * Durations are in milliseconds, the unit the tests use when they advance the looper
		 * clock.
		 */
		REGULAR(3000), SHORT(2000), LONG(5000);

		private final long duration;

		MinSplashTime(long duration) {
			this.duration = duration;
		}

		public long getDuration() {
			return duration;
		}
	}

	/** The most time a shown splash ad stays; FOR_EVER has no limit. */
	public enum MaxAdDisplayTime {
		/**
		 * -1 marks no limit; in the test that waits the LONG 10000 ms, a FOR_EVER splash is still
		 * displayed.
		 */
		SHORT(5000), LONG(10000), FOR_EVER(-1);

		private final long duration;

		MaxAdDisplayTime(long duration) {
			this.duration = duration;
		}

		public long getDuration() {
			return duration;
		}
	}

	/**
	 * Counted in milliseconds; in the tests, a server that never answers keeps the splash open
	 * past the 3000 ms minimum, and the splash closes once this 10000 ms has passed too.
	 */
	private static final long MAX_AD_LOAD_TIME = 10000;

	private Orientation orientation = Orientation.AUTO;
	private MaxAdDisplayTime maxAdDisplayTime = MaxAdDisplayTime.SHORT;
	private boolean htmlSplash = false;
	/**
	 * 0 means no layout, since Android never gives a resource id of 0.
	 */
	private int customScreen = 0;
	private String appName;
	private Drawable appIcon;
	private String errorMessage;

	/**
	 * Fills the app name, when the caller left it unset, and the icon from the app.
	 */
	public void prepare(Activity activity) {
		ApplicationInfo app = activity.getApplicationInfo();
		// Only null is filled in, so an empty name set by the caller stays empty and validate then
		// fails.
		if (appName == null) {
			appName = app.loadLabel(activity.getPackageManager()).toString();
		}
		// The icon is loaded again on every call, even when the caller set the name.
		appIcon = app.loadIcon(activity.getPackageManager());
	}

	/**
	 * Returns false, with the error message set, when the splash can't be shown.
	 */
	public boolean validate(Activity activity) {
		// A caller's layout never shows appName, so an empty name only matters for the built-in
		// splash.
		if (!isUserDefinedSplash() && TextUtils.isEmpty(appName)) {
			errorMessage = "The splash's app name is empty";
			return false;
		}
		return true;
	}

	/**
	 * The caller's layout, or the built-in splash: the app's icon above its name.
	 */
	public View createLayout(Activity activity) {
		if (isUserDefinedSplash()) {
			// With a null root, the layout_ attributes of the layout's root are not applied.
			return LayoutInflater.from(activity).inflate(customScreen, null);
		}
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		ImageView icon = new ImageView(activity);
		// If prepare never ran, appIcon is null and the ImageView stays empty.
		icon.setImageDrawable(appIcon);
		layout.addView(icon);
		TextView name = new TextView(activity);
		name.setText(appName);
		layout.addView(name);
		return layout;
	}

	public SplashContent createSplashContent(Activity activity) {
		return new SplashContent(activity, appName);
	}

	public boolean isHtmlSplash() {
		return htmlSplash;
	}

	public void setHtmlSplash(boolean htmlSplash) {
		this.htmlSplash = htmlSplash;
	}

	/** Whether the caller named its own layout. */
	public boolean isUserDefinedSplash() {
		return customScreen != 0;
	}

	/** Sets the caller's own layout. */
	public void setCustomScreen(int layoutId) {
		this.customScreen = layoutId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public Orientation getOrientation() {
		return orientation;
	}

	public void setOrientation(Orientation orientation) {
		this.orientation = orientation;
	}

	public MinSplashTime getMinSplashTime() {
		// Always REGULAR (3000 ms); there is no setter.
		return MinSplashTime.REGULAR;
	}

	public MaxAdDisplayTime getMaxAdDisplayTime() {
		return maxAdDisplayTime;
	}

	public void setMaxAdDisplayTime(MaxAdDisplayTime maxAdDisplayTime) {
		this.maxAdDisplayTime = maxAdDisplayTime;
	}

	/** In ms. */
	public long getMaxAdLoadTime() {
		return MAX_AD_LOAD_TIME;
	}
}
