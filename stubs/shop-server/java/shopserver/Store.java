// Part of the stand-in for the shop API (not the real server): the in-memory data, seeded from
// seed.json and seed/*.json, as named collections of JSON rows, plus SMS codes and sign-in tokens.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

final class Store {
    private final Map<String, List<JsonObject>> colls = new LinkedHashMap<>();
    /** Collections whose rows belong to one member (row.vipId = member.seqId). */
    private final Set<String> owned = new HashSet<>();
    final JsonObject singles;
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final SecureRandom rnd = new SecureRandom();
    private final Consumer<String> log;
    private long seq = 10000;

    Store(Consumer<String> log) throws IOException {
        this.log = log;
        JsonObject seed;
        try (InputStream in = ShopServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json is not on the class path next to shopserver.ShopServer");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        singles = seed.getAsJsonObject("singles");
        load(seed);
        // More seed rows by area: every shopserver/seed/*.json, in the same form, added in name order.
        java.net.URL more = ShopServer.class.getResource("seed");
        if (more != null) {
            try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.list(java.nio.file.Paths.get(more.toURI()))) {
                for (java.nio.file.Path f : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                    JsonObject part = JsonParser.parseString(java.nio.file.Files.readString(f)).getAsJsonObject();
                    if (part.has("singles")) part.getAsJsonObject("singles").entrySet().forEach(e -> singles.add(e.getKey(), e.getValue()));
                    load(part);
                }
            } catch (java.net.URISyntaxException e) {
                throw new IOException(e);
            }
        }
    }

