/*
 * Bus event carrying a star count for rating a partner, named by its simple class name.
 */
package com.evbevia.beepme.ui.busEvents;

public class OnClickRatePartnerEvent extends BaseEvent {

    private final int starCount;

    public OnClickRatePartnerEvent(int starCount) {
        super(OnClickRatePartnerEvent.class.getSimpleName());
        this.starCount = starCount;
    }

    public int getStarCount() {
        return starCount;
    }

    /**
     * Prints the count under the label numOfStars; for example, starCount 4 gives
     * OnClickRatePartnerEvent{numOfStars=4}.
     */
    @Override
    public String toString() {
        return "OnClickRatePartnerEvent{" +
                "numOfStars=" + starCount +
                '}';
    }
}
