/*
 * Holds the column names of the master_routes table as constants, so that the adapter and the
 * queries in MasterRoute refer to the same names.
 */
package com.evbevia.beepme.model.entities.database;

public final class MasterRoute$Table {
    /**
     * Primary key / id
     */
    public static final String ID = "id";
    /**
     * Foreign key that references {@link ParentRoute#id}
     */
    public static final String PARENTROUTE1_PARENT_ROUTE_1 = "parent_route_1";

    /**
     * Foreign key that references {@link ParentRoute#id}
     */
    public static final String PARENTROUTE2_PARENT_ROUTE_2 = "parent_route_2";

    public static final String USER_PREVIEW = "user_preview";

    public static final String ACTIVE_POSTS_ON_ROUTE = "active_posts_on_route";

    public static final String ROUTE_PRICE = "route_price";

    public static final String USERS_ON_ROUTE = "users_on_route";

    public static final String ROUTE_DESCRIPTION = "route_description";

    public static final String TEXT_ID = "text_id";

    public static final String ROAD_DISTANCE = "road_distance";

    public static final String IMAGE_USERS_4X4 = "image_users_4x4";

    /**
     * Same value as MasterRoute.TABLE_NAME, and the two must stay equal.
     */
    public static final String TABLE_NAME = "master_routes";

}
