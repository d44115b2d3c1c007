/*
 * Carries one first-degree Facebook connection as Gson reads it from the server, renaming the JSON
 * keys text and path to name and profileUri.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Bean (main fields parsed from BeepMe server response with Gson)
 */
public class BMFbFirstDegree implements Serializable {

    @BeepMeField
    @SerializedName("uid")
    public String uid;

    @BeepMeField
    @SerializedName("text")
    public String name;

    @BeepMeField
    @SerializedName("path")
    public String profileUri;

    @BeepMeField
    @SerializedName("photo")
    public String photo;

    @BeepMeField
    @SerializedName("action")
    public String action;

    /**
     * Keyed by the JSON object's own keys under paths, and separate from the single profileUri
     * string.
     */
    @BeepMeField
    @SerializedName("paths")
    public Map<String,String> path;

    public static class List extends ArrayList<BMFbFirstDegree> {}
}
