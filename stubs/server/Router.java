// Part of the replacement for the app's server (and the Google web APIs and m.facebook.com it calls),
// used for local runs and tests: maps "METHOD path/{var}/..." to the handler of that endpoint. A path
// with or without a leading "/" is the same path, as it is for the app's Retrofit clients.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Router {
    interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A reply that is not JSON, or not 200. */
    static final class Res {
        final int status;
        final String type;
        final byte[] body;

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** Thrown by a handler to answer with an HTTP error status. */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Entry {
        final String method;
        final String[] parts;
        final Handler handler;

        Entry(String method, String[] parts, Handler handler) {
            this.method = method;
            this.parts = parts;
            this.handler = handler;
        }
    }

    private final List<Entry> entries = new ArrayList<>();

    void get(String pattern, Handler handler) {
        add("GET", pattern, handler);
    }

    void post(String pattern, Handler handler) {
        add("POST", pattern, handler);
    }

    void delete(String pattern, Handler handler) {
        add("DELETE", pattern, handler);
    }

    void add(String method, String pattern, Handler handler) {
        entries.add(new Entry(method, split(pattern), handler));
    }

    int size() {
        return entries.size();
    }

    static String[] split(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        return p.isEmpty() ? new String[0] : p.split("/", -1);
    }

    /**
     * Finds the handler for the method and path segments and fills vars with the path variables.
     * Where several patterns fit, the one with the most literal segments wins.
     */
    Handler find(String method, String[] segments, Map<String, String> vars) {
        Entry best = null;
        int bestLiterals = -1;
        for (Entry e : entries) {
            if (!e.method.equals(method) || e.parts.length != segments.length) {
                continue;
            }
            int literals = 0;
            boolean fits = true;
            for (int i = 0; i < segments.length && fits; i++) {
                if (isVar(e.parts[i])) {
                    continue;
                }
                fits = e.parts[i].equals(segments[i]);
                literals++;
            }
            if (fits && literals > bestLiterals) {
                best = e;
                bestLiterals = literals;
            }
        }
        if (best == null) {
            return null;
        }
        for (int i = 0; i < segments.length; i++) {
            if (isVar(best.parts[i])) {
                vars.put(best.parts[i].substring(1, best.parts[i].length() - 1), segments[i]);
            }
        }
        return best.handler;
    }

    private static boolean isVar(String part) {
        return part.startsWith("{") && part.endsWith("}");
    }
}
