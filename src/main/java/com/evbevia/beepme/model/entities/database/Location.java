package com.evbevia.beepme.model.entities.database;
public class Location extends com.evbevia.beepme.model.entities.base.Model {
}
