/*
 * Holds the counter list read from the "scores" key of a reply.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMUserActionCounter;
import com.evbevia.beepme.data.network.BeepMeField;
import com.evbevia.beepme.model.entities.UserScore;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMUserScoreResponse implements Serializable {

    @BeepMeField
    @SerializedName("scores")
    public BMUserActionCounter.List userScores;

    /**
     * Builds a new default UserScore on each call. The userScores list read from the reply is not
     * passed into it.
     */
    public UserScore getUserScore() {
        return new UserScore();
    }
}
