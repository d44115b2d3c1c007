/*
 * Holds a status string and tests it for ok.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.network.BeepMeField;

import java.io.Serializable;

public class BMResponseStatus implements Serializable {

    @BeepMeField
    String status;

    /**
     * The comparison ignores case, so OK passes; a null status gives false.
     */
    public boolean isOk() {
        return "ok".equalsIgnoreCase(status);
    }

}
