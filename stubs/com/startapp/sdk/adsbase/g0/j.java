package com.startapp.sdk.adsbase.g0;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.common.SdkException;

/**
 * Stand-in for the outside SDK's plain request JSON, on Gson.
 */
public class j implements l {

	private static final Gson GSON = new Gson();
	private final JsonObject json = new JsonObject();

	public void a(String key, Object value, boolean required) throws SdkException {
		if (value != null) {
			json.add(key, GSON.toJsonTree(value));
		} else if (required) {
			throw new SdkException("Missing required value: " + key);
		}
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
