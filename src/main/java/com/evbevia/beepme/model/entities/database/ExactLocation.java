package com.evbevia.beepme.model.entities.database;
public class ExactLocation extends com.evbevia.beepme.model.entities.base.Model {
}
