/*
 * Holds the table and column name constants used by the AppSetting adapter.
 */
package com.evbevia.beepme.model.entities;

public final class AppSetting$Table {
  public static final String TABLE_NAME = "app_setting";
  
  public static final String KEY = "key";
  
  public static final String VALUE = "value";
  
}
