/*
 * Response for device registration that holds only a status string and has no accessor.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.network.BeepMeField;

import java.io.Serializable;

public class BMGcmRegisterResponse implements Serializable {

    @BeepMeField
    String status;
}
