package com.evbevia.beepme.model.entities.database;
public final class MyHistoryLocation$Adapter extends com.raizlabs.android.dbflow.structure.ModelAdapter<MyHistoryLocation> {
public Class<MyHistoryLocation> getModelClass() { return null; }
public String getTableName() { return null; }
protected String getInsertStatementQuery() { return null; }
public void bindToStatement(android.database.sqlite.SQLiteStatement s, MyHistoryLocation m) {}
public void bindToContentValues(android.content.ContentValues v, MyHistoryLocation m) {}
public void bindToInsertValues(android.content.ContentValues v, MyHistoryLocation m) {}
public boolean exists(MyHistoryLocation m) { return false; }
public void loadFromCursor(android.database.Cursor c, MyHistoryLocation m) {}
public com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder<MyHistoryLocation> getPrimaryModelWhere(MyHistoryLocation m) { return null; }
public com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder<MyHistoryLocation> createPrimaryModelWhere() { return null; }
public String getCreationQuery() { return null; }
public MyHistoryLocation newInstance() { return null; }
}
