package com.evbevia.beepme.data.entities;

import java.io.Serializable;

/**
 * The exact point a rider starts from or goes to, as opposed to the route's general location. It
 * carries the same fields as BMLocation (id, lat, lng, address, formatted_address, country, ...).
 */
public class BMExactLocation extends BMLocation implements Serializable {
}
