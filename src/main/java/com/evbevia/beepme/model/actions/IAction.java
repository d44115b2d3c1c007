/*
 * Common contract for user actions, triggered by calling execute.
 */
package com.evbevia.beepme.model.actions;

public interface IAction {

    void execute();
}
