/*
 * Turns JSON text into an object of a given class through one shared Gson, which Gson allows
 * because it is thread-safe.
 */
package app.common.json;

import com.google.gson.Gson;

/**
 * Reads objects from JSON.
 */
public final class JsonParser {

	private static final Gson GSON = new Gson();

	private JsonParser() {
	}

	public static <T> T fromJson(String json, Class<T> type) {
		return GSON.fromJson(json, type);
	}
}
