/*
 * Reports a phone verification outcome as a verified flag, a UserBonus and a Throwable.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.UserBonus;

public class PhoneVerifiedEvent extends BaseEvent {

    private boolean verified;
    private UserBonus bonus;
    private Throwable error;

    /**
     * Stores all three values as passed without checking them against each other, so listeners
     * receive whatever combination the caller chose, including a null bonus or error.
     */
    public PhoneVerifiedEvent(boolean verified, UserBonus bonus, Throwable error) {
        super(PhoneVerifiedEvent.class.getSimpleName());
        this.bonus = bonus;
        this.verified = verified;
        this.error = error;
    }

    public UserBonus getBonus() {
        return bonus;
    }

    public boolean isVerified() {
        return verified;
    }

    public Throwable getError() {
        return error;
    }
}
