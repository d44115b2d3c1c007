/*
 * Keeps a record's sync state as the name of a Status constant in a public string field,
 * converting on each get and set. The nested List sets one state on every element or reports
 * whether any element is marked UPDATE.
 */
package com.evbevia.beepme.model.entities.base;

import java.io.Serializable;
import java.util.ArrayList;

public class InternalStatusModel extends Model implements Serializable {

    public String status;

    public Status getStatus() {
        // Throws if status is null or is not the name of a constant.
        return Status.valueOf(status);
    }

    public void setStatus(Status status) {
        this.status = status.name();
    }

    public enum Status {
        NEW, UPDATE, DELETE, SYNCED, PENDING;
    }

    public static class List<T extends InternalStatusModel>
            extends ArrayList<T> {

        public void setInternalStatus(Status status) {
            for (T model : this) {
                model.setStatus(status);
            }
        }

        public boolean hasUpdate() {
            for (T model : this) {
                if (model.getStatus() == Status.UPDATE) {
                    return true;
                }
            }
            return false;
        }

    }

}
