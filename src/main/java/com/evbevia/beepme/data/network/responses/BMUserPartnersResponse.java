/*
 * Holds a public partners list with a getter; unlike BMUserPartnerResponse, it has no presence
 * check.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMUserPartner;

import java.io.Serializable;

public class BMUserPartnersResponse implements Serializable {

    public BMUserPartner.List partners;

    public BMUserPartner.List getPartners() {
        return partners;
    }

}
