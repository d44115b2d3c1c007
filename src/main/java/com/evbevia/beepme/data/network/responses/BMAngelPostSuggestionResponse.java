/*
 * Response carrying one suggested angel post read from the angel_post key. The field is public and
 * has no getter.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMAngelPost;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMAngelPostSuggestionResponse implements Serializable {
    @BeepMeField
    @SerializedName("angel_post")
    public BMAngelPost angelPost;
}