    private void load(JsonObject seed) {
        if (seed.has("owned")) seed.getAsJsonArray("owned").forEach(e -> owned.add(e.getAsString()));
        if (seed.has("colls")) for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("colls").entrySet()) {
            List<JsonObject> rows = all(e.getKey());
            e.getValue().getAsJsonArray().forEach(r -> rows.add(r.getAsJsonObject()));
        }
    }

    long next() {
        return ++seq;
    }

    List<JsonObject> all(String coll) {
        return colls.computeIfAbsent(coll, k -> new ArrayList<>());
    }

    boolean visible(String coll, JsonObject row, JsonObject member) {
        return !owned.contains(coll) || member != null && J.same(J.s(row, "vipId"), J.s(member, "seqId"));
    }

    /** The rows of coll the member may see (all rows unless the collection is owned). */
    List<JsonObject> rows(String coll, JsonObject member) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : all(coll)) if (visible(coll, r, member)) out.add(r);
        return out;
    }

    static JsonObject first(List<JsonObject> rows, String field, String value) {
        for (JsonObject r : rows) if (J.same(J.s(r, field), value)) return r;
        return null;
    }

    static List<JsonObject> where(List<JsonObject> rows, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) if (value == null ? r.has(field) && !r.get(field).isJsonNull() : J.same(J.s(r, field), value)) out.add(r);
        return out;
    }

    /** Adds row to coll (new seqId when it has none, owner and createTime set), or keeps it if already there. */
    JsonObject put(String coll, JsonObject row, JsonObject member) {
        if (J.l(row, "seqId") <= 0) row.addProperty("seqId", next());
        if (owned.contains(coll) && member != null) row.add("vipId", member.get("seqId"));
        if (!row.has("createTime")) row.addProperty("createTime", J.now());
        List<JsonObject> rows = all(coll);
        if (rows.stream().noneMatch(r -> r == row)) rows.add(row);
        return row;
    }

    boolean remove(String coll, String field, String value, JsonObject member) {
        return all(coll).removeIf(r -> visible(coll, r, member) && J.same(J.s(r, field), value));
    }

    /**
     * Keeps the rows matching the request's "param.*" keys: "param.x" / "param.a.x" equal,
     * "param.like.x" contains, "param.notequal.x", "param.greateEqual.x" / "param.startDate.x" at
     * least, "param.lessEqual.x" / "param.endDate.x" at most. A key is used only when some row has
     * field x, and empty values are ignored. Then sorts by sidx/sord (or the app's param.orderBy/
     * param.sort) when the rows have that field.
     */
    static List<JsonObject> filter(List<JsonObject> rows, JsonObject q) {
        List<JsonObject> out = new ArrayList<>(rows);
        if (q == null) return out;
        for (Map.Entry<String, JsonElement> e : q.entrySet()) {
            JsonElement v = e.getValue();
            if (!e.getKey().startsWith("param.") || !v.isJsonPrimitive() || v.getAsString().isEmpty()) continue;
            String[] parts = e.getKey().substring(6).split("\\.");
            String field = parts[parts.length - 1], op = parts.length > 1 ? parts[0] : "", want = v.getAsString();
            if (rows.stream().noneMatch(r -> r.has(field))) continue;
            out.removeIf(r -> !test(J.s(r, field), op, want));
        }
        String sidx = J.empty(J.s(q, "sidx")) ? J.s(q, "param.orderBy") : J.s(q, "sidx");
        String sord = J.empty(J.s(q, "sord")) ? J.s(q, "param.sort") : J.s(q, "sord");
        if (!J.empty(sidx) && rows.stream().anyMatch(r -> r.has(sidx))) {
            // Rows made in the same instant keep the order they were made in (seqId).
            Comparator<JsonObject> c = Comparator.<JsonObject, String>comparing(r -> J.s(r, sidx), Store::cmp)
                    .thenComparingLong(r -> J.l(r, "seqId"));
            out.sort("desc".equalsIgnoreCase(sord) ? c.reversed() : c);
        }
        return out;
    }

    private static boolean test(String have, String op, String want) {
        if (have == null) return "false".equals(want) || op.equals("notequal");
        // a day ("yyyy-MM-dd") asked of a time kept in epoch ms is compared with the day of that time
        if (want.matches("\\d{4}-\\d{2}-\\d{2}") && have.matches("\\d{10,}")) have = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(Long.parseLong(have)));
        return switch (op) {
            case "like" -> have.toLowerCase().contains(want.toLowerCase());
            case "notequal" -> !J.same(have, want);
            case "greateEqual", "startDate" -> cmp(have, want) >= 0;
            case "lessEqual", "endDate" -> cmp(have, want) <= 0;
            // a flag kept as true/false is asked for as 1/0 too
            default -> J.same(have, want) || have.equals(want.equals("1") ? "true" : want.equals("0") ? "false" : null);
        };
    }

    private static int cmp(String a, String b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    /** One page of rows by the request's page/limit (defaults 1 and 10). */
    static JsonObject page(List<JsonObject> rows, JsonObject q) {
        int limit = (int) J.d(q, "limit"), page = Math.max(1, (int) J.d(q, "page"));
        if (limit <= 0) limit = 10;
        int from = Math.min(rows.size(), (page - 1) * limit), to = Math.min(rows.size(), from + limit);
        long qty = rows.stream().anyMatch(r -> r.has("itemQty")) ? rows.stream().mapToLong(r -> J.l(r, "itemQty")).sum() : rows.size();
        return J.o("rows", rows.subList(from, to), "page", page, "limit", limit,
                "total", (rows.size() + limit - 1) / limit, "records", rows.size(), "totalQty", qty);
    }

    // ---- sign-in ----

    String makeSms(String mobile) {
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        sms.put(mobile, code);
        log.accept("sms code for " + mobile + ": " + code);
        return code;
    }

    String sms(String mobile) {
        return sms.get(mobile);
    }

    String newToken(JsonObject member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, J.s(member, "seqId"));
        return token;
    }

    /** Ends every session of the member; returns how many there were. */
    int dropTokens(JsonObject member) {
        int before = tokens.size();
        tokens.values().removeIf(id -> J.same(id, J.s(member, "seqId")));
        return before - tokens.size();
    }

    /** The member the Authorization header's token was issued to, or null. */
    JsonObject member(String token) {
        String id = token == null ? null : tokens.get(token.trim());
        return id == null ? null : first(all("members"), "seqId", id);
    }
}
