package app.overlay;

import android.content.Context;

import com.startapp.sdk.adsbase.g0.s;

import app.base.BaseOverlayAd;
import app.common.json.JsonParser;
import app.overlay.video.model.VideoConfig;
import app.overlay.video.model.VideoInfo.VideoSize;
import app.splash.SplashConfig;

/**
 * Represents an Overlay Request
 *
 */

public class OverlayAd extends BaseOverlayAd {

	public OverlayAd(Context context) {
		super(context, com.startapp.sdk.adsbase.l0.b.a.INAPP_OVERLAY);
	}

	private VideoData videoData = null;

	@Override
	protected final boolean hasVideo() {
		// True from setVideoConfig or a matching setHtml until clearVideoData is called.
		return (videoData != null);
	}

	public final VideoData getVideoData() {
		return videoData;
	}

	public final void clearVideoData() {
		videoData = null;
	}

	/**
	 * Loads an Overlay ad for the given placement.
	 * 
	 * @param placement
	 *            - the placement to load the ad for.
	 * @param adListener
	 *            - listener notified about the load result.
	 */
	@Override
	protected final void loadAds(com.startapp.sdk.adsbase.l0.b placement, com.startapp.sdk.adsbase.q.d_2 adListener) {
		new InAppOverlayAd(context, this, placement, adListener).load();
	}

	/**
	 * Set a new VideoConfig.
	 * This will change orientation
	 * @param videoConfig - new videoConfig
	 * @param autoPlay - autoPlay
	 */
	public final void setVideoConfig(VideoConfig videoConfig, boolean autoPlay) {
		// A null config leaves both the video data and the orientation unchanged.
		if (videoConfig != null) {
			videoData = new VideoData(videoConfig, autoPlay);
			VideoSize videoSize = videoConfig.getVideoSize();
			if (videoSize != null) {
				// Only a wider-than-tall video gives landscape, so a square one such as 720x720
				// gives portrait. A null size keeps the current orientation.
				if (videoSize.getWidth() > videoSize.getHeight()) {
					setOrientation(SplashConfig.Orientation.LANDSCAPE);
				} else {
					setOrientation(SplashConfig.Orientation.PORTRAIT);
				}
			}
		}
	}

	private static final String VIDEO_JSON_PLACEHOLDER = "@videoJson@";

	@Override
	public final void setHtml(String adm) {
		super.setHtml(adm);
		String videoJson = s.a(adm, VIDEO_JSON_PLACEHOLDER,
				VIDEO_JSON_PLACEHOLDER);
		// When no video JSON is found, earlier video data is kept rather than cleared.
		if (videoJson != null) {
			videoData = JsonParser.fromJson(videoJson, VideoData.class);
		}
	}
}
