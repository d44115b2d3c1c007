// Part of the replacement for the app's server (and the Google web APIs and m.facebook.com it calls),
// used for local runs and tests: one request as the handlers see it (path variables, query, body).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class Req {
    final String method;
    final String path;
    final Map<String, String> vars;
    final Map<String, List<String>> query;
    /** The JSON body, or for a form body an object of its fields; null when there is none. */
    final JsonElement body;

    Req(String method, String path, Map<String, String> vars, Map<String, List<String>> query, JsonElement body) {
        this.method = method;
        this.path = path;
        this.vars = vars;
        this.query = query;
        this.body = body;
    }

    String p(String name) {
        return vars.get(name);
    }

    String q(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    int qi(String name, int fallback) {
        String value = q(name);
        try {
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    boolean qb(String name) {
        return "true".equalsIgnoreCase(q(name));
    }

    JsonObject json() {
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    JsonArray list() {
        return body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
    }

    /** A form field (form bodies arrive as an object of strings). */
    String f(String name) {
        JsonElement value = json().get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
