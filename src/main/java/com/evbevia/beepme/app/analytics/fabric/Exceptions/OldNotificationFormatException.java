/*
 * Checked exception that carries only a message from the caller and no cause.
 */
package com.evbevia.beepme.app.analytics.fabric.Exceptions;

public class OldNotificationFormatException extends Exception {
	public OldNotificationFormatException(String message) {
		super(message);
	}
}
