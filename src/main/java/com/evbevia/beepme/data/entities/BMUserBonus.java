/*
 * Holds one bonus record from the server as plain fields with no logic. Fields without
 * SerializedName, such as points, karma, coins and clicks, bind to JSON keys spelled exactly like
 * the field.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * User's bonus from a bonus campaign.
 * All the properties of this class are working "synchronized" with BeepMe server named by their names.
 */
public class BMUserBonus implements Serializable {
    /**
     * All fields are boxed types, so any key the server omits leaves null rather than 0 or false;
     * readers must check for null before unboxing.
     */
    @BeepMeField               public Long id;
    @BeepMeField               public Integer points;
    @BeepMeField               public Integer karma;
    @BeepMeField               public Integer coins;
    @BeepMeField               public Integer clicks;
    @BeepMeField               public String translation;
    @BeepMeField               public Integer version;
    /**
     * The annotated fields below have Java names that differ from their keys; for example, the
     * JSON key is_immediately fills isImmediatly.
     */
    @BeepMeField @SerializedName("bonus_order")        public Integer bonusOrder;
    @BeepMeField @SerializedName("num_of_times")       public Integer numOfTimes;
    @BeepMeField @SerializedName("max_num_of_times")   public Integer maxNumOfTimes;
    @BeepMeField @SerializedName("is_immediately")     public Boolean isImmediatly;
    @BeepMeField @SerializedName("is_visible")         public Boolean isVisible;
    @BeepMeField @SerializedName("is_popup_visible")   public Boolean isPopUpVisible;
    @BeepMeField @SerializedName("hours_interval")     public Integer hoursInterval;
    @BeepMeField @SerializedName("bonus_name")         public String bonusName;

    /**
     * Concrete list type whose element type is fixed to BMUserBonus.
     */
    public static class List extends ArrayList<BMUserBonus> { }
}
