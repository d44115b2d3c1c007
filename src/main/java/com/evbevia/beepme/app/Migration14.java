package com.evbevia.beepme.app;

import com.evbevia.beepme.model.entities.database.User;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Database version 14: the user table gets is_phone_verified and original_fb_id.
 */
public class Migration14 extends AlterTableMigration<User> {

    public Migration14() {
        super(User.class);
        addColumn(Boolean.class, "is_phone_verified");
        addColumn(String.class, "original_fb_id");
    }
}
