/*
 * Holds a video's VideoSize, fixed at construction; the size may be null.
 */
package app.overlay.video.model;

/**
 * The configuration of an ad's video.
 */
public final class VideoConfig {

	private VideoInfo.VideoSize videoSize;

	public VideoConfig(VideoInfo.VideoSize videoSize) {
		this.videoSize = videoSize;
	}

	public VideoInfo.VideoSize getVideoSize() {
		return videoSize;
	}
}
