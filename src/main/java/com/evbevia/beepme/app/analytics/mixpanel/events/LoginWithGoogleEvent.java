/*
 * Event named "login with google android" with no extra properties.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class LoginWithGoogleEvent extends BaseEvent {

    public LoginWithGoogleEvent() {
        super("login with google android");
    }

}
