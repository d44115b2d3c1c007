/*
 * Models one autocomplete prediction: its description, place id, matched substrings, terms and
 * types. getDisplayName joins the first two terms into a short label. matches decides whether
 * typed text corresponds to this prediction.
 */
package com.evbevia.beepme.data.places.network.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Set;

public class Prediction {

    private String description;
    private String id;
    private List<MatchedSubstring> matchedSubstrings;
    @SerializedName("place_id") private String placeId;
    private String reference;
    private List<Term> terms;
    private Set<String> types;

    public String getDescription() {
        return description;
    }

    @Deprecated
    public String getId() {
        return id;
    }

    public List<MatchedSubstring> getMatchedSubstrings() {
        return matchedSubstrings;
    }

    public String getPlaceId() {
        return placeId;
    }

    @Deprecated
    public String getReference() {
        return reference;
    }

    List<Term> getTerms() {
        return terms;
    }

    public Set<String> getTypes() {
        return types;
    }

    /**
     * Joins the string forms of the first two terms with a comma. Terms [A, B, C] give "A, B", a
     * single term gives "A", and a null first term followed by B gives ", B". An empty or null
     * terms list throws.
     */
    public String getDisplayName() {
        String display= "";
        if (getTerms().get(0)!=null)
            display += String.valueOf(getTerms().get(0));
        if (getTerms().size() > 1 && getTerms().get(1)!= null )
            display+= ", " + String.valueOf(getTerms().get(1));
        return display;
    }

    /**
     * True if description equals text, text contains description, or text equals the first
     * term's text. Needs non-null description and text and a non-empty terms list.
     */
    public boolean matches(String text) {
        return description.equals(text) || text.contains(description) || containsTerm(text);
    }

    /**
     * Tests equality with the whole first term, not containment, and throws if terms is empty.
     */
    private boolean containsTerm(String text) {
        return text.equals(terms.get(0).toString());
    }

    @Override
    public String toString() {
        return "Prediction{" +
                "description='" + description + '\'' +
                ", mId='" + id + '\'' +
                ", matchedSubstrings=" + matchedSubstrings +
                ", placeId='" + placeId + '\'' +
                ", reference='" + reference + '\'' +
                ", terms=" + terms +
                ", types=" + types +
                '}';
    }
}
