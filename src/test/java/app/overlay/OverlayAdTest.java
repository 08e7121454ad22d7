/*
 * Checks OverlayAd loading against a local AdServer, the JSON that OverlayAdRequest builds for
 * each ad mode, and how video configuration sets the orientation and outlives later HTML. Results
 * are counted through the listener, and the main looper is idled so the posted result callbacks
 * run.
 */
package app.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.startapp.sdk.adsbase.b.d_2;
import com.startapp.sdk.adsbase.g0.s;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.inapp.InAppAd;
import app.overlay.video.model.VideoConfig;
import app.overlay.video.model.VideoInfo.VideoSize;
import app.splash.SplashConfig.Orientation;
import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class OverlayAdTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * JUnit builds a new instance for each test, so the placement and counters start fresh every
	 * time.
	 */
	private final com.startapp.sdk.adsbase.l0.b placement = new com.startapp.sdk.adsbase.l0.b();
	private AdServer server;
	private int received = 0;
	private int failed = 0;

	@Before
	public void startServer() throws Exception {
		server = AdServer.start(0);
		System.setProperty(InAppAd.AD_SERVER_SETTING, server.getUrl());
	}

	@After
	public void stopServer() {
		server.stop();
		// System properties outlive a test, and the eligibility test sets this one, so it is
		// cleared here for the tests that follow.
		System.clearProperty(s.FEATURES_SETTING);
	}

	private OverlayAd load() throws InterruptedException {
		OverlayAd ad = new OverlayAd(context);
		ad.load(placement, new com.startapp.sdk.adsbase.q.b() {
			public void a(com.startapp.sdk.adsbase.b ad) {
				received++;
			}

			public void b(com.startapp.sdk.adsbase.b ad) {
				failed++;
			}
		});
		// Polls for up to 500 × 10 ms of real time, since the request runs on its own thread.
		for (int i = 0; i < 500 && received + failed == 0; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		return ad;
	}

	@Test
	public void loadsAdWithItsVideo() throws Exception {
		// With REWARDED_VIDEO, the answer's HTML names INAPP_OVERLAY, the type InAppOverlayAd
		// sends, and brings a 720 by 1280 video.
		placement.setAdMode(d_2.REWARDED_VIDEO);
		OverlayAd ad = load();
		assertEquals(1, received);
		assertEquals(0, failed);
		assertTrue(ad.getHtml().contains("INAPP_OVERLAY"));
		assertEquals(720, ad.getVideoData().getVideoConfig().getVideoSize().getWidth());
		assertEquals(1280, ad.getVideoData().getVideoConfig().getVideoSize().getHeight());
	}

	@Test
	public void failedLoadTellsListenerOnce() throws Exception {
		// With the server stopped, the POST fails, post returns null, and InAppAd reports a
		// failure.
		server.stop();
		OverlayAd ad = load();
		// The extra 100 ms and idle give a second callback time to show up; failed must still be
		// 1.
		Thread.sleep(100);
		ShadowLooper.idleMainLooper();
		assertEquals(0, received);
		assertEquals(1, failed);
		assertNull(ad.getVideoData());
	}

	private String request(d_2 adMode) throws Exception {
		placement.setAdMode(adMode);
		OverlayAdRequest request = new OverlayAdRequest();
		// Builds the request directly, without going over the network.
		request.a(context, placement, com.startapp.sdk.adsbase.l0.b.a.INAPP_OVERLAY, null);
		return request.a().toString();
	}

	@Test
	public void requestAsksForTheAdModesVideo() throws Exception {
		// The ad mode sets the request: NON_VIDEO disables video, VIDEO_NO_VAST forces non-VAST
		// video, and both video modes force video, with REWARDED_VIDEO alone asking for the
		// REWARDED video mode.
		assertTrue(request(d_2.NON_VIDEO).contains("\"video\":\"DISABLED\",\"videoMode\":\"INTERSTITIAL\""));
		assertTrue(request(d_2.VIDEO_NO_VAST).contains("\"video\":\"FORCED_NONVAST\",\"videoMode\":\"INTERSTITIAL\""));
		assertTrue(request(d_2.REWARDED_VIDEO).contains("\"video\":\"FORCED\",\"videoMode\":\"REWARDED\""));
		assertTrue(request(d_2.VIDEO).contains("\"video\":\"FORCED\",\"videoMode\":\"INTERSTITIAL\""));
	}

	@Test
	public void requestWithoutAdModeFollowsEligibility() throws Exception {
		// Without an ad mode, the request asks for FORCED video by default, ENABLED video once
		// FEATURES_SETTING is "2", and DISABLED video once there is no active network.
		assertTrue(request(null).contains("\"video\":\"FORCED\""));
		System.setProperty(s.FEATURES_SETTING, "2");
		assertTrue(request(null).contains("\"video\":\"ENABLED\""));
		// A null active network makes VideoEligibility return NO_NETWORK.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertTrue(request(null).contains("\"video\":\"DISABLED\""));
	}

	@Test
	public void videoConfigSetsOrientation() {
		OverlayAd ad = new OverlayAd(context);
		// 1280 by 720 gives LANDSCAPE, while the square 720 by 720 and a null size both give
		// PORTRAIT.
		ad.setVideoConfig(new VideoConfig(new VideoSize(1280, 720)), true);
		assertEquals(Orientation.LANDSCAPE, ad.getOrientation());
		ad.setVideoConfig(new VideoConfig(new VideoSize(720, 720)), true);
		assertEquals(Orientation.PORTRAIT, ad.getOrientation());
		ad.setVideoConfig(new VideoConfig(null), false);
		assertEquals(Orientation.PORTRAIT, ad.getOrientation());
		VideoData videoData = ad.getVideoData();
		// A null config leaves the earlier VideoData in place, the very same object.
		ad.setVideoConfig(null, true);
		assertSame(videoData, ad.getVideoData());
	}

	@Test
	public void htmlWithoutVideoKeepsEarlierData() {
		OverlayAd ad = new OverlayAd(context);
		// The video JSON between the @videoJson@ markers sets the video data; later HTML without
		// the markers keeps it, and only clearVideoData removes it.
		ad.setHtml("@videoJson@{\"videoConfig\":{\"videoSize\":{\"width\":1,\"height\":2}}}@videoJson@");
		VideoData videoData = ad.getVideoData();
		ad.setHtml("<html></html>");
		assertSame(videoData, ad.getVideoData());
		ad.clearVideoData();
		assertNull(ad.getVideoData());
	}
}
