/*
 * Pairs a setting key with its value, read from and written to JSON under settingKey and
 * settingValue.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BMKeyValue implements Serializable {

    @BeepMeField
    @SerializedName("settingKey")
    public String key;

    @BeepMeField
    @SerializedName("settingValue")
    public String value;

    /**
     * Gson uses this no-arg form when it reads JSON, and both fields stay null until filled.
     */
    public BMKeyValue() {
    }

    public BMKeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static class List extends ArrayList<BMKeyValue> {}


    @Override
    public String toString() {
        // Prints the key in single quotes and the value unquoted; a null field appears as the text
        // null.
        return "BMBooster{" +
                "key='" + key + '\'' +
                ", value=" + value +
                '}';
    }
}
