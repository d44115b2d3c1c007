package com.evbevia.beepme.ui.busEvents;

/**
 * Carries the id of the angel match (post) that was tapped.
 */
public class OnAngelMatchClickedEvent extends BaseEvent {

    private final String matchId;

    public OnAngelMatchClickedEvent(String matchId) {
        super(OnAngelMatchClickedEvent.class.getSimpleName());
        this.matchId = matchId;
    }

    public String getMatchId() {
        return matchId;
    }
}
