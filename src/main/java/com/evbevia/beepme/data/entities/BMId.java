/*
 * Wraps a single nullable Long id that Gson can fill from JSON or write to it.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.data.network.BeepMeField;

import java.io.Serializable;

public class BMId implements Serializable {

    @BeepMeField
    public Long id;

    public BMId() {
    }

}
