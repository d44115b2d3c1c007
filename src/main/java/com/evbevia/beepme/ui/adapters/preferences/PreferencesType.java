/*
 * Row kinds whose ordinals serve as view types: TITLE is 0 and CHECKED is 1.
 */
package com.evbevia.beepme.ui.adapters.preferences;

public enum PreferencesType {
    TITLE,
    CHECKED,
    INVALID
}
