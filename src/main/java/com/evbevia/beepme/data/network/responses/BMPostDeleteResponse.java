/*
 * Holds the post object of a response in a field with no getter.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMPost;
import com.evbevia.beepme.data.network.BeepMeField;

public class BMPostDeleteResponse {

    @BeepMeField
    BMPost post;

}
