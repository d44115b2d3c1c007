/*
 * Event named "landing page android show" with no properties of its own.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class LandingPageShowEvent extends BaseEvent {

    public LandingPageShowEvent(){
        super("landing page android show");
    }
}
