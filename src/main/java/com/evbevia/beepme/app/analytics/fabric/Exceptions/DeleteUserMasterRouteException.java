/*
 * Checked exception that carries only a message from the caller and no cause.
 */
package com.evbevia.beepme.app.analytics.fabric.Exceptions;

public class DeleteUserMasterRouteException extends Exception {

	public DeleteUserMasterRouteException(String message) {
		super(message);
	}
}
