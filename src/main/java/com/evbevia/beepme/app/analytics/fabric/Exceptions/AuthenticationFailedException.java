/*
 * Checked exception that always has the message "Authentication failed" and wraps the given cause.
 */
package com.evbevia.beepme.app.analytics.fabric.Exceptions;

public class AuthenticationFailedException extends Exception {
	public AuthenticationFailedException(Throwable cause) {
		super("Authentication failed", cause);
	}
}
