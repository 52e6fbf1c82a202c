// Stand-in server for the school API / IM / upload services (not the real servers):
// the in-memory store, seeded from stubs/server/seed.json (or the file named by -Dk12.seed).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {
    /** The seed tree (regions, teachers, grades, classes, students, parents, feed ...), changed in place by the routes. */
    public final JsonObject data;
    /** user_id -> login key issued by the last login (signing key, IM token); removed by logout. */
    public final Map<String, String> keys = new ConcurrentHashMap<>();
    /** weike_token issued at login -> user_id. */
    public final Map<String, String> weikeTokens = new ConcurrentHashMap<>();
    /** Qiniu upload token issued by upToken.json -> {uid, type, key}. */
    public final Map<String, JsonObject> upTokens = new ConcurrentHashMap<>();
    /** Stored files (uploads and seed files) by key, served under /files/<key>. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** recid -> chat messages not yet delivered ({sendid, sendtype, data, created, msgid, type}). */
    public final Map<String, List<JsonObject>> offline = new ConcurrentHashMap<>();
    /** Every chat message relayed ({sendid, sendtype, recid, rectype, type, data, msgid, created}). */
    public final List<JsonObject> messages = Collections.synchronizedList(new ArrayList<>());
    /** user_ids that fetched the teacher / parent contact list since it last changed. */
    public final Set<String> teacherSynced = ConcurrentHashMap.newKeySet();
    public final Set<String> parentSynced = ConcurrentHashMap.newKeySet();

    Store(String seedText, String base) {
        data = JsonParser.parseString(seedText.replace("{base}", base)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("files").entrySet()) {
            files.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        }
    }

    static Store load(String base) throws IOException {
        Path path = Path.of(System.getProperty("k12.seed", "stubs/server/seed.json"));
        Store store = new Store(Files.readString(path), base);
        // each area's seed data stands in a seed-<area>.json beside it; its lists are appended
        try (java.util.stream.Stream<Path> extra = Files.list(path.toAbsolutePath().getParent())) {
            for (Path p : (Iterable<Path>) extra.filter(f -> f.getFileName().toString().matches("seed-.+\\.json")).sorted()::iterator) {
                JsonObject more = JsonParser.parseString(Files.readString(p).replace("{base}", base)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : more.entrySet()) {
                    if (store.data.has(e.getKey()) && e.getValue().isJsonArray()) {
                        store.list(e.getKey()).addAll(e.getValue().getAsJsonArray());
                    } else {
                        store.data.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
        return store;
    }

    /** A top-level list of the seed, e.g. list("teachers"). */
    public JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** The first object of a top-level list whose field equals value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            if (str(e.getAsJsonObject(), field).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject teacherByUid(String uid) {
        return find("teachers", "user_id", uid);
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
