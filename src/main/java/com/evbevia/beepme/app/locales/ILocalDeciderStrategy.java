/*
 * Common contract for ways of choosing a country id, returned as a string. An example is the
 * telephony-based strategy in this package.
 */
package com.evbevia.beepme.app.locales;

public interface ILocalDeciderStrategy {
    public String getCountryId();
}
