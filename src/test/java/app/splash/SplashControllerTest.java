/*
 * Drives SplashController under Robolectric against a local AdServer. Steps that depend on timing
 * advance the main looper clock with pass instead of sleeping, while waitForAd sleeps in real time
 * because the ad request runs on its own thread. Each case covers one path: the ad shown after the
 * minimum time, orientation, the HTML splash waiting for its bridge, closing without an ad, a bad
 * config, a failed setup, and the maximum display time.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.webkit.WebView;

import com.startapp.sdk.adsbase.i0.g_2;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.inapp.InAppAd;
import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class SplashControllerTest {

	private AdServer server;
	private Activity activity;

	@Before
	public void startServer() throws Exception {
		server = AdServer.start(0);
		System.setProperty(InAppAd.AD_SERVER_SETTING, server.getUrl());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private SplashController show(SplashConfig config) {
		// Each call builds a new Activity and replaces the field, so later assertions see the
		// latest splash.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		SplashController controller = new SplashController(activity, config, new com.startapp.sdk.adsbase.l0.b());
		controller.applyOrientation();
		// Runs whatever the constructor and applyOrientation posted.
		ShadowLooper.idleMainLooper();
		return controller;
	}

	private static void waitForAd(SplashController controller) throws InterruptedException {
		// Waits up to 500 × 10 ms of real time for adHolder to become ready.
		for (int i = 0; i < 500 && !controller.adHolder.isReady(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
	}

	private static void pass(long ms) {
		// Moves the looper clock forward by ms and runs every task that falls due in that time.
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	@Test
	public void showsSplashAdAfterMinimumTime() throws Exception {
		SplashController controller = show(new SplashConfig());
		assertNotNull(shadowOf(activity).getContentView());
		waitForAd(controller);
		// At 2999 ms the Activity is still open; the last millisecond reaches 3000, the ad shows,
		// and the Activity is finishing.
		pass(SplashConfig.MinSplashTime.REGULAR.getDuration() - 1);
		assertFalse(activity.isFinishing());
		pass(1);
		assertEquals(SplashScreen.State.DISPLAYED, controller.splashScreen.state);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void orientationIsResolvedAndLocked() {
		SplashConfig config = new SplashConfig();
		show(config);
		assertEquals(SplashConfig.Orientation.PORTRAIT, config.getOrientation());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertNotNull(shadowOf(activity).getContentView());

		config = new SplashConfig();
		config.setOrientation(SplashConfig.Orientation.LANDSCAPE);
		show(config);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		// In landscape, the content view is set only after 100 ms of looper time, not at once.
		assertNull(shadowOf(activity).getContentView());
		pass(100);
		assertNotNull(shadowOf(activity).getContentView());
	}

	@Test
	public void htmlSplashWaitsForItsBridge() throws Exception {
		SplashConfig config = new SplashConfig();
		config.setHtmlSplash(true);
		SplashController controller = show(config);
		waitForAd(controller);
		// Even after the whole minimum time, the HTML splash stays open until its bridge is
		// called.
		pass(SplashConfig.MinSplashTime.REGULAR.getDuration());
		assertFalse(activity.isFinishing());
		// Takes the bridge the WebView registered under BRIDGE_NAME and calls it the way the page
		// script would.
		SplashJsBridge bridge = (SplashJsBridge) shadowOf((WebView) controller.splashContent.getView())
				.getJavascriptInterface(SplashContent.BRIDGE_NAME);
		bridge.closeSplash();
		ShadowLooper.idleMainLooper();
		assertEquals(SplashScreen.State.DISPLAYED, controller.splashScreen.state);
		assertTrue(activity.isFinishing());

		final int[] runs = {0};
		bridge = new SplashJsBridge(activity, new Runnable() {
			public void run() {
				runs[0]++;
			}
		});
		// A second call to closeSplash on the same bridge does not run the runnable again.
		bridge.closeSplash();
		bridge.closeSplash();
		assertEquals(1, runs[0]);
	}

	@Test
	public void splashClosesWithoutAd() throws Exception {
		// A socket that is never accepted leaves the request unanswered, so the ad never arrives
		// and only the 10000 ms load limit closes the splash; splashAdLoader stays null because no
		// ad was shown.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			System.setProperty(InAppAd.AD_SERVER_SETTING, "http://localhost:" + silent.getLocalPort() + "/");
			SplashController controller = show(new SplashConfig());
			pass(SplashConfig.MinSplashTime.REGULAR.getDuration());
			assertFalse(activity.isFinishing());
			pass(new SplashConfig().getMaxAdLoadTime());
			assertTrue(activity.isFinishing());
			assertNull(controller.splashAdLoader);
		}

		// With the server stopped, the request fails quickly and the splash closes without waiting
		// for the load limit, so this part polls in real time.
		server.stop();
		System.setProperty(InAppAd.AD_SERVER_SETTING, server.getUrl());
		show(new SplashConfig());
		for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	public void invalidConfigThrowsItsMessage() {
		SplashConfig config = new SplashConfig();
		// An empty name with no custom layout fails validate; showView then throws with the same
		// message that getErrorMessage returns.
		config.setAppName("");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		try {
			new SplashController(activity, config, new com.startapp.sdk.adsbase.l0.b()).showView();
			fail();
		} catch (IllegalArgumentException e) {
			assertNotNull(config.getErrorMessage());
			assertEquals(config.getErrorMessage(), e.getMessage());
		}
	}

	@Test
	public void failedPreparationClosesAndReports() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A null config makes setup throw a NullPointerException, which ends up logged under
		// g_2.TAG, with the splash FAILED and the Activity finishing.
		SplashController controller = new SplashController(activity, null, new com.startapp.sdk.adsbase.l0.b());
		assertEquals(SplashScreen.State.FAILED, controller.splashScreen.state);
		assertTrue(activity.isFinishing());
		assertTrue(ShadowLog.getLogsForTag(g_2.TAG).get(0).throwable instanceof NullPointerException);
	}

	@Test
	public void maxDisplayTimeClosesShownAd() throws Exception {
		for (SplashConfig.MaxAdDisplayTime time : SplashConfig.MaxAdDisplayTime.values()) {
			SplashConfig config = new SplashConfig();
			config.setMaxAdDisplayTime(time);
			SplashController controller = show(config);
			waitForAd(controller);
			pass(SplashConfig.MinSplashTime.REGULAR.getDuration());
			assertEquals(SplashScreen.State.DISPLAYED, controller.splashScreen.state);
			// After a further 10000 ms, SHORT and LONG have closed the ad, while FOR_EVER keeps it
			// DISPLAYED.
			pass(SplashConfig.MaxAdDisplayTime.LONG.getDuration());
			assertEquals((time == SplashConfig.MaxAdDisplayTime.FOR_EVER) ? SplashScreen.State.DISPLAYED
					: SplashScreen.State.CLOSED, controller.splashScreen.state);
		}
	}
}
