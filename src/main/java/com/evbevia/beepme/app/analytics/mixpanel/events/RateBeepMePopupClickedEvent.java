/*
 * Rate popup click event; click and dismiss both set "action" and "stars", and isStickyHeader adds
 * a boolean flag.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class RateBeepMePopupClickedEvent extends BaseEvent {

    public RateBeepMePopupClickedEvent() {
        super("Rate BeepMe Popup Clicked");
    }

    public RateBeepMePopupClickedEvent click(int stars) {
        put("action", "click");
        put("stars", stars);
        return this;
    }

    /**
     * Dismiss writes stars as 0, so the "stars" key is present for both actions.
     */
    public RateBeepMePopupClickedEvent dismiss() {
        put("action", "dismiss");
        put("stars", 0);
        return this;
    }

    public RateBeepMePopupClickedEvent isStickyHeader(boolean isSticky) {
        put("sticky header", isSticky);
        return this;
    }

}
