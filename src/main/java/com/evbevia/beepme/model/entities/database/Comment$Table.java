package com.evbevia.beepme.model.entities.database;

/**
 * Column names for the comment table. USER_USER names the column that stores the user's id, and
 * POSTID must equal Comment.POST_COLUMN_NAME.
 */
public final class Comment$Table {
/**
     * The name of the comment table, named `comment`
     */
    public static final String TABLE_NAME = "comment";

/**
     * The `id` column
     */
    public static final String ID = "id";

/**
     * The `text` column
     */
    public static final String TEXT = "text";

/**
     * The `user` column
     */
    public static final String USER_USER = "user";

/**
     * The `createdTime` column
     */
    public static final String CREATEDTIME = "createdTime";

/**
     * The `postId` column
     */
    public static final String POSTID = "postId";
}
