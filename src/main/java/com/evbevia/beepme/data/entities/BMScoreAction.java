/*
 * Describes one scoring action as Gson reads it: an id, the points it gives, a title, a quota and
 * an action key. Equality and hashing use id, action, title and score but not quota, so two
 * actions that differ only in quota are equal.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BMScoreAction implements Serializable {

    @BeepMeField
    @SerializedName("id")
    public Long id;

    @BeepMeField
    @SerializedName("score")
    public Integer score;

    @BeepMeField
    @SerializedName("title")
    public String title;

    @BeepMeField
    @SerializedName("quota")
    public Integer quota;

    @BeepMeField
    @SerializedName("action")
    public String action;

    public Integer getScore() {
        return score;
    }

    public String getAction() {
        return action;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Compares id, action, title and score null-safely, stopping at the first mismatch; both-null
     * counts as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        BMScoreAction that = (BMScoreAction) o;

        if(id != null ? !id.equals(that.id) : that.id != null) return false;
        if(action != null ? !action.equals(that.action) : that.action != null) return false;
        if(title != null ? !title.equals(that.title) : that.title != null) return false;
        return score != null ? score.equals(that.score) : that.score == null;

    }

    /**
     * Hashes the same four fields in the same order as equals. setId changes id, so calling it on
     * an instance already stored in a hash-based collection changes that instance's hash.
     */
    @Override
    public int hashCode() {
        int result = (id != null ? id.hashCode() : 0);
        result = 31 * result + (action != null ? action.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (score != null ? score.hashCode() : 0);
        return result;
    }

    public static class List extends ArrayList<BMScoreAction> {
    }
}
