// Part of the stand-in for the app's backend, which can't be had here (stubs/server, named in the README).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in backend plumbing: routes, the request as handlers see it, error and page answers, and
 * the JSON helpers. The wire format is the one the app's ApiResponseBean / ListData read.
 */
final class Http {
    private Http() {
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler {
        Object handle(Req r);
    }

    /** A failed request: HTTP status, envelope code and message. */
    static final class ApiError extends RuntimeException {
        final int http, code;

        ApiError(int http, int code, String msg) {
            super(msg);
            this.http = http;
            this.code = code;
        }
    }

    static ApiError bad(String msg) {
        return new ApiError(400, 400, msg);
    }

    static ApiError notFound(String msg) {
        return new ApiError(404, 404, msg);
    }

    static ApiError forbidden(String msg) {
        return new ApiError(403, 403, msg);
    }

    /** A page of a list answer, written as ListData: list, hasNext, size. */
    static final class Page {
        final JsonArray list = new JsonArray();
        boolean hasNext;
    }

    /** An answer written as is, without the envelope (oauth/token, files, web pages). */
    static final class Raw {
        final int status;
        final String contentType;
        final byte[] bytes;

        Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        static Raw json(int status, JsonElement e) {
            return new Raw(status, "application/json;charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Pages with the app's page (from 0) and size query parameters; without size, one page holds all. */
    static <T> Page page(Req r, List<T> all, Function<T, JsonElement> view) {
        long size = Math.max(1, r.qLong("size", all.size())), from = Math.max(0, r.qLong("page", 0)) * size;
        Page p = new Page();
        for (long i = from; i < all.size() && i < from + size; i++) p.list.add(view.apply(all.get((int) i)));
        p.hasNext = from + size < all.size();
        return p;
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String key, Object v) {
        if (v != null) o.add(key, v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
    }

    static <T> JsonArray arr(Collection<T> items, Function<T, ?> view) {
        JsonArray a = new JsonArray();
        for (T t : items) a.add(GSON.toJsonTree(view.apply(t)));
        return a;
    }

    /** One request as the handlers see it. */
    static final class Req {
        final String method, path, base, contentType;
        final Map<String, String> params, query;
        final Headers headers;
        final byte[] body;
        Model.User user;
        private JsonObject json;

        Req(String method, String path, String base, Map<String, String> params, String rawQuery, Headers headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.base = base;
            this.params = params;
            this.query = form(rawQuery);
            this.headers = headers;
            this.body = body;
            this.contentType = headers.getFirst("Content-Type") == null ? "" : headers.getFirst("Content-Type");
        }

        static Map<String, String> form(String s) {
            Map<String, String> m = new HashMap<>();
            if (s == null || s.isEmpty()) return m;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
                m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
            return m;
        }

        String param(String k) {
            return params.get(k);
        }

        int paramInt(String k) {
            try {
                return Integer.parseInt(params.get(k));
            } catch (NumberFormatException e) {
                throw notFound("no such id: " + params.get(k));
            }
        }

        String q(String k) {
            String v = query.get(k);
            return v == null || v.isEmpty() ? null : v;
        }

        long qLong(String k, long def) {
            try {
                return q(k) == null ? def : Long.parseLong(q(k));
            } catch (NumberFormatException e) {
                throw bad("bad number for " + k);
            }
        }

        Integer qInt(String k) {
            return q(k) == null ? null : (int) qLong(k, 0);
        }

        Double qDouble(String k) {
            try {
                return q(k) == null ? null : Double.valueOf(q(k));
            } catch (NumberFormatException e) {
                throw bad("bad number for " + k);
            }
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The JSON body; an empty object when there is none. */
        JsonObject json() {
            if (json == null) {
                String t = text().trim();
                try {
                    JsonElement e = t.isEmpty() ? new JsonObject() : new JsonParser().parse(t);
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    throw bad("body is not JSON");
                }
            }
            return json;
        }

        Model.User me() {
            return user;
        }

        String str(String k) {
            return str(json(), k);
        }

        Integer integer(String k) {
            return integer(json(), k);
        }

        Double dbl(String k) {
            JsonElement e = json().get(k);
            return e == null || e.isJsonNull() ? null : e.getAsDouble();
        }

        Boolean bool(String k) {
            JsonElement e = json().get(k);
            return e == null || e.isJsonNull() ? null : e.getAsBoolean();
        }

        static String str(JsonObject o, String k) {
            JsonElement e = o == null ? null : o.get(k);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        static Integer integer(JsonObject o, String k) {
            JsonElement e = o == null ? null : o.get(k);
            try {
                return e == null || e.isJsonNull() ? null : e.getAsInt();
            } catch (RuntimeException x) {
                throw bad("bad number for " + k);
            }
        }

        static JsonObject obj(JsonObject o, String k) {
            JsonElement e = o == null ? null : o.get(k);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        }

        List<String> strings(String k) {
            List<String> out = new ArrayList<>();
            JsonElement e = json().get(k);
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString());
            return out;
        }
    }

    /** Method + path patterns ("a/{id}/b", "files/{path*}"); login tells whether a bearer token is required. */
    static final class Router {
        private static final class Route {
            String method;
            String[] parts;
            boolean login;
            Handler handler;
        }

        static final class Match {
            Handler handler;
            boolean login;
            Map<String, String> params = new HashMap<>();
        }

        private final List<Route> routes = new ArrayList<>();

        void add(String method, String pattern, boolean login, Handler h) {
            Route r = new Route();
            r.method = method;
            r.parts = pattern.split("/");
            r.login = login;
            r.handler = h;
            routes.add(r);
        }

        void get(String p, Handler h) {
            add("GET", p, true, h);
        }

        void post(String p, Handler h) {
            add("POST", p, true, h);
        }

        void put(String p, Handler h) {
            add("PUT", p, true, h);
        }

        void patch(String p, Handler h) {
            add("PATCH", p, true, h);
        }

        void delete(String p, Handler h) {
            add("DELETE", p, true, h);
        }

        /** Same as add without login: reachable with the app's Basic client header or none. */
        void open(String method, String p, Handler h) {
            add(method, p, false, h);
        }

        /** The matching route with the fewest path parameters, or null. */
        Match match(String method, String path) {
            String[] parts = path.split("/");
            Match best = null;
            for (Route r : routes) {
                Match m = r.method.equals(method) ? match(r, parts) : null;
                if (m != null && (best == null || m.params.size() < best.params.size())) best = m;
            }
            return best;
        }

        private static Match match(Route r, String[] parts) {
            Match m = new Match();
            m.handler = r.handler;
            m.login = r.login;
            for (int i = 0; i < r.parts.length; i++) {
                String p = r.parts[i];
                if (i >= parts.length) return null;
                if (p.endsWith("*}")) {
                    m.params.put(p.substring(1, p.length() - 2), String.join("/", Arrays.copyOfRange(parts, i, parts.length)));
                    return m;
                }
                if (p.startsWith("{")) m.params.put(p.substring(1, p.length() - 1), parts[i]);
                else if (!p.equals(parts[i])) return null;
            }
            return r.parts.length == parts.length ? m : null;
        }
    }
}
