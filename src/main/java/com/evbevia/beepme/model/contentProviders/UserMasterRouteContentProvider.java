/*
 * Content provider taking its entire behavior from DummyContentProvider.
 */
package com.evbevia.beepme.model.contentProviders;

public class UserMasterRouteContentProvider extends DummyContentProvider {
}
