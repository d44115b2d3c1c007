/*
 * Checked exception that holds only the caller's message and no cause.
 */
package com.evbevia.beepme.app.analytics.fabric.Exceptions;

public class DownloadPostFailureException extends Exception {
	public DownloadPostFailureException(String message) {
		super(message);
	}
}
