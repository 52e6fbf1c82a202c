// Stand-in server (not the real micro-course or school API): the micro-course routes over the store's
// "weike_videos" ({id, uid, title, grade, subject, knowledgePoint "a;b", image, questionImage, text, audio: file keys,
// duration ms, updatedAt s}), "weike_courses" (a video published to a topic: {id, topicId, videoId, order, groupId,
// createdAt s, playCount}) and "weike_topic_show" (topicID -> 0/1), plus the school API's stage/subject and
// knowledge-point lists ("weike_knowledge": {stage, course, points[]}).
//   weike (Authorization = weike_token; "*" = one path segment):
//   GET      /api/v1/app/user/videos            E1  own videos, newest first; limit, page, grade, subject, knowledgePoint
//   GET      /api/v1/app/user/knowledgePoint    E2  own videos' grade+subject groups with their knowledge points
//   GET      /api/v1/app/upload/token           Qiniu upload token for the publish screen (chosen path)
//   POST|PUT /api/v1/app/video                  save a new video / edit one (chosen path; edit by id)
//   DELETE   /api/v1/app/video/*                delete an own video and its topic courses (chosen path)
//   POST     /api/v1/app/course                 E9  publish a video to a topic under a question number
//   GET      /api/v1/app/topic/*/courses        E3  a topic's courses by question number
//   GET|DELETE /api/v1/app/course/*             E6/E7  one course (statusCode 204 when gone) / delete it
//   school (signed): tinyclass is_show.json, update_status.json (E4/E5), layout weike_list.json (E10),
//   exercise knowledge (E11)
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StandInServer.err;
import static server.StandInServer.listData;
import static server.StandInServer.ok;
import static server.StandInServer.weikeReply;
import static server.Store.str;

final class MicroCourseRoutes {
    private final StandInServer s;
    private final Store store;

    private MicroCourseRoutes(StandInServer s) {
        this.s = s;
        this.store = s.store;
    }

    static void register(StandInServer s) {
        MicroCourseRoutes h = new MicroCourseRoutes(s);
        s.weikeRoutes.put("/api/v1/app/user/videos", h::videos);
        s.weikeRoutes.put("/api/v1/app/user/knowledgePoint", h::knowledgePoints);
        s.weikeRoutes.put("/api/v1/app/upload/token", h::token);
        s.weikeRoutes.put("/api/v1/app/video", h::saveVideo);
        s.weikeRoutes.put("/api/v1/app/video/*", h::deleteVideo);
        s.weikeRoutes.put("/api/v1/app/course", h::publish);
        s.weikeRoutes.put("/api/v1/app/topic/*/courses", h::topicCourses);
        s.weikeRoutes.put("/api/v1/app/course/*", h::course);
        s.signed("/tinyclass/api/tinyclass/is_show.json", h::isShow);
        s.signed("/tinyclass/api/tinyclass/update_status.json", h::updateShow);
        s.signed("/layout/api/index/weike_list.json", h::stageSubjects);
        s.signed("/exercise/api/exercise/knowledge", h::knowledge);
    }

    private String uid(StandInServer.Req r) {
        return store.weikeTokens.get(String.valueOf(r.header("Authorization")));
    }

