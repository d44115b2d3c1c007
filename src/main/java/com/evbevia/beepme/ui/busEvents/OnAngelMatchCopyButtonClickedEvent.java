package com.evbevia.beepme.ui.busEvents;

import com.evbevia.beepme.model.entities.database.Match;

/**
 * Carries the angel match whose copy button was tapped.
 */
public class OnAngelMatchCopyButtonClickedEvent extends BaseEvent {

    private final Match match;

    public OnAngelMatchCopyButtonClickedEvent(Match match) {
        super(OnAngelMatchCopyButtonClickedEvent.class.getSimpleName());
        this.match = match;
    }

    public Match getMatch() {
        return match;
    }
}
