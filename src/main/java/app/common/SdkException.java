/*
 * A checked exception; InAppAd.load catches it and reports a failed load.
 */
package app.common;

/**
 * Thrown when an ad request can't be built.
 */
public class SdkException extends Exception {

	public SdkException(String message) {
		super(message);
	}
}
