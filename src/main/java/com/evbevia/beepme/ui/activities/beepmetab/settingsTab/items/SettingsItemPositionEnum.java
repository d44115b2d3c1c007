/*
 * Position of a row in its group; key rows derive their divider from it.
 */
package com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items;

public enum SettingsItemPositionEnum {
    SINGLE, TOP, MIDDLE, BOTTOM
}
