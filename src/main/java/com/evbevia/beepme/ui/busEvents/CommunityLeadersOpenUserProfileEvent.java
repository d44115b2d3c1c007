package com.evbevia.beepme.ui.busEvents;

/**
 * Asks the community leaders dialog to open a leader's profile, by user id, with the tapped row
 * as the source.
 */
public class CommunityLeadersOpenUserProfileEvent extends BaseEvent {

    private final String userId;
    private final String source;

    public CommunityLeadersOpenUserProfileEvent(String userId, String source) {
        super(CommunityLeadersOpenUserProfileEvent.class.getSimpleName());
        this.userId = userId;
        this.source = source;
    }

    public String getUserId() {
        return userId;
    }

    public String getSource() {
        return source;
    }
}
