package com.evbevia.beepme.util;

import com.evbevia.beepme.model.entities.Boost;

public class BoostUtil {

    /**
     * The boost of this type as last synced from the server, or Boost.NULL when none is stored.
     */
    public static Boost getBoost(String type) {
        Boost boost = Boost.getByType(type);
        return boost != null ? boost : Boost.NULL;
    }
}
