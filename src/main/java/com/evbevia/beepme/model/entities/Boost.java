/*
 * Represents a boost option stored in the boost table through DBFlow, with an id, a type, a reach
 * and a cost. Instances come from the server's BMBoost via convert, are saved in bulk with
 * Boost.List.save, and are looked up by type. A missing type, reach or cost is replaced with a
 * sentinel: -1 for the numbers and a fixed invalid-type string for the type.
 */
package com.evbevia.beepme.model.entities;

import android.content.Context;

import com.evbevia.beepme.R;
import com.evbevia.beepme.data.entities.BMBoost;
import com.evbevia.beepme.model.entities.base.Model;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.Serializable;
import java.util.ArrayList;

public class Boost extends Model implements Serializable {

  public static final String TABLE_NAME = "boost";
  /**
   * Shared placeholder built by the no-argument constructor, so every field holds its sentinel
   * value.
   */
  public static final Boost NULL = new Boost();
  private static final String INVALID_TYPE = "invalid-type";
  private static final int INVALID_COST = -1;
  private static final int INVALID_REACH = -1;
  private static final int INVALID_ID = -1;

  /**
   * Package-private so that Boost$Adapter in the same package can read and write the fields
   * directly.
   */
  long mId;
  String mType;            // type of boost
  int mReach;              // max amount of people you can reach
  int mCost;              // cost of the boost

  public static class List extends ArrayList<Boost> {
    public List(java.util.List<Boost> boostList) {
      super();
      addAll(boostList);
    }

    public List() {

    }

    public static Boost.List convert(BMBoost.List remoteBoosts) {
      Boost.List boostList = new Boost.List();
      // A null remote list yields an empty list rather than null.
      if (remoteBoosts != null) {
        for (BMBoost boost : remoteBoosts) {
          boostList.add(Boost.convert(boost));
        }
      }
      return boostList;
    }

    public void save() {
      // Calls onExecute directly, so the save runs synchronously on the calling thread.
      new SaveModelTransaction<>(ProcessModelInfo.withModels(this)).onExecute();
    }
  }

  public Boost(long id, String type, int reach, int cost) {
    this.mId = id;
    this.mType = type;
    this.mReach = reach;
    this.mCost = cost;
  }

  public Boost() {
    this.mId = INVALID_ID;
    this.mType = INVALID_TYPE;
    this.mReach = INVALID_REACH;
    this.mCost = INVALID_COST;
  }

  public static Boost convert(BMBoost remoteBoost) {
    Boost boost = new Boost();
    boost.mId = remoteBoost.id;
    boost.mType = remoteBoost.type != null ? remoteBoost.type : INVALID_TYPE;
    // The boxed numbers are unboxed with -1 as the fallback: a null cost becomes -1, which
    // getCostString then shows as free.
    boost.mReach = remoteBoost.reach != null ? remoteBoost.reach.intValue() : INVALID_REACH;
    boost.mCost = remoteBoost.cost != null ? remoteBoost.cost.intValue() : INVALID_COST;
    return boost;
  }

  public static Boost getByType(String type) {
    // querySingle returns the first matching row, or null when no boost has that type.
    return new Select().from(Boost.class)
        .where(Condition.column("type").is((Object) type)).querySingle();
  }

  public int getReach() {
    return mReach;
  }

  public long getId() {
    return mId;
  }

  public String getType() {
    return mType;
  }

  public String getCostString(Context context) {
    // Any cost of zero or less, including the -1 sentinel, shows the free label; a cost of 5 shows
    // "5".
    return mCost > 0 ? String.valueOf(mCost) : context.getString(R.string.general_free);
  }

  public int getCost() {
    return mCost;
  }
}
