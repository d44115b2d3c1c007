/*
 * Event for a bonus tip click, with chained setters for the A/B test type and whether the sticky
 * header was used.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class BonusPopUpTipClickedEvent extends BaseEvent {
    public BonusPopUpTipClickedEvent() {
        super("bonus tip clicked");
    }

    public BonusPopUpTipClickedEvent abTest(String abTest) {
        put("ab-test type", abTest);
        return this;
    }

    public BonusPopUpTipClickedEvent isStickyHeader(boolean sticky) {
        put("sticky header", sticky);
        return this;
    }
}
