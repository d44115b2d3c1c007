/*
 * Upgrades the User table in place with one ALTER TABLE column addition, so stored rows are kept.
 */
package com.evbevia.beepme.app;

import com.evbevia.beepme.model.entities.database.User;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Database version 13: the user table gets feature_level.
 */
public class Migration13 extends AlterTableMigration<User> {

    public Migration13() {
        super(User.class);
        // Rows stored before the upgrade hold NULL in this column.
        addColumn(Integer.class, "feature_level");
    }
}
