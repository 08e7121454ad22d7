/*
 * Runs ExampleActivity under Robolectric against a local AdServer and prints the outcome instead
 * of asserting it. The property must be set before the Activity is built, because InAppAd reads it
 * for each request.
 */
package app.example;

import android.content.pm.ActivityInfo;

import com.startapp.sdk.adsbase.i0.g_2;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.inapp.InAppAd;
import app.overlay.video.model.VideoInfo.VideoSize;
import standin.AdServer;

/**
 * Runs ExampleActivity against the stand-in ad server and prints what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {

	@Test
	public void run() throws Exception {
		AdServer server = AdServer.start(0);
		System.setProperty(InAppAd.AD_SERVER_SETTING, server.getUrl());
		try {
			ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
			// The ads load off the main thread; the splash's timers run on the main looper's clock.
			for (int i = 0; i < 500 && activity.overlayResult.equals("pending"); i++) {
				Thread.sleep(10);
				ShadowLooper.idleMainLooper();
			}
			// Each step moves the looper clock by 100 ms, up to 200 steps (20 s), which covers the
			// 3000 ms minimum plus the 10000 ms load limit.
			for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
				Thread.sleep(10);
				ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			}
			System.out.println("Overlay ad: " + activity.overlayResult);
			System.out.println("Overlay ad has video: " + (activity.overlayAd.getVideoData() != null));
			if (activity.overlayAd.getVideoData() != null) {
				VideoSize size = activity.overlayAd.getVideoData().getVideoConfig().getVideoSize();
				System.out.println("Overlay video size: " + size.getWidth() + "x" + size.getHeight());
			}
			// Any orientation other than landscape, including none requested, prints as portrait.
			System.out.println("Splash orientation requested: "
					+ ((activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
							? "landscape" : "portrait"));
			boolean shown = false;
			// The splash ad counts as shown if any message under g_2.TAG starts with "Shown".
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(g_2.TAG)) {
				shown |= item.msg.startsWith("Shown");
			}
			System.out.println("Splash ad shown: " + shown);
			System.out.println("Activity finished: " + activity.isFinishing());
		} finally {
			// Stopped even when the run throws, so its port is freed.
			server.stop();
		}
	}
}
