/*
 * Groups video model types; VideoSize keeps a width and height fixed at construction, with no
 * check on their range.
 */
package app.overlay.video.model;

/**
 * Video information.
 */
public final class VideoInfo {

	/**
	 * A video's size in pixels.
	 */
	public static final class VideoSize {

		private int width;
		private int height;

		public VideoSize(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}
	}
}
