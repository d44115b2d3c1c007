/*
 * Reads a PostBuilder in the constructor. Role, frequency, round trip, leaving time type and
 * privacy are always sent; price and seats are sent only for drivers, and the returning time type
 * only for round trips.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

import com.evbevia.beepme.model.entities.PostBuilder;

public class NewPostSubmitEvent extends BaseEvent {

    private PostBuilder mPostBuilder;

    public NewPostSubmitEvent(PostBuilder postBuilder) {
        super("New post submit");
        mPostBuilder = postBuilder;
        put("role", postBuilder.isDriver() ? "Driver" : "Passenger");
        // Enums are sent through name(), so a null frequency, time type or privacy makes the
        // constructor throw.
        put("frequency", postBuilder.getRideFrequency().name());
        put("round trip", postBuilder.hasReturningRide());
        put("going time type", postBuilder.getLeavingPost().getGeneralTimeTypeEnum().name());
        put("privacy", postBuilder.getPrivacyPolicy().name());
        if (postBuilder.isDriver()) {
            put("price", postBuilder.getFee());
            put("seats", postBuilder.getEmptySeatsNumber());
        }

        // The guard means getReturningPost is called only when the builder reports a returning
        // ride.
        if (postBuilder.hasReturningRide()) {
            put("returning time type", postBuilder.getReturningPost().getGeneralTimeTypeEnum().name());
        }
    }

    public NewPostSubmitEvent source(String value) {
        put("source", value);
        return this;
    }

}
