/*
 * Holds one localized string: the item key it translates, the text and its locale, plus a numeric
 * id. equals and hashCode cover all four fields, so the same key in two locales gives two distinct
 * values.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BMItemTranslation implements Serializable {

    @BeepMeField
    @SerializedName("id")
    public Long id;

    @BeepMeField
    @SerializedName("item_key")
    public String itemKey;

    @BeepMeField
    @SerializedName("translation")
    public String translation;

    @BeepMeField
    @SerializedName("locale")
    public String locale;

    public static class List extends ArrayList<BMItemTranslation> {}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class check; null and other types return false.
        if (o == null || getClass() != o.getClass()) return false;

        BMItemTranslation that = (BMItemTranslation) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (itemKey != null ? !itemKey.equals(that.itemKey) : that.itemKey != null) return false;
        if (translation != null ? !translation.equals(that.translation) : that.translation != null) return false;
        // True only when both locales are null or equal and the three earlier fields have already
        // matched.
        return locale != null ? locale.equals(that.locale) : that.locale == null;

    }

    @Override
    public int hashCode() {
        // For example, with every field null the fold stays 0 at each step and the hash is 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (itemKey != null ? itemKey.hashCode() : 0);
        result = 31 * result + (translation != null ? translation.hashCode() : 0);
        result = 31 * result + (locale != null ? locale.hashCode() : 0);
        return result;
    }
}
