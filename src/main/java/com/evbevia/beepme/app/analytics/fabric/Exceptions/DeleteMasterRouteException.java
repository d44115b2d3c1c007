/*
 * Checked exception that holds only the caller's message and no cause.
 */
package com.evbevia.beepme.app.analytics.fabric.Exceptions;

public class DeleteMasterRouteException extends Exception {

	public DeleteMasterRouteException(String message) {
		super(message);
	}
}
