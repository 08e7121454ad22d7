/*
 * Pairs an overlay ad's VideoConfig with its autoPlay flag. Both are set once in the constructor
 * and only read afterwards.
 */
package app.overlay;

import app.overlay.video.model.VideoConfig;

/**
 * The video of an overlay ad.
 */
public final class VideoData {

	private VideoConfig videoConfig;
	private boolean autoPlay;

	public VideoData(VideoConfig videoConfig, boolean autoPlay) {
		this.videoConfig = videoConfig;
		this.autoPlay = autoPlay;
	}

	public VideoConfig getVideoConfig() {
		return videoConfig;
	}

	public boolean isAutoPlay() {
		return autoPlay;
	}
}
