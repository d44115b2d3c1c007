/*
 * Response holding a friend relation status string, which the checks upper-case before comparing
 * it to the three status words.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.network.BeepMeField;

import java.io.Serializable;
import java.util.Locale;

public class BMFriendResponse implements Serializable {

    @BeepMeField
    String status;

    /**
     * Needs a non-null status: with a null status, each of the three checks throws
     * NullPointerException.
     */
    public boolean isRequested(){
        return status.toUpperCase().equals("REQUESTED");
    }

    public boolean isConfirmed(){
        return status.toUpperCase(Locale.ROOT).equals("CONFIRMED");
    }

    public boolean isRevoked(){
        return status.toUpperCase().equals("REVOKED");
    }
}
