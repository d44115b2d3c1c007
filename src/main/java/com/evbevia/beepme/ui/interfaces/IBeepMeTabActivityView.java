/*
 * View callback for showing a new-version dialog, given a support flag.
 */
package com.evbevia.beepme.ui.interfaces;

public interface IBeepMeTabActivityView {
    void showNewVersionDialog(Boolean isSupported);
}
