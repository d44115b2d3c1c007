package com.evbevia.beepme.model.entities.database;
public final class ExactLocation$Adapter extends com.raizlabs.android.dbflow.structure.ModelAdapter<ExactLocation> {
public Class<ExactLocation> getModelClass() { return null; }
public String getTableName() { return null; }
protected String getInsertStatementQuery() { return null; }
public void bindToStatement(android.database.sqlite.SQLiteStatement s, ExactLocation m) {}
public void bindToContentValues(android.content.ContentValues v, ExactLocation m) {}
public void bindToInsertValues(android.content.ContentValues v, ExactLocation m) {}
public boolean exists(ExactLocation m) { return false; }
public void loadFromCursor(android.database.Cursor c, ExactLocation m) {}
public com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder<ExactLocation> getPrimaryModelWhere(ExactLocation m) { return null; }
public com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder<ExactLocation> createPrimaryModelWhere() { return null; }
public String getCreationQuery() { return null; }
public ExactLocation newInstance() { return null; }
}
