/*
 * Event named "Rate BeepMe Popup Showed" with no extra properties.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class RateBeepMePopupShowedEvent extends BaseEvent {

    public RateBeepMePopupShowedEvent() {
        super("Rate BeepMe Popup Showed");
    }
}
