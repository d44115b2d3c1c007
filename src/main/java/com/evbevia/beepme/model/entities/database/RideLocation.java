package com.evbevia.beepme.model.entities.database;
public class RideLocation extends com.evbevia.beepme.model.entities.base.Model {
}
