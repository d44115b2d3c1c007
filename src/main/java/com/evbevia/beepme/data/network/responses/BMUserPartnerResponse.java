/*
 * Holds a partners list and reports whether one was present.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMUserPartner;
import com.evbevia.beepme.data.network.BeepMeField;

public class BMUserPartnerResponse {

    @BeepMeField
    BMUserPartner.List partners;

    public BMUserPartner.List getUserPartners() {
        return partners;
    }

    /**
     * True for any non-null list, including an empty one.
     */
    public boolean hasPartners() {
        return partners != null;
    }
}
