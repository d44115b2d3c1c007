package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * How many coins convert to what money in a country. conversionInt is the price as a number
 * (a Double, despite the name) and conversionStr its display text.
 */
public class BMCoinConversion implements Serializable {

    @BeepMeField
    @SerializedName("id")
    public Long id;

    @BeepMeField
    @SerializedName("coins")
    public Integer coins;

    @BeepMeField
    @SerializedName("conversion_int")
    public Double conversionInt;

    @BeepMeField
    @SerializedName("conversion_str")
    public String conversionStr;

    @BeepMeField
    @SerializedName("currency")
    public String currency;

    @BeepMeField
    @SerializedName("country")
    public String country;

    @BeepMeField
    @SerializedName("discount_percent")
    public Integer discountPercent;

    public static class List extends ArrayList<BMCoinConversion> {
    }
}
