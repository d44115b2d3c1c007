/*
 * Event named "login with facebook android" with no extra properties.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class LoginWithFacebookEvent extends BaseEvent {

    public LoginWithFacebookEvent() {
        super("login with facebook android");
    }

}
