// Part of the replacement for the Google web APIs the app calls, used for local runs and tests
// (served under /maps/api/ and /oauth2/ of BeepMeServer): directions (a path between the given
// points), place details (the places the replacement holds: added by a test, or the parent
// locations the app sent), place autocomplete (the added places whose description holds the
// typed text; the Places stand-in asks it), static-map images (a plain PNG of the asked size) and
// OAuth2 userinfo (the account behind the token the Google sign-in stand-in hands out, or one a
// test added).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class GoogleApi extends Api {
    GoogleApi(BeepMeServer server) {
        super(server);
    }

    @Override
    void routes(Router r) {
        r.get("maps/api/directions/json", this::directions);
        r.get("maps/api/place/details/json", this::placeDetails);
        r.get("maps/api/place/autocomplete/json", this::placeAutocomplete);
        r.get("maps/api/staticmap", this::staticMap);
        r.get("oauth2/v1/userinfo", this::userInfo);
    }

    /** "lat,lng", or the name / address of a place the replacement holds; null when neither. */
    private double[] point(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        try {
            if (parts.length == 2) {
                return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
            }
        } catch (NumberFormatException ignored) {
            // a place name
        }
        JsonObject place = place(value);
        return place == null ? null : new double[]{d(place, "lat"), d(place, "lng")};
    }

    /** A driving path from origin to destination: the straight line in 1 km steps (at least 2). */
    private Object directions(Req req) {
        double[] from = point(req.q("origin")), to = point(req.q("destination"));
        if (req.q("origin") == null || req.q("destination") == null) {
            return obj("routes", new JsonArray(), "status", "INVALID_REQUEST");
        }
        if (from == null || to == null) {
            return obj("routes", new JsonArray(), "status", "NOT_FOUND");
        }
        double distance = km(from[0], from[1], to[0], to[1]);
        // Unlike Google Directions, which follows roads, the path is the straight line cut into
        // one step per started kilometre, clamped to 2..200 steps: 3.2 km gives 4 steps and 5
        // points.
        int steps = Math.max(2, Math.min(200, (int) Math.ceil(distance)));
        List<double[]> path = new ArrayList<>();
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            path.add(new double[]{from[0] + (to[0] - from[0]) * t, from[1] + (to[1] - from[1]) * t});
        }
        JsonArray stepList = new JsonArray();
        for (int i = 0; i + 1 < path.size(); i++) {
            double[] a = path.get(i), b = path.get(i + 1);
            // The step's distance text stays empty, where Google gives a readable distance.
            stepList.add(obj("start_location", latLng(a), "end_location", latLng(b),
                    "polyline", obj("points", encode(path.subList(i, i + 2))),
                    "distance", obj("value", Math.round(km(a[0], a[1], b[0], b[1]) * 1000), "text", "")));
        }
        long meters = Math.round(distance * 1000);
        // The duration assumes a steady 50 km/h, not a time for real roads: 25 km gives 1800 s and
        // "30 mins".
        JsonObject leg = obj("steps", stepList, "start_location", latLng(from), "end_location", latLng(to),
                "start_address", req.q("origin"), "end_address", req.q("destination"),
                "distance", obj("value", meters, "text", String.format(java.util.Locale.US, "%.1f km", distance)),
                "duration", obj("value", Math.round(distance / 50 * 3600), "text", Math.round(distance / 50 * 60) + " mins"));
        JsonObject route = obj("overview_polyline", obj("points", encode(path)), "legs", arr(java.util.Collections.singletonList(leg)),
                "summary", req.q("origin") + " - " + req.q("destination"));
        return obj("routes", arr(java.util.Collections.singletonList(route)), "status", "OK");
    }

    private static JsonObject latLng(double[] p) {
        return obj("lat", p[0], "lng", p[1]);
    }

    /** Google's encoded polyline format. */
    static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    private Object placeDetails(Req req) {
        String placeId = req.q("placeid");
        JsonObject place = placeId == null ? null : place(placeId);
        if (place == null) {
            return obj("status", placeId == null ? "INVALID_REQUEST" : "NOT_FOUND");
        }
        JsonArray components = new JsonArray();
        // Only a name component and, when held, a country are listed, and the result is always
        // typed a locality whatever the place, where Google gives the full components and the
        // place's own types.
        components.add(obj("long_name", s(place, "name"), "short_name", s(place, "name"), "types", new ArrayList<>(java.util.Arrays.asList("political"))));
        if (s(place, "country") != null) {
            components.add(obj("long_name", s(place, "country"), "short_name", s(place, "country"),
                    "types", new ArrayList<>(java.util.Arrays.asList("country", "political"))));
        }
        return obj("status", "OK", "result", obj("place_id", placeId, "name", s(place, "name"),
                "formatted_address", s(place, "formatted_address"), "address_components", components,
                "geometry", obj("location", obj("lat", d(place, "lat"), "lng", d(place, "lng"))),
                "types", new ArrayList<>(java.util.Arrays.asList("locality", "political"))));
    }

    /** The added places whose description ("name, address") holds the input, ignoring case. */
    private Object placeAutocomplete(Req req) {
        String input = req.q("input");
        if (input == null) {
            return obj("predictions", new JsonArray(), "status", "INVALID_REQUEST");
        }
        JsonArray predictions = new JsonArray();
        for (JsonObject place : db.all("places")) {
            String name = s(place, "name"), address = s(place, "formatted_address");
            String description = address.startsWith(name) ? address : name + ", " + address;
            // A plain case-insensitive substring test over the held places, not Google's ranked
            // predictions.
            if (description.toLowerCase().contains(input.toLowerCase())) {
                predictions.add(obj("place_id", s(place, "id"), "description", description,
                        "structured_formatting", obj("main_text", name, "secondary_text", description.substring(name.length()).replaceFirst("^, ", "")),
                        "types", new ArrayList<>(java.util.Arrays.asList("geocode"))));
            }
        }
        return obj("predictions", predictions, "status", predictions.size() == 0 ? "ZERO_RESULTS" : "OK");
    }

    /** A plain light-grey PNG of the asked size ("size=WxH", times "scale"), at most 1280 x 1280. */
    private Object staticMap(Req req) throws IOException {
        int width = 320, height = 160, scale = Math.max(1, Math.min(2, req.qi("scale", 1)));
        String size = req.q("size");
        if (size != null && size.matches("\\d+x\\d+")) {
            width = Integer.parseInt(size.substring(0, size.indexOf('x')));
            height = Integer.parseInt(size.substring(size.indexOf('x') + 1));
        }
        // A plain colour stands in for the map; sides are clamped to 1..640 and scale to 1..2, so
        // size=800x400 with scale=2 gives 1280 x 800.
        width = Math.max(1, Math.min(640, width)) * scale;
        height = Math.max(1, Math.min(640, height)) * scale;
        return new Router.Res(200, "image/png", png(width, height, 0xE5, 0xE3, 0xDF));
    }

    static byte[] png(int width, int height, int red, int green, int blue) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = (byte) red;
                row[2 + x * 3] = (byte) green;
                row[3 + x * 3] = (byte) blue;
            }
            for (int y = 0; y < height; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        out.writeInt(data.length);
        byte[] typeBytes = type.getBytes("US-ASCII");
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }

    /** The Google account behind the access token; an unknown token is refused as Google does (401). */
    private Object userInfo(Req req) {
        JsonObject account = googleAccount(req.q("access_token"));
        if (account == null) {
            return new Router.Res(401, "application/json; charset=utf-8", BeepMeServer.GSON.toJson(
                    obj("error", obj("code", 401, "message", "Invalid Credentials"))).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        String name = s(account, "name");
        int space = name == null ? -1 : name.indexOf(' ');
        // verified_email is always true, locale always "en", and link and gender always null
        // whatever the account, where Google reports them per account.
        return obj("id", s(account, "id"), "email", s(account, "email"), "verified_email", true, "name", name,
                "given_name", space < 0 ? name : name.substring(0, space), "family_name", space < 0 ? null : name.substring(space + 1),
                "picture", s(account, "picture"), "locale", "en", "link", null, "gender", null);
    }
}
