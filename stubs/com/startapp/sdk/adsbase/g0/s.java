package com.startapp.sdk.adsbase.g0;

/**
 * Stand-in for the outside SDK's text and feature helpers.
 */
public final class s {

	/** The setting (a system property) that holds the enabled feature bits. */
	public static final String FEATURES_SETTING = "app.features";

	/**
	 * Returns the text between the first start marker and the next end marker, or null.
	 */
	public static String a(String text, String start, String end) {
		int from = text.indexOf(start);
		if (from < 0) {
			return null;
		}
		from += start.length();
		int to = text.indexOf(end, from);
		return (to < 0) ? null : text.substring(from, to);
	}

	/**
	 * Whether any of the given feature bits is enabled.
	 */
	public static boolean a(long feature) {
		return (Long.getLong(FEATURES_SETTING, 0L) & feature) != 0;
	}
}
