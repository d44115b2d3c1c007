/*
 * Reports whether a version result is shown; showToUser returns true unconditionally.
 */
package com.evbevia.beepme.model.entities;

public class VersionResult {

   public boolean showToUser() {
        return true;
    }
}
