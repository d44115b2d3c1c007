/*
 * Response carrying one angel task from the angel_task key, readable from the public field or
 * through its getter.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMAngelTask;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMAngelTaskResponse implements Serializable {
    @BeepMeField
    @SerializedName("angel_task")
    public BMAngelTask angelTask;

    public BMAngelTask getAngelTask() {
        return angelTask;
    }
}
