package com.evbevia.beepme.model.entities;

/**
 * Column-name constants. They must match the names in Boost$Adapter's creation query.
 */
public final class Boost$Table {

  public static final String TABLE_NAME = "boost";

  /**
   * Primary Key
   */
  public static final String ID = "id";

  /**
   * type of boost
   */
  public static final String TYPE = "type";

  /**
   * max amount of people you can reach
   */
  public static final String REACH = "reach";

  /**
   * cost of the boost
   */
  public static final String COST = "cost";
}
