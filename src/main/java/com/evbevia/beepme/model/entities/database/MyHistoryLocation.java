package com.evbevia.beepme.model.entities.database;
public class MyHistoryLocation extends com.evbevia.beepme.model.entities.base.Model {
}
