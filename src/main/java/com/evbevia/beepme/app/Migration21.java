package com.evbevia.beepme.app;

import com.evbevia.beepme.model.entities.database.User;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Database version 21: the user table gets is_pro.
 */
public class Migration21 extends AlterTableMigration<User> {

    public Migration21() {
        super(User.class);
        addColumn(Boolean.class, "is_pro");
    }
}
