/*
 * Checked exception that holds only the caller's message and no cause.
 */
package com.evbevia.beepme.app.analytics.fabric.Exceptions;

public class PublishToFacebookErrorException extends Exception {

	public PublishToFacebookErrorException(String message) {
		super(message);
	}
}
