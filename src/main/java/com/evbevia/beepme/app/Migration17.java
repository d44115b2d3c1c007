package com.evbevia.beepme.app;

import com.evbevia.beepme.model.entities.database.Post;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Database version 17: the post table gets show_score and action_score.
 */
public class Migration17 extends AlterTableMigration<Post> {

    public Migration17() {
        super(Post.class);
        addColumn(Boolean.class, "show_score");
        addColumn(Integer.class, "action_score");
    }
}
