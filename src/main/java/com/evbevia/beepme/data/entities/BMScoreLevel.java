/*
 * Describes one score level as Gson reads it: an id, a level key, a threshold, a minimum credit
 * and a title. equals and hashCode both cover all five fields, so a change to any field makes two
 * levels unequal.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BMScoreLevel implements Serializable {

    @BeepMeField
    @SerializedName("id")
    public Long id;

    @BeepMeField
    @SerializedName("level")
    public String level;

    @BeepMeField
    @SerializedName("threshold")
    public Long threshold;

    @BeepMeField
    @SerializedName("min_credit")
    public Long minCredit;

    @BeepMeField
    @SerializedName("title")
    public String title;

    /**
     * Exact-class check, then a null-safe comparison of id, level, threshold, minCredit and title;
     * Long.equals compares values, so two distinct boxed longs holding the same number match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        BMScoreLevel that = (BMScoreLevel) o;

        if(id != null ? !id.equals(that.id) : that.id != null) return false;
        if(level != null ? !level.equals(that.level) : that.level != null) return false;
        if(threshold != null ? !threshold.equals(that.threshold) : that.threshold != null) return false;
        if(minCredit != null ? !minCredit.equals(that.minCredit) : that.minCredit != null) return false;
        return title != null ? title.equals(that.title) : that.title == null;

    }

    /**
     * Uses 31 * result + fieldHash over the same five fields in the order equals checks them, with
     * 0 for null; a level with every field null hashes to 0.
     */
    @Override
    public int hashCode() {
        int result = (id != null ? id.hashCode() : 0);
        result = 31 * result + (level != null ? level.hashCode() : 0);
        result = 31 * result + (threshold != null ? threshold.hashCode() : 0);
        result = 31 * result + (minCredit != null ? minCredit.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    public static class List extends ArrayList<BMScoreLevel> {
    }
}
