package com.evbevia.beepme.model.entities.database;
public final class Location$Adapter extends com.raizlabs.android.dbflow.structure.ModelAdapter<Location> {
public Class<Location> getModelClass() { return null; }
public String getTableName() { return null; }
protected String getInsertStatementQuery() { return null; }
public void bindToStatement(android.database.sqlite.SQLiteStatement s, Location m) {}
public void bindToContentValues(android.content.ContentValues v, Location m) {}
public void bindToInsertValues(android.content.ContentValues v, Location m) {}
public boolean exists(Location m) { return false; }
public void loadFromCursor(android.database.Cursor c, Location m) {}
public com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder<Location> getPrimaryModelWhere(Location m) { return null; }
public com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder<Location> createPrimaryModelWhere() { return null; }
public String getCreationQuery() { return null; }
public Location newInstance() { return null; }
}
