package com.evbevia.beepme.model.entities.database;
public final class RideLocation$Adapter extends com.raizlabs.android.dbflow.structure.ModelAdapter<RideLocation> {
public Class<RideLocation> getModelClass() { return null; }
public String getTableName() { return null; }
protected String getInsertStatementQuery() { return null; }
public void bindToStatement(android.database.sqlite.SQLiteStatement s, RideLocation m) {}
public void bindToContentValues(android.content.ContentValues v, RideLocation m) {}
public void bindToInsertValues(android.content.ContentValues v, RideLocation m) {}
public boolean exists(RideLocation m) { return false; }
public void loadFromCursor(android.database.Cursor c, RideLocation m) {}
public com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder<RideLocation> getPrimaryModelWhere(RideLocation m) { return null; }
public com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder<RideLocation> createPrimaryModelWhere() { return null; }
public String getCreationQuery() { return null; }
public RideLocation newInstance() { return null; }
}
