/*
 * Holds the post object of a response; getPost returns it as read, or null if it is missing.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMPost;
import com.evbevia.beepme.data.network.BeepMeField;

import java.io.Serializable;

public class BMSaveUpdatePostResponse implements Serializable {

    @BeepMeField
    BMPost post;

    public BMPost getPost() {
        return post;
    }
}
