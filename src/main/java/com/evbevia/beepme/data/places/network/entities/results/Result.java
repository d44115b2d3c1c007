/*
 * Base for API responses that hold a status string, where isOkay compares it to "OK".
 */
package com.evbevia.beepme.data.places.network.entities.results;

public class Result {

    private static final String OKAY_STATUS = "OK";

    private String status;

    String getStatus() {
        return this.status;
    }

    public boolean isOkay() {
        // Calling equals on the constant makes a null status give false instead of throwing.
        return OKAY_STATUS.equals(getStatus());
    }

    @Override
    public String toString() {
        return "Result{" +
            "status='" + status + '\'' +
            '}';
    }
}
