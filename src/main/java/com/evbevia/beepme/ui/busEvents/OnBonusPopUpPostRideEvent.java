package com.evbevia.beepme.ui.busEvents;

/**
 * Posted when the "post a recurring ride" bonus is chosen in the bonuses pop-up.
 */
public class OnBonusPopUpPostRideEvent extends BaseEvent {

    public OnBonusPopUpPostRideEvent() {
        super(OnBonusPopUpPostRideEvent.class.getSimpleName());
    }
}