    /** The path segment after the given one, e.g. the id in /weike/api/v1/app/course/7. */
    private static String segment(StandInServer.Req r, String after) {
        String[] parts = r.path.split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            if (parts[i].equals(after)) {
                return StandInServer.decode(parts[i + 1]);
            }
        }
        return "";
    }

    private String url(String key) {
        return key.isEmpty() || key.startsWith("http") ? key : s.baseUrl() + "/files/" + key;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String nextId(JsonArray list) {
        long max = 0;
        for (JsonElement e : list) {
            max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), "id")));
        }
        return String.valueOf(max + 1);
    }

    private JsonObject row(JsonObject v) {
        JsonObject o = StandInServer.pick(v, "id", "title", "grade", "subject", "knowledgePoint", "text", "audio");
        o.addProperty("updatedAt", v.get("updatedAt").getAsLong());
        o.addProperty("image", url(str(v, "image")));
        o.addProperty("questionImage", url(str(v, "questionImage")));
        return o;
    }

    private List<JsonObject> ownVideos(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("weike_videos")) {
            if (str(e.getAsJsonObject(), "uid").equals(uid)) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort(Comparator.comparing((JsonObject v) -> v.get("updatedAt").getAsLong()).reversed());
        return out;
    }

    private static boolean hasPoint(JsonObject v, String point) {
        return List.of(str(v, "knowledgePoint").split(";")).contains(point);
    }

    private JsonObject videos(StandInServer.Req r) {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject v : ownVideos(uid(r))) {
            if ((r.param("grade").isEmpty() || str(v, "grade").equals(r.param("grade")))
                    && (r.param("subject").isEmpty() || str(v, "subject").equals(r.param("subject")))
                    && (r.param("knowledgePoint").isEmpty() || hasPoint(v, r.param("knowledgePoint")))) {
                matching.add(v);
            }
        }
        int limit = Math.max(1, r.intParam("limit", 10));
        int page = Math.max(1, r.intParam("page", 1));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(page * limit, matching.size()); i++) {
            rows.add(row(matching.get(i)));
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", matching.size());
        d.addProperty("nextPage", page * limit < matching.size() ? page + 1 : -1);
        d.add("rows", rows);
        return weikeReply(200, "成功", d);
    }

    private JsonObject knowledgePoints(StandInServer.Req r) {
        Map<String, Set<String>> groups = new LinkedHashMap<>();
        for (JsonObject v : ownVideos(uid(r))) {
            Set<String> points = groups.computeIfAbsent(str(v, "grade") + str(v, "subject"), k -> new LinkedHashSet<>());
            for (String p : str(v, "knowledgePoint").split(";")) {
                if (!p.isEmpty()) {
                    points.add(p);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Set<String>> g : groups.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("gradeSubject", g.getKey());
            JsonArray points = new JsonArray();
            g.getValue().forEach(points::add);
            o.add("knowledgePoint", points);
            list.add(o);
        }
        return weikeReply(200, "成功", listData(list));
    }

    private JsonObject token(StandInServer.Req r) {
        String token = StandInServer.randomHex();
        JsonObject grant = new JsonObject();
        grant.addProperty("uid", uid(r));
        grant.addProperty("type", "weike");
        store.upTokens.put(token, grant);
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        return weikeReply(200, "成功", d);
    }

    /** POST saves a new recording (its stroke and sound files must be uploaded); PUT edits an own video by id. */
    private JsonObject saveVideo(StandInServer.Req r) {
        JsonObject v;
        if (r.method.equals("PUT")) {
            v = store.find("weike_videos", "id", r.param("id"));
            if (v == null || !str(v, "uid").equals(uid(r))) {
                return weikeReply(404, "微课程不存在", null);
            }
        } else if (r.method.equals("POST")) {
            if (!store.files.containsKey(r.param("text")) || !store.files.containsKey(r.param("audio"))) {
                return weikeReply(400, "录制文件未上传", null);
            }
            v = new JsonObject();
            v.addProperty("id", nextId(store.list("weike_videos")));
            v.addProperty("uid", uid(r));
            for (String f : new String[]{"text", "audio", "duration", "image", "questionImage"}) {
                v.addProperty(f, r.param(f));
            }
        } else {
            return weikeReply(405, "不支持的请求", null);
        }
        if (r.param("title").trim().isEmpty() || r.param("grade").isEmpty() || r.param("subject").isEmpty()) {
            return weikeReply(400, "标题和学段学科不能为空", null);
        }
        for (String f : new String[]{"title", "grade", "subject", "knowledgePoint", "image", "questionImage"}) {
            if (!r.param(f).isEmpty() || f.equals("knowledgePoint")) {
                v.addProperty(f, r.param(f));
            }
        }
        v.addProperty("updatedAt", now());
        if (r.method.equals("POST")) {
            store.list("weike_videos").add(v);
        }
        return weikeReply(200, "保存成功", row(v));
    }

    private JsonObject deleteVideo(StandInServer.Req r) {
        JsonObject v = store.find("weike_videos", "id", segment(r, "video"));
        if (!r.method.equals("DELETE") || v == null || !str(v, "uid").equals(uid(r))) {
            return weikeReply(404, "微课程不存在", null);
        }
        store.list("weike_videos").remove(v);
        for (Iterator<JsonElement> it = store.list("weike_courses").iterator(); it.hasNext(); ) {
            if (str(it.next().getAsJsonObject(), "videoId").equals(str(v, "id"))) {
                it.remove();
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", str(v, "id"));
        return weikeReply(200, "删除成功", d);
    }

    private JsonObject publish(StandInServer.Req r) {
        JsonObject v = store.find("weike_videos", "id", r.param("videoId"));
        int order = r.intParam("order", 0);
        if (v == null || !str(v, "uid").equals(uid(r))) {
            return weikeReply(404, "微课程不存在", null);
        }
        if (r.param("topicId").isEmpty() || order < 1 || order > 20) {
            return weikeReply(400, "请选择题号", null);
        }
        for (JsonElement e : store.list("weike_courses")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "topicId").equals(r.param("topicId")) && c.get("order").getAsInt() == order) {
                return weikeReply(400, "第" + order + "题已有微课程", null);
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", Long.parseLong(nextId(store.list("weike_courses"))));
        c.addProperty("topicId", r.param("topicId"));
        c.addProperty("videoId", str(v, "id"));
        c.addProperty("order", order);
        c.addProperty("groupId", r.param("groupId"));
        c.addProperty("createdAt", now());
        c.addProperty("playCount", 0);
        store.list("weike_courses").add(c);
        JsonObject d = new JsonObject();
        d.addProperty("id", c.get("id").getAsLong());
        d.addProperty("videoId", str(v, "id"));
        d.addProperty("videoTitle", str(v, "title"));
        d.addProperty("topicId", r.param("topicId"));
        return weikeReply(200, "发布成功", d);
    }

    private JsonObject courseEntry(JsonObject c) {
        JsonObject v = store.find("weike_videos", "id", str(c, "videoId"));
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "order", "createdAt", "playCount"}) {
            o.add(f, c.get(f));
        }
        JsonObject video = StandInServer.pick(v, "title", "knowledgePoint");
        video.addProperty("image", url(str(v, "image")));
        video.addProperty("questionImage", url(str(v, "questionImage")));
        JsonObject author = new JsonObject();
        author.addProperty("username", str(store.teacherByUid(str(v, "uid")), "name"));
        video.add("author", author);
        o.add("video", video);
        return o;
    }

    private JsonObject topicCourses(StandInServer.Req r) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement e : store.list("weike_courses")) {
            if (str(e.getAsJsonObject(), "topicId").equals(segment(r, "topic"))) {
                courses.add(e.getAsJsonObject());
            }
        }
        courses.sort(Comparator.comparing((JsonObject c) -> c.get("order").getAsInt()));
        JsonArray list = new JsonArray();
        courses.forEach(c -> list.add(courseEntry(c)));
        return weikeReply(200, "成功", listData(list));
    }

    private JsonObject course(StandInServer.Req r) {
        JsonObject c = store.find("weike_courses", "id", segment(r, "course"));
        if (c == null) {
            return weikeReply(204, "微课程不存在", null);
        }
        if (!r.method.equals("DELETE")) {
            return weikeReply(200, "成功", courseEntry(c));
        }
        JsonObject v = store.find("weike_videos", "id", str(c, "videoId"));
        if (!str(v, "uid").equals(uid(r))) {
            return weikeReply(403, "只能删除自己的微课程", null);
        }
        store.list("weike_courses").remove(c);
        JsonObject d = new JsonObject();
        d.addProperty("id", c.get("id").getAsLong());
        return weikeReply(200, "删除成功", d);
    }

    private JsonObject isShow(StandInServer.Req r) {
        JsonObject d = new JsonObject();
        JsonElement show = store.data.getAsJsonObject("weike_topic_show").get(r.param("topicID"));
        d.addProperty("is_show", show == null ? 0 : show.getAsInt());
        return ok(d);
    }

    private JsonObject updateShow(StandInServer.Req r) {
        String isShow = r.param("isShow");
        if (r.param("topicID").isEmpty() || !(isShow.equals("0") || isShow.equals("1"))) {
            return err("400", "参数错误");
        }
        store.data.getAsJsonObject("weike_topic_show").addProperty(r.param("topicID"), Integer.parseInt(isShow));
        JsonObject d = new JsonObject();
        d.addProperty("is_show", Integer.parseInt(isShow));
        return ok(d, "更改状态成功");
    }

    /** The stage of the teacher's classes (初/高 grade names) and the courses the teacher teaches. */
    private JsonObject stageSubjects(StandInServer.Req r) {
        JsonObject teacher = store.find("teachers", "teacher_id", r.param("teacher_id"));
        if (teacher == null) {
            return err("404", "教师不存在");
        }
        Set<String> courses = new LinkedHashSet<>();
        String stage = "";
        for (JsonElement e : store.list("classes")) {
            JsonObject c = e.getAsJsonObject();
            for (JsonElement ce : c.getAsJsonArray("courses")) {
                if (str(ce.getAsJsonObject(), "teacher_id").equals(r.param("teacher_id"))) {
                    courses.add(str(ce.getAsJsonObject(), "course_name"));
                    String grade = str(store.find("grades", "grade_id", str(c, "grade_id")), "name");
                    stage = grade.startsWith("高") ? "高中" : grade.startsWith("初") ? "初中" : "小学";
                }
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("courses_name", String.join(",", courses));
        list.addProperty("stage", stage);
        JsonObject d = new JsonObject();
        d.add("list", list);
        return ok(d);
    }

    private JsonObject knowledge(StandInServer.Req r) {
        for (JsonElement e : store.list("weike_knowledge")) {
            JsonObject k = e.getAsJsonObject();
            if (str(k, "stage").equals(r.param("stage_name")) && str(k, "course").equals(r.param("course_name"))) {
                return ok(listData(k.getAsJsonArray("points").deepCopy()));
            }
        }
        return err("404", "暂无知识点");
    }
}
