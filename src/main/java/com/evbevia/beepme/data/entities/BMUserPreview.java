/*
 * Holds a user's id, Facebook id and image URL; no field has @BeepMeField, so the shown builders'
 * Gson skips them all when serializing.
 */
package com.evbevia.beepme.data.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BMUserPreview implements Serializable {

  @SerializedName("fb_id")
  public String fbId;

  public String id;

  @SerializedName("image_url")
  public String imageUrl;

  public static class List extends ArrayList<BMUserPreview> { }
}
