/*
 * Wraps one post; getBMPost passes null through, and NULL is a shared instance whose post starts
 * out null.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMPost;
import com.evbevia.beepme.data.network.BeepMeField;

import java.io.Serializable;

public class BMPostResponse implements Serializable {

    public static final BMPostResponse NULL = new BMPostResponse();

    @BeepMeField
    public BMPost post;

    public BMPost getBMPost() {
        return post;
    }

}
