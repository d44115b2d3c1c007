/*
 * Column name constants for partners_request, used by its adapter as content-value keys.
 */
package com.evbevia.beepme.model.entities.database;

public final class PartnerRequest$Table {
  public static final String TABLE_NAME = "partners_request";

  public static final String STATUS = "status";

  public static final String ID = "id";

  /**
   * The column holding the friend's User id.
   */
  public static final String FRIEND_USER = "user";

  public static final String REQUEST_TYPE = "request_type";

  public static final String MASTER_ROUTE_ID = "master_route_id";

  public static final String LOC_A_NAME = "loc_a_name";

  public static final String LOC_B_NAME = "loc_b_name";
}
