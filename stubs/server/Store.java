// Part of the replacement for the app's server (and the Google web APIs and m.facebook.com it calls),
// used for local runs and tests: the generic in-memory JSON store. Each kind ("users", "posts", ...)
// is a table of JSON objects keyed by their "id"; new rows get the next number of their kind.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class Store {
    private final Map<String, LinkedHashMap<String, JsonObject>> kinds = new HashMap<>();
    private final Map<String, Long> sequences = new HashMap<>();

    public synchronized JsonObject get(String kind, Object id) {
        return id == null ? null : table(kind).get(String.valueOf(id));
    }

    public synchronized List<JsonObject> all(String kind) {
        return new ArrayList<>(table(kind).values());
    }

    public synchronized List<JsonObject> find(String kind, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : table(kind).values()) {
            if (test.test(row)) {
                found.add(row);
            }
        }
        return found;
    }

    public synchronized JsonObject first(String kind, Predicate<JsonObject> test) {
        for (JsonObject row : table(kind).values()) {
            if (test.test(row)) {
                return row;
            }
        }
        return null;
    }

    /** Stores the row under a new id of its kind, written into the row as a number. */
    public synchronized JsonObject insert(String kind, JsonObject row) {
        row.addProperty("id", next(kind));
        table(kind).put(row.get("id").getAsString(), row);
        return row;
    }

    /** Stores the row under the id it carries. */
    public synchronized JsonObject put(String kind, JsonObject row) {
        table(kind).put(row.get("id").getAsString(), row);
        return row;
    }

    public synchronized JsonObject remove(String kind, Object id) {
        return id == null ? null : table(kind).remove(String.valueOf(id));
    }

    public synchronized long next(String kind) {
        Long last = sequences.get(kind);
        long id = last == null ? 1001 : last + 1;
        sequences.put(kind, id);
        return id;
    }

    private LinkedHashMap<String, JsonObject> table(String kind) {
        LinkedHashMap<String, JsonObject> table = kinds.get(kind);
        if (table == null) {
            table = new LinkedHashMap<>();
            kinds.put(kind, table);
        }
        return table;
    }
}
