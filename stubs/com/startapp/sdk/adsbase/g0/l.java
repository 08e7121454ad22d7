package com.startapp.sdk.adsbase.g0;

import app.common.SdkException;

/**
 * Stand-in for the outside SDK's request JSON; its text is what is sent.
 */
public interface l {

	/**
	 * Puts a non-null value, an enum by its name.
	 *
	 * @throws SdkException when a required value is missing.
	 */
	void a(String key, Object value, boolean required) throws SdkException;
}
