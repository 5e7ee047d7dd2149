// Part of the stand-in for the shop API (not the real server): small JSON helpers shared by the
// store and the handlers.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class J {
    static final String IMG = "http://127.0.0.1/img/";

    private J() {
    }

    /** The value under k as text (objects and arrays as their JSON), or null. */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        return num(s(o, k));
    }

    static long l(JsonObject o, String k) {
        return (long) d(o, k);
    }

    static boolean b(JsonObject o, String k) {
        return "true".equalsIgnoreCase(s(o, k));
    }

    static double num(String v) {
        try {
            return v == null ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    /** Equal as text, or as numbers ("227" and 227.0). */
    static boolean same(String a, String b) {
        if (a == null || b == null) return a == null && b == null;
        if (a.equals(b)) return true;
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static JsonObject o(Object... kv) {
        return with(new JsonObject(), kv);
    }

    /** Sets the key/value pairs on o (null values as JSON null) and returns o. */
    static JsonObject with(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            for (Object x : c) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The objects of the array under k (empty when absent). */
    static List<JsonObject> objs(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) out.add(x.getAsJsonObject());
        return out;
    }

    /** Copies the non-null values of from into to (never its ids or owner), and returns to. */
    static JsonObject merge(JsonObject to, JsonObject from) {
        if (from != null) from.entrySet().forEach(e -> {
            if (!e.getValue().isJsonNull() && !e.getKey().equals("seqId") && !e.getKey().equals("vipId")) to.add(e.getKey(), e.getValue().deepCopy());
        });
        return to;
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from != null && from.has(k)) o.add(k, from.get(k));
        return o;
    }

    static JsonObject img(Object n) {
        String url = n instanceof String s && s.startsWith("http") ? s : IMG + n + ".png";
        return o("resourceType", "IMG", "displayUrl", url, "thumbnailUrl", url);
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The values of a list sent as "a,b", "[a, b]", ["a","b"] or [1,2]. */
    static List<String> split(String v) {
        List<String> out = new ArrayList<>();
        if (v != null) for (String x : v.split("[\\[\\]\"',\\s]+")) if (!x.isEmpty()) out.add(x);
        return out;
    }

    static long now() {
        return System.currentTimeMillis();
    }
}
