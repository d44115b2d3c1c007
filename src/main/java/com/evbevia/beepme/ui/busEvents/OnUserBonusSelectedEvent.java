/*
 * Carries one UserBonus to bus listeners, stored as passed and named by the event's simple class
 * name.
 */
package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.UserBonus;

public class OnUserBonusSelectedEvent extends BaseEvent {

    private UserBonus bonus;

    public OnUserBonusSelectedEvent(UserBonus bonus) {
        super(OnUserBonusSelectedEvent.class.getSimpleName());
        this.bonus = bonus;
    }

    public UserBonus getBonus() {
        return bonus;
    }
}
