/*
 * Response holding the A/B test cases that arrive under test_cases, returned unchanged by the
 * getter and null if the key is absent.
 */
package com.evbevia.beepme.data.network.responses;

import com.evbevia.beepme.data.entities.BMABTestCase;
import com.evbevia.beepme.data.network.BeepMeField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BMABTestsResponse implements Serializable {

    @BeepMeField
    @SerializedName("test_cases") BMABTestCase.List abTestCases;

    public BMABTestCase.List getABTestCases() {
        return abTestCases;
    }
}
