/*
 * Holds a list of partner requests; getPartners returns it, or null if it is absent.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMPartnerRequest;

import java.io.Serializable;

public class BMPartnerRequestResponse implements Serializable {

    public BMPartnerRequest.List partners;

    public BMPartnerRequest.List getPartners() {
        return partners;
    }
}
