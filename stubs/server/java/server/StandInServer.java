// Stand-in server for the school API / IM / upload services (not the real servers).
// One program on loopback: the region/school directory, the school JSON API, the IM HTTP API and websocket
// chat, a Qiniu-style upload endpoint, file downloads and the micro-course API, all computed from the
// in-memory Store seeded by stubs/server/seed.json.
//
// Route table (base = http://127.0.0.1:PORT; "signed" = headers uid/time/sign checked as CommonUtils builds them)
//   GET|POST /api/region/region_hide.json        region directory: data{list: province tree, schools: flat list}  (portal, k12.portal)
//   POST     /member/api/index/login.json        E1  login (username, password, register_id, platform) -> LoginInfoResponse
//   GET      /member/api/index/logout.json       E15 logout, drops the key (signed)
//   GET      /message/api/message/teacher_data.json  E3  all teachers (signed)
//   GET      /message/api/message/parents_all.json   E4  parents of the teacher's classes (signed; teacher_id, current_term)
//   GET      /layout/api/pm/index.json           E5  feed, paged by page/per_page, filtered by type (0 = all) and uid (signed);
//                                                the rows publishing puts in the feeds it reaches (addFeed), gone with their record (dropFeed)
//   GET      /layout/api/index/grades.json       E7  grades (signed)
//   GET      /layout/api/index/list.json         E8  class list (signed; teacher_id, current_term, class_head 1 = head-teacher classes)
//   GET      /layout/api/index/upToken.json      E9  Qiniu upload token for type/key (signed)
//   GET      /message/getofflineinfo.json        E6  IM API (im_api = 127.0.0.1:PORT/): offline chat messages of recid, token = login key
//   POST     / and /qiniu/upload                 Qiniu-style multipart upload (token, key, file) -> {key, hash}; the SDK posts to "/" of its zone host
//   GET|POST /files/<key>                        stored bytes with Content-Length (qiniu domains = base + "/files/")
//   ANY      /weike/api/v1/app/...               micro-course API (weike_url = base + "/weike"), header Authorization = weike_token,
//                                                envelope {statusCode, message, data}; no routes yet (chosen prefix)
//   WS       127.0.0.1:WSPORT (im_url)           chat: login, heartbeat "1", message -> sendStatus / fromMsg, else offline queue
//   ...      each area's routes: the table at the top of its <Area>Routes.java
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;
import static server.Store.str;

