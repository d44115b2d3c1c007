/*
 * Holds the suggestions list of partners offered for a post; getPartnersSuggestions returns it, or
 * null when the key is absent.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMSuggestedPartner;
import com.evbevia.beepme.data.network.BeepMeField;

import java.io.Serializable;

public class BMPartnersSuggestionsForPostResponse implements Serializable {

    @BeepMeField
    BMSuggestedPartner.List suggestions;

    public BMSuggestedPartner.List getPartnersSuggestions() {
        return suggestions;
    }
}
