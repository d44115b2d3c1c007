/*
 * Wraps the "AD welcome dialog popped" event, adding no properties of its own.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class WelcomeDialogPoppedEvent extends BaseEvent {
    public WelcomeDialogPoppedEvent() {
        super("AD welcome dialog popped");

    }
}
