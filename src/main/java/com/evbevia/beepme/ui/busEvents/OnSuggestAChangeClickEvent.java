/*
 * Carries an int change code that the three predicates test by exact equality: 1 gives isPickup, 2
 * isDropOff and 3 isPayment, while any other value makes all three false.
 */
package com.evbevia.beepme.ui.busEvents;

public class OnSuggestAChangeClickEvent extends BaseEvent {

    private int changeType;

    public OnSuggestAChangeClickEvent(int changeType) {
        super(OnSuggestAChangeClickEvent.class.getSimpleName());
        this.changeType = changeType;
    }

    public boolean isPickup() {
        return changeType == 1;
    }

    public boolean isDropOff() {
        return changeType == 2;
    }

    public boolean isPayment() {
        return changeType == 3;
    }
}
