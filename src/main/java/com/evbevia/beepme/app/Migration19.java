/*
 * Upgrades the Post table in place with one ALTER TABLE, so stored posts are kept; they hold NULL
 * in the new column.
 */
package com.evbevia.beepme.app;

import com.evbevia.beepme.model.entities.database.Post;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

import java.util.Date;

/**
 * Database version 19: the post table gets blocked_time.
 */
public class Migration19 extends AlterTableMigration<Post> {

    public Migration19() {
        super(Post.class);
        addColumn(Date.class, "blocked_time");
    }
}
