/*
 * Serializable container grouping user, group and location search results into one response
 * object.
 */
package com.evbevia.beepme.model.entities.search;

import java.io.Serializable;

public class SearchAllResult implements Serializable {

    public SearchUserResult users;

    public SearchGroupResult groups;

    public SearchLocationResult locations;

}
