/*
 * Upgrades the UserMasterRoute table in place, one ALTER TABLE per column, so routes already
 * stored are kept and hold NULL in both new columns.
 */
package com.evbevia.beepme.app;

import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Database version 22: the user_master_routes table gets partners_count and partners_image_url.
 */
public class Migration22 extends AlterTableMigration<UserMasterRoute> {

    public Migration22() {
        super(UserMasterRoute.class);
        addColumn(Integer.class, "partners_count");
        addColumn(String.class, "partners_image_url");
    }
}