public final class StandInServer {
    static final String WEIKE = "/weike";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    interface Route {
        JsonObject handle(Req r) throws Exception;
    }

    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in-server");
        t.setDaemon(true);
        return t;
    });
    private final HttpServer http;
    private final Front front;
    final Store store;
    private final Chat chat;
    private final String base;
    final Map<String, Route> routes = new HashMap<>();
    /** Micro-course routes by path below the weike prefix (e.g. "/api/v1/app/course"). */
    final Map<String, Route> weikeRoutes = new HashMap<>();

    private StandInServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        front = new Front(port, http.getAddress().getPort(), pool);
        base = "http://127.0.0.1:" + front.port();
        store = Store.load(base);
        chat = new Chat(store);

        routes.put("/api/region/region_hide.json", r -> regions());
        routes.put("/member/api/index/login.json", this::login);
        routes.put("/message/getofflineinfo.json", this::offline);
        signed("/member/api/index/logout.json", this::logout);
        signed("/message/api/message/teacher_data.json", this::teachers);
        signed("/message/api/message/parents_all.json", this::parents);
        signed("/layout/api/pm/index.json", this::feed);
        signed("/layout/api/index/grades.json", r -> ok(listData(copies(store.list("grades"), "grade_id", "name"))));
        signed("/layout/api/index/list.json", this::classes);
        signed("/layout/api/index/upToken.json", this::upToken);
        // each area's routes live in a file of their own
        HomeRoutes.register(this);
        NoticeRoutes.register(this);
        StudentRoutes.register(this);
        HomeworkRoutes.register(this);
        PracticeRoutes.register(this);
        InClassRoutes.register(this);
        ExamRoutes.register(this);
        EvaluationRoutes.register(this);
        SportRoutes.register(this);
        MicroCourseRoutes.register(this);

        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        chat.startAndWait();
        pool.execute(front);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
        System.out.println("chat websocket: ws://127.0.0.1:" + server.wsPort());
    }

    /** Starts the server on 127.0.0.1:port (0 = ephemeral) and returns it running. */
    public static StandInServer start(int port) throws Exception {
        return new StandInServer(port);
    }

    public int port() {
        return front.port();
    }

    public String baseUrl() {
        return base;
    }

    public int wsPort() {
        return chat.getPort();
    }

    public Store store() {
        return store;
    }

    public Chat chat() {
        return chat;
    }

    public void stop() {
        try {
            front.close();
            chat.stop(1000);
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        http.stop(0);
        pool.shutdownNow();
    }

    void signed(String path, Route route) {
        routes.put(path, r -> signOk(r) ? route.handle(r) : err("401", "签名错误"));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            if (r.path.startsWith("/files/")) {
                download(ex, r);
            } else if (r.method.equals("POST") && (r.path.equals("/") || r.path.equals("/qiniu/upload"))) {
                upload(ex, r);
            } else if (r.path.startsWith(WEIKE + "/")) {
                send(ex, 200, weike(r));
            } else {
                Route route = routes.get(r.path);
                JsonObject reply;
                synchronized (store) {
                    reply = route == null ? err("404", "接口不存在: " + r.path) : route.handle(r);
                }
                send(ex, route == null ? 404 : 200, reply);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, err("500", "服务器错误: " + e));
        } finally {
            ex.close();
        }
    }

    // ---- signing (CommonUtils.signApiPath / signRequestParams) ----

    private boolean signOk(Req r) {
        String uid = r.header("uid");
        String time = r.header("time");
        String sign = r.header("sign");
        String key = uid == null ? null : store.keys.get(uid);
        if (key == null || time == null || sign == null) {
            return false;
        }
        if (r.method.equals("POST")) {
            List<String> pairs = new ArrayList<>();
            for (String[] p : r.form) {
                pairs.add(p[0] + "=" + p[1]);
            }
            pairs.sort(null);
            return sign.equals(md5(String.join("&", pairs) + "&key=" + key));
        }
        String url = "http://127.0.0.1" + r.path;
        String q = r.rawQuery;
        Set<String> candidates = new HashSet<>();
        // getSigned: signApiPath(url + "&time=" + time), the URL sent as built (spaces become %20)
        candidates.add(signApiPath(url + (q == null ? "" : "?" + q) + "&time=" + time, key));
        candidates.add(signApiPath(url + (q == null ? "" : "?" + decode(q)) + "&time=" + time, key));
        // getWithParams: signApiPath(url + params.toString()); the client appended "&params" when url had "?", else "?params"
        if (q != null) {
            candidates.add(signApiPath(q.startsWith("&") ? url + "?" + decode(q.substring(1)) : url + decode(q), key));
        }
        return candidates.contains(sign);
    }

    static String signApiPath(String apiPath, String key) {
        String buffer = "";
        if (apiPath.contains("?")) {
            String[] params = apiPath.split("\\?")[1].split("&");
            Arrays.sort(params);
            for (String p : params) {
                buffer += p + "&";
            }
        } else {
            String[] params = apiPath.split("&");
            for (int i = 1; i < params.length; i++) {
                buffer += params[i] + "&";
            }
        }
        return md5(buffer + "key=" + key);
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- school API ----

    private JsonObject regions() {
        JsonArray schools = new JsonArray();
        for (JsonElement p : store.list("regions")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("childs")) {
                for (JsonElement d : c.getAsJsonObject().getAsJsonArray("childs")) {
                    schools.addAll(d.getAsJsonObject().getAsJsonArray("schools").deepCopy());
                }
            }
        }
        JsonObject data = listData(store.list("regions").deepCopy());
        data.add("schools", schools);
        return ok(data);
    }

    private JsonObject login(Req r) {
        JsonObject t = store.find("teachers", "username", r.param("username"));
        if (t == null || !str(t, "password").equals(r.param("password"))) {
            return err("400", "用户名或密码错误");
        }
        String uid = str(t, "user_id");
        String key = randomHex();
        String weikeToken = randomHex();
        store.keys.put(uid, key);
        store.weikeTokens.values().remove(uid);
        store.weikeTokens.put(weikeToken, uid);
        t.addProperty("register_id", r.param("register_id"));
        t.addProperty("platform", r.param("platform"));

        JsonObject d = new JsonObject();
        d.addProperty("key", key);
        d.addProperty("im_api", "127.0.0.1:" + port() + "/");
        d.addProperty("im_url", "127.0.0.1:" + wsPort());
        d.addProperty("current_term", str(store.data, "current_term"));
        d.addProperty("is_contact_update", (store.teacherSynced.contains(uid) ? 0 : 1) + (store.parentSynced.contains(uid) ? 0 : 2));
        JsonObject qiniu = new JsonObject();
        for (String kind : new String[]{"VIDEO", "IMAGE", "AUDIO"}) {
            qiniu.addProperty("QINIU_DOMAIN_" + kind, base + "/files/");
        }
        d.add("qiniu", qiniu);
        d.add("menu_data", t.get("menu_data").deepCopy());
        d.add("group_names", t.get("group_names").deepCopy());
        d.addProperty("weike_url", base + WEIKE);
        d.addProperty("weike_token", weikeToken);
        d.add("user_info", pick(t, "user_id", "teacher_id", "name", "avatar", "sex", "mobile"));
        d.add("module_power", new JsonArray());
        JsonObject unread = new JsonObject();
        unread.addProperty("message", store.offline.getOrDefault(uid, List.of()).size());
        d.add("unread", unread);
        d.addProperty("app_start_pic", base + "/files/" + str(store.data, "app_start_pic"));
        return ok(d, "登录成功");
    }

    private JsonObject logout(Req r) {
        store.keys.remove(r.uid());
        store.weikeTokens.values().remove(r.uid());
        JsonObject d = new JsonObject();
        d.addProperty("user_id", r.uid());
        return ok(d, "已退出");
    }

    private JsonObject teachers(Req r) {
        store.teacherSynced.add(r.uid());
        return ok(listData(copies(store.list("teachers"), "user_id", "name", "avatar", "sex", "pinyin")));
    }

    private JsonObject parents(Req r) {
        Set<String> classIds = new HashSet<>();
        for (JsonObject c : teacherClasses(teacherId(r))) {
            classIds.add(str(c, "class_id"));
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("parents")) {
            JsonObject p = e.getAsJsonObject();
            if (classIds.contains(str(p, "class_id"))) {
                JsonObject o = pick(p, "user_id", "name", "avatar", "sex", "pinyin", "class_id");
                o.addProperty("class_name", str(store.find("classes", "class_id", str(p, "class_id")), "name"));
                list.add(o);
            }
        }
        store.parentSynced.add(r.uid());
        return ok(listData(list));
    }

    private JsonObject feed(Req r) {
        String uid = r.param("uid").isEmpty() ? r.uid() : r.param("uid");
        int type = r.intParam("type", 0);
        int page = Math.max(1, r.intParam("page", 1));
        int perPage = Math.max(1, r.intParam("per_page", 10));
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : store.list("feed")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "uid").equals(uid) && (type == 0 || f.get("typeid").getAsInt() == type)) {
                items.add(f);
            }
        }
        items.sort(Comparator.comparing((JsonObject f) -> str(f, "date")).reversed());
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(page * perPage, items.size()); i++) {
            JsonObject item = items.get(i).deepCopy();
            item.remove("uid");
            list.add(item);
        }
        JsonObject d = listData(list);
        JsonObject head = new JsonObject();
        head.addProperty("skin", store.data.get("skin").getAsInt());
        d.add("head", head);
        JsonObject pagination = new JsonObject();
        // IndexNoticeRefreshListener loads more while page < total, so total counts pages
        pagination.addProperty("total", String.valueOf((items.size() + perPage - 1) / perPage));
        d.add("pagination", pagination);
        return ok(d);
    }

    /** Puts the feed row of a record that teacherId published into the feeds of the teachers (teacher_ids) it reaches. */
    static void addFeed(Store store, Iterable<String> reached, String teacherId, int type, String typeName, String date,
            String message, String correlation, JsonArray picurls, JsonObject parameter) {
        for (String id : reached) {
            JsonObject f = pick(store.find("teachers", "teacher_id", teacherId), "name", "avatar", "sex");
            f.addProperty("uid", str(store.find("teachers", "teacher_id", id), "user_id"));
            f.addProperty("pmtypeid", type);
            f.addProperty("typeid", type);
            f.addProperty("typename", typeName);
            f.addProperty("correlation", correlation);
            f.addProperty("date", date);
            f.addProperty("message", message);
            f.add("picurls", picurls.deepCopy());
            f.add("parameter", parameter.deepCopy());
            store.list("feed").add(f);
        }
    }

    /** Drops the feed rows whose parameter holds each field/value pair given (the rows of a deleted record). */
    static void dropFeed(Store store, String... pairs) {
        for (Iterator<JsonElement> it = store.list("feed").iterator(); it.hasNext(); ) {
            JsonObject p = it.next().getAsJsonObject().getAsJsonObject("parameter");
            boolean match = true;
            for (int i = 0; i < pairs.length; i += 2) {
                match &= str(p, pairs[i]).equals(pairs[i + 1]);
            }
            if (match) {
                it.remove();
            }
        }
    }

    private JsonObject offline(Req r) {
        String recid = r.param("recid");
        if (recid.isEmpty() || !r.param("token").equals(store.keys.get(recid))) {
            return err("401", "token错误");
        }
        List<JsonObject> messages = store.offline.remove(recid);
        Map<String, JsonObject> bySender = new LinkedHashMap<>();
        for (JsonObject m : messages == null ? List.<JsonObject>of() : messages) {
            JsonObject group = bySender.computeIfAbsent(str(m, "sendid"), id -> {
                JsonObject g = pick(m, "sendid", "sendtype");
                g.add("record", new JsonArray());
                return g;
            });
            group.getAsJsonArray("record").add(pick(m, "data", "created", "msgid", "type"));
        }
        JsonArray list = new JsonArray();
        bySender.values().forEach(list::add);
        return ok(listData(list));
    }

    private JsonObject classes(Req r) {
        String teacherId = teacherId(r);
        boolean head = "1".equals(r.param("class_head"));
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("classes")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject taught = null;
            for (JsonElement ce : c.getAsJsonArray("courses")) {
                if (str(ce.getAsJsonObject(), "teacher_id").equals(teacherId)) {
                    taught = ce.getAsJsonObject();
                    if (!head) {
                        list.add(classEntry(c, taught));
                    }
                }
            }
            if (head && str(c, "head_teacher_id").equals(teacherId)) {
                list.add(classEntry(c, taught));
            }
        }
        return ok(listData(list));
    }

    private JsonObject classEntry(JsonObject c, JsonObject course) {
        JsonObject o = pick(c, "class_id", "name", "grade_id");
        o.addProperty("class_name", str(c, "name"));
        o.addProperty("grade_name", str(store.find("grades", "grade_id", str(c, "grade_id")), "name"));
        o.addProperty("course_id", str(course, "course_id"));
        o.addProperty("course_name", str(course, "course_name"));
        return o;
    }

    /** Classes a teacher heads or teaches a course in. */
    private List<JsonObject> teacherClasses(String teacherId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("classes")) {
            JsonObject c = e.getAsJsonObject();
            boolean teaches = str(c, "head_teacher_id").equals(teacherId);
            for (JsonElement ce : c.getAsJsonArray("courses")) {
                teaches |= str(ce.getAsJsonObject(), "teacher_id").equals(teacherId);
            }
            if (teaches) {
                out.add(c);
            }
        }
        return out;
    }

    private String teacherId(Req r) {
        String id = r.param("teacher_id");
        return id.isEmpty() ? str(store.teacherByUid(r.uid()), "teacher_id") : id;
    }

    private JsonObject upToken(Req r) {
        // The upload token is a random key that is only looked up in store.upTokens. A Qiniu
        // upload token is instead an access key, an HMAC-SHA1 signature and a base64-encoded put
        // policy joined by colons, so clients that parse or build real tokens will not find that
        // shape here.
        String token = randomHex();
        JsonObject grant = new JsonObject();
        grant.addProperty("uid", r.uid());
        grant.addProperty("type", r.param("type"));
        grant.addProperty("key", r.param("key"));
        store.upTokens.put(token, grant);
        JsonObject d = new JsonObject();
        d.addProperty("uptoken", token);
        return ok(d);
    }

    // ---- upload, download, micro-course ----

    private void upload(HttpExchange ex, Req r) throws IOException {
        // The grant is only looked up, and its uid and type are ignored. Qiniu checks the signed
        // put policy's deadline and scope before it accepts a file, and this handler checks
        // neither.
        JsonObject grant = store.upTokens.get(r.param("token"));
        byte[] bytes = r.files.get("file");
        ex.getResponseHeaders().add("X-Reqid", randomHex());
        JsonObject reply = new JsonObject();
        if (grant == null || bytes == null) {
            reply.addProperty("error", grant == null ? "bad token" : "file not specified");
            send(ex, grant == null ? 401 : 400, reply);
            return;
        }
        String hash = etag(bytes);
        String key = !r.param("key").isEmpty() ? r.param("key") : !str(grant, "key").isEmpty() ? str(grant, "key") : hash;
        store.files.put(key, bytes);
        reply.addProperty("key", key);
        reply.addProperty("hash", hash);
        send(ex, 200, reply);
    }

    private void download(HttpExchange ex, Req r) throws IOException {
        String key = decode(r.path.substring("/files/".length()));
        byte[] bytes = store.files.get(key);
        if (bytes == null) {
            sendBytes(ex, 404, "text/plain; charset=utf-8", ("no file " + key).getBytes(UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(key);
        sendBytes(ex, 200, type == null ? "application/octet-stream" : type, bytes);
    }

    private JsonObject weike(Req r) throws Exception {
        String uid = store.weikeTokens.get(String.valueOf(r.header("Authorization")));
        if (uid == null) {
            return weikeReply(401, "未登录或token无效", null);
        }
        String path = r.path.substring(WEIKE.length());
        Route route = weikeRoutes.get(path);
        for (Map.Entry<String, Route> e : weikeRoutes.entrySet()) {
            if (route == null && e.getKey().contains("*") && path.matches(e.getKey().replace("*", "[^/]+"))) {
                route = e.getValue();
            }
        }
        synchronized (store) {
            return route == null ? weikeReply(404, "接口不存在: " + r.path, null) : route.handle(r);
        }
    }

    static JsonObject weikeReply(int statusCode, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", statusCode);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    // ---- envelopes and helpers ----

    static JsonObject ok(JsonObject data) {
        return ok(data, "成功");
    }

    static JsonObject ok(JsonObject data, String msg) {
        JsonObject o = err("200", msg);
        o.add("data", data);
        return o;
    }

    static JsonObject err(String status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject listData(JsonArray list) {
        JsonObject d = new JsonObject();
        d.add("list", list);
        return d;
    }

    static JsonObject pick(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            o.addProperty(f, str(from, f));
        }
        return o;
    }

    static JsonArray copies(JsonArray from, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonElement e : from) {
            out.add(pick(e.getAsJsonObject(), fields));
        }
        return out;
    }

    static String randomHex() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder hex = new StringBuilder();
        for (byte x : b) {
            hex.append(String.format("%02x", x));
        }
        return hex.toString();
    }

    /** Qiniu's etag of a file under 4 MB: url-safe base64 of 0x16 + SHA-1. */
    static String etag(byte[] bytes) {
        // Every input gets this single-block form, including files over 4 MB. For those, Qiniu
        // hashes the concatenated SHA-1s of the 4 MB blocks under a 0x96 prefix, so the hash of a
        // large upload here differs from Qiniu's.
        try {
            byte[] sha = MessageDigest.getInstance("SHA-1").digest(bytes);
            byte[] out = new byte[sha.length + 1];
            out[0] = 0x16;
            System.arraycopy(sha, 0, out, 1, sha.length);
            return Base64.getUrlEncoder().encodeToString(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, UTF_8);
    }

    private static void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        sendBytes(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    /** One request: method, path, raw query, decoded query and form/multipart fields, uploaded files. */
    static final class Req {
        final HttpExchange ex;
        final String method;
        final String path;
        final String rawQuery;
        final Map<String, String> query = new LinkedHashMap<>();
        final List<String[]> form = new ArrayList<>();
        final Map<String, byte[]> files = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase();
            path = ex.getRequestURI().getRawPath();
            rawQuery = ex.getRequestURI().getRawQuery();
            for (String[] p : pairs(rawQuery)) {
                query.put(p[0], p[1]);
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.startsWith("multipart/") && boundary.find()) {
                multipart(body, boundary.group(1));
            } else if (body.length > 0) {
                form.addAll(pairs(new String(body, UTF_8)));
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String uid() {
            return header("uid");
        }

        /** A form field, else a query parameter, else "". */
        String param(String name) {
            for (String[] p : form) {
                if (p[0].equals(name)) {
                    return p[1];
                }
            }
            return query.getOrDefault(name, "");
        }

        int intParam(String name, int dflt) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        private static List<String[]> pairs(String s) {
            List<String[]> out = new ArrayList<>();
            if (s != null) {
                for (String piece : s.split("&")) {
                    if (!piece.isEmpty()) {
                        int eq = piece.indexOf('=');
                        out.add(eq < 0 ? new String[]{decode(piece), ""}
                                : new String[]{decode(piece.substring(0, eq)), decode(piece.substring(eq + 1))});
                    }
                }
            }
            return out;
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            Pattern namePattern = Pattern.compile(";\\s*name=\"([^\"]*)\"");
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length + 2;
                int next = indexOf(body, delimiter, start);
                int headEnd = indexOf(body, blank, start);
                if (next < 0 || headEnd < 0 || headEnd > next) {
                    return;
                }
                String head = new String(body, start, headEnd - start, UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                Matcher name = namePattern.matcher(head);
                if (name.find()) {
                    if (head.contains("filename=")) {
                        files.put(name.group(1), content);
                    } else {
                        form.add(new String[]{name.group(1), new String(content, UTF_8)});
                    }
                }
                at = next;
            }
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
