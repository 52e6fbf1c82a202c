// Stand-in server (not the real school API): the notice routes.
// "home_notices" (home-school, to parents) and "school_notices" (school, to teachers) hold
// {nt_id, teacher_id, content, date, files[], voice_addr, kind school|grade|class|course, ids[], options[], votes{user: option_id},
//  reads[user ids]}; home notices also {comment_enable, comments[{feedback_id, user_id, type 1 teacher|0 parent, isshow, content, created}]}.
// Receivers are computed from the store: a home notice goes to the parents of its school/grades/classes, a school notice to the
// teachers of the school / who teach in its grades / who teach its courses, its publisher left out. Publishing puts the notice's
// feed row into its receiving teachers' feeds (a home notice: its publisher's and its classes' head teachers'); deleting drops it.
// Routes:
//   /noticep/api/noticep/{lists,detail,show_all_comment,change_isshow,change_comment_enable,add_comment,delete,receiver,add,unread}.json
//   /noticet/api/noticet/{lists,set_readed,detail,vote,delete,unread_teachers,receiver,add}.json
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static server.StandInServer.err;
import static server.StandInServer.ok;
import static server.StandInServer.pick;
import static server.Store.str;

final class NoticeRoutes {
    /** Notices per page of lists.json. */
    static final int PAGE = 10;

    private final Store store;

    private NoticeRoutes(Store store) {
        this.store = store;
    }

    static void register(StandInServer s) {
        NoticeRoutes h = new NoticeRoutes(s.store);
        String p = "/noticep/api/noticep/";
        s.signed(p + "lists.json", r -> h.lists(r, true));
        s.signed(p + "detail.json", r -> h.detail(r, true));
        s.signed(p + "show_all_comment.json", h::comments);
        s.signed(p + "change_isshow.json", h::changeIsShow);
        s.signed(p + "change_comment_enable.json", h::changeCommentEnable);
        s.signed(p + "add_comment.json", h::addComment);
        s.signed(p + "delete.json", r -> h.delete(r, true));
        s.signed(p + "receiver.json", r -> h.receivers(r, true));
        s.signed(p + "add.json", r -> h.add(r, true));
        s.signed(p + "unread.json", h::homeUnread);
        String t = "/noticet/api/noticet/";
        s.signed(t + "lists.json", r -> h.lists(r, false));
        s.signed(t + "set_readed.json", h::setRead);
        s.signed(t + "detail.json", r -> h.detail(r, false));
        s.signed(t + "vote.json", h::vote);
        s.signed(t + "delete.json", r -> h.delete(r, false));
        s.signed(t + "unread_teachers.json", h::unreadTeachers);
        s.signed(t + "receiver.json", r -> h.receivers(r, false));
        s.signed(t + "add.json", r -> h.add(r, false));
    }

    // ---- store look-ups ----

    private JsonArray notices(boolean home) {
        return store.list(home ? "home_notices" : "school_notices");
    }

    private JsonObject notice(boolean home, String id) {
        for (JsonElement e : notices(home)) {
            if (str(e.getAsJsonObject(), "nt_id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<String> strings(JsonObject o, String field) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(field)) {
            out.add(e.getAsString());
        }
        return out;
    }

    private static JsonArray array(Iterable<?> values) {
        JsonArray a = new JsonArray();
        for (Object v : values) {
            a.add(v instanceof JsonElement ? (JsonElement) v : new com.google.gson.JsonPrimitive(String.valueOf(v)));
        }
        return a;
    }

    private static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        for (String s : csv.split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    private String teacherId(StandInServer.Req r) {
        return str(store.teacherByUid(r.uid()), "teacher_id");
    }

    private String gradeOf(String classId) {
        return str(store.find("classes", "class_id", classId), "grade_id");
    }

    /** Teachers who head or teach a course in a class of the grade. */
    private Set<String> gradeTeachers(String gradeId) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonElement e : store.list("classes")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "grade_id").equals(gradeId)) {
                out.add(str(c, "head_teacher_id"));
                for (JsonElement ce : c.getAsJsonArray("courses")) {
                    out.add(str(ce.getAsJsonObject(), "teacher_id"));
                }
            }
        }
        return out;
    }

    /** Who a notice goes to: parent user_ids of a home notice, teacher_ids of a school notice. */
    private Set<String> receivers(JsonObject n, boolean home) {
        String kind = str(n, "kind");
        List<String> ids = strings(n, "ids");
        Set<String> out = new LinkedHashSet<>();
        if (home) {
            for (JsonElement e : store.list("parents")) {
                String classId = str(e.getAsJsonObject(), "class_id");
                if (kind.equals("school") || kind.equals("grade") && ids.contains(gradeOf(classId))
                        || kind.equals("class") && ids.contains(classId)) {
                    out.add(str(e.getAsJsonObject(), "user_id"));
                }
            }
            return out;
        }
        for (JsonElement e : store.list("teachers")) {
            if (kind.equals("school")) {
                out.add(str(e.getAsJsonObject(), "teacher_id"));
            }
        }
        for (String id : ids) {
            if (kind.equals("grade")) {
                out.addAll(gradeTeachers(id));
            }
            for (JsonElement e : store.list("classes")) {
                for (JsonElement ce : e.getAsJsonObject().getAsJsonArray("courses")) {
                    if (kind.equals("course") && str(ce.getAsJsonObject(), "course_id").equals(id)) {
                        out.add(str(ce.getAsJsonObject(), "teacher_id"));
                    }
                }
            }
        }
        out.remove(str(n, "teacher_id"));
        return out;
    }

    private String courseName(String courseId) {
        for (JsonElement e : store.list("classes")) {
            for (JsonElement ce : e.getAsJsonObject().getAsJsonArray("courses")) {
                if (str(ce.getAsJsonObject(), "course_id").equals(courseId)) {
                    return str(ce.getAsJsonObject(), "course_name");
                }
            }
        }
        return "";
    }

    /** Names of what a notice went to ("全校", grade names, class names or course names). */
    private List<String> receiverNames(JsonObject n) {
        List<String> names = new ArrayList<>();
        for (String id : strings(n, "ids")) {
            switch (str(n, "kind")) {
                case "grade":
                    names.add(str(store.find("grades", "grade_id", id), "name"));
                    break;
                case "class":
                    names.add(str(store.find("classes", "class_id", id), "name"));
                    break;
                default:
                    names.add(courseName(id));
            }
        }
        return str(n, "kind").equals("school") ? List.of("全校") : names;
    }

    /** A home notice's receiver object {isschool, showname, data[{is_grade, id, name}]}: grades or classes. */
    private JsonObject homeReceiver(JsonObject n) {
        JsonObject o = new JsonObject();
        boolean school = str(n, "kind").equals("school");
        o.addProperty("isschool", school ? "1" : "0");
        o.addProperty("showname", String.join(",", receiverNames(n)));
        JsonArray data = new JsonArray();
        for (JsonElement e : store.list(str(n, "kind").equals("class") ? "classes" : "grades")) {
            JsonObject g = e.getAsJsonObject();
            String id = str(g, str(n, "kind").equals("class") ? "class_id" : "grade_id");
            if (school || strings(n, "ids").contains(id)) {
                JsonObject d = new JsonObject();
                d.addProperty("is_grade", str(n, "kind").equals("class") ? "0" : "1");
                d.addProperty("id", id);
                d.addProperty("name", str(g, "name"));
                data.add(d);
            }
        }
        o.add("data", data);
        return o;
    }

    private JsonObject person(String userOrTeacherId, boolean parent) {
        JsonObject who = parent ? store.find("parents", "user_id", userOrTeacherId)
                : store.find("teachers", "teacher_id", userOrTeacherId);
        return pick(who, "name", "avatar", "sex");
    }

    /** The row of a list (and the common part of a detail) as the app reads it. */
    private JsonObject row(JsonObject n, boolean home, String teacherId) {
        JsonObject o = pick(n, "nt_id", "content", "date");
        JsonObject publisher = store.find("teachers", "teacher_id", str(n, "teacher_id"));
        o.addProperty("publisher", str(publisher, "name"));
        o.addProperty("avatar", str(publisher, "avatar"));
        o.addProperty("sex", str(publisher, "sex"));
        o.add("files", n.get("files").deepCopy());
        o.add("receiver", home ? homeReceiver(n) : array(receiverNames(n)));
        Set<String> receivers = receivers(n, home);
        int read = 0;
        for (String id : strings(n, "reads")) {
            read += receivers.contains(id) ? 1 : 0;
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("read", read);
        feedback.addProperty("total", receivers.size());
        o.add("feedback", feedback);
        if (!home) {
            o.addProperty("unread", strings(n, "reads").contains(teacherId) || str(n, "teacher_id").equals(teacherId) ? 1 : 0);
        }
        return o;
    }

    private boolean visible(JsonObject n, boolean home, String teacherId) {
        return str(n, "teacher_id").equals(teacherId) || !home && receivers(n, false).contains(teacherId);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private int nextId() {
        int max = 0;
        for (boolean home : new boolean[]{true, false}) {
            for (JsonElement e : notices(home)) {
                max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), "nt_id")));
            }
        }
        return max + 1;
    }

    // ---- both kinds ----

    /** Newest first, PAGE at a time below last_id ("0" = from the top); last_id "-1" when nothing is left. */
    private JsonObject lists(StandInServer.Req r, boolean home) {
        String teacherId = teacherId(r);
        int below = r.param("last_id").equals("0") || r.param("last_id").isEmpty() ? Integer.MAX_VALUE : r.intParam("last_id", 0);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : notices(home)) {
            JsonObject n = e.getAsJsonObject();
            if (visible(n, home, teacherId) && Integer.parseInt(str(n, "nt_id")) < below) {
                mine.add(n);
            }
        }
        mine.sort(Comparator.comparing((JsonObject n) -> Integer.parseInt(str(n, "nt_id"))).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject n : mine.subList(0, Math.min(PAGE, mine.size()))) {
            list.add(row(n, home, teacherId));
        }
        JsonObject d = new JsonObject();
        d.addProperty("last_id", mine.size() > PAGE ? str(mine.get(PAGE - 1), "nt_id") : "-1");
        d.add("list", list);
        return ok(d);
    }

    /** The notice with its vote; a school notice counts as read by the teacher who opens it. */
    private JsonObject detail(StandInServer.Req r, boolean home) {
        String teacherId = teacherId(r);
        JsonObject n = notice(home, r.param("nt_id"));
        if (n == null || !visible(n, home, teacherId)) {
            return err("404", "通知不存在");
        }
        if (!home && !strings(n, "reads").contains(teacherId) && receivers(n, false).contains(teacherId)) {
            n.getAsJsonArray("reads").add(teacherId);
        }
        JsonObject d = row(n, home, teacherId);
        d.addProperty("teacher_id", str(n, "teacher_id"));
        d.addProperty("voice_addr", str(n, "voice_addr"));
        List<String> options = strings(n, "options");
        JsonObject votes = n.getAsJsonObject("votes");
        JsonArray list = new JsonArray();
        for (int i = 0; i < options.size(); i++) {
            int count = 0;
            for (String voter : votes.keySet()) {
                count += votes.get(voter).getAsInt() == i + 1 ? 1 : 0;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(str(n, "nt_id")) * 10 + i + 1);
            o.addProperty("np_id", Integer.parseInt(str(n, "nt_id")));
            o.addProperty("option", options.get(i));
            o.addProperty("statistics", count);
            o.addProperty("option_id", i + 1);
            list.add(o);
        }
        d.addProperty("is_vote", options.isEmpty() ? 0 : 1);
        d.add("options", list);
        d.addProperty("my_option", votes.has(teacherId) ? votes.get(teacherId).getAsInt() : 0);
        d.addProperty("statistics_count", votes.size());
        return ok(d);
    }

    private JsonObject delete(StandInServer.Req r, boolean home) {
        JsonObject n = notice(home, r.param("nt_id"));
        if (n == null || !str(n, "teacher_id").equals(teacherId(r))) {
            return err("403", "只能删除自己发布的通知");
        }
        notices(home).remove(n);
        StandInServer.dropFeed(store, "nt_id", str(n, "nt_id"));
        JsonObject d = new JsonObject();
        d.addProperty("nt_id", str(n, "nt_id"));
        return ok(d, "删除成功");
    }

    /** What the teacher may publish to: the school, every grade, and the teacher's classes (home) or the school's courses. */
    private JsonObject receivers(StandInServer.Req r, boolean home) {
        String teacherId = teacherId(r);
        JsonObject receiver = new JsonObject();
        JsonArray school = new JsonArray();
        JsonObject firstSchool = store.list("regions").get(0).getAsJsonObject().getAsJsonArray("childs").get(0).getAsJsonObject()
                .getAsJsonArray("childs").get(0).getAsJsonObject().getAsJsonArray("schools").get(0).getAsJsonObject();
        JsonObject s = new JsonObject();
        s.addProperty("school_id", str(firstSchool, "s_id"));
        s.addProperty("school_name", str(firstSchool, "school_name"));
        school.add(s);
        receiver.add("school", school);
        JsonArray grades = new JsonArray();
        for (JsonElement e : store.list("grades")) {
            JsonObject g = new JsonObject();
            g.addProperty("grade_id", str(e.getAsJsonObject(), "grade_id"));
            g.addProperty("grade_name", str(e.getAsJsonObject(), "name"));
            grades.add(g);
        }
        receiver.add("grade", grades);
        JsonArray third = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonElement e : store.list("classes")) {
            JsonObject c = e.getAsJsonObject();
            for (JsonElement ce : c.getAsJsonArray("courses")) {
                JsonObject course = ce.getAsJsonObject();
                JsonObject o = new JsonObject();
                if (home && (str(course, "teacher_id").equals(teacherId) || str(c, "head_teacher_id").equals(teacherId))
                        && seen.add(str(c, "class_id"))) {
                    o.addProperty("class_id", str(c, "class_id"));
                    o.addProperty("class_name", str(c, "name"));
                    third.add(o);
                } else if (!home && seen.add(str(course, "course_id"))) {
                    o.addProperty("course_id", str(course, "course_id"));
                    o.addProperty("course_name", str(course, "course_name"));
                    third.add(o);
                }
            }
        }
        receiver.add(home ? "class" : "course", third);
        JsonObject d = new JsonObject();
        d.add("receiver", receiver);
        return ok(d);
    }

    /** Publishes: text required, one kind of receiver, uploaded files that exist, a vote of at least 2 options. */
    private JsonObject add(StandInServer.Req r, boolean home) {
        if (r.param("content").trim().isEmpty()) {
            return err("400", "请填写发布内容");
        }
        String third = home ? "class_id" : "course_id";
        String kind = r.param("school_id").equals("1") ? "school" : !split(r.param("grade_id")).isEmpty() ? "grade"
                : !split(r.param(third)).isEmpty() ? (home ? "class" : "course") : null;
        if (kind == null) {
            return err("400", "请选择发布对象");
        }
        List<String> files = split(r.param("uploadedFileUrls"));
        for (String key : files) {
            if (!store.files.containsKey(key)) {
                return err("400", "图片未上传: " + key);
            }
        }
        String voice = r.param("voice_addr");
        if (!voice.isEmpty() && !store.files.containsKey(voice)) {
            return err("400", "语音未上传: " + voice);
        }
        List<String> options = r.param("is_vote").equals("1") ? split(r.param(home ? "vote_option" : "vote_options")) : List.of();
        if (r.param("is_vote").equals("1") && options.size() < 2) {
            return err("400", "投票至少需要2个选项");
        }
        JsonObject n = new JsonObject();
        n.addProperty("nt_id", String.valueOf(nextId()));
        n.addProperty("teacher_id", teacherId(r));
        n.addProperty("content", r.param("content"));
        n.addProperty("date", now());
        n.add("files", array(files));
        n.addProperty("voice_addr", voice);
        n.addProperty("kind", kind);
        n.add("ids", array(kind.equals("school") ? List.of() : split(r.param(kind.equals("grade") ? "grade_id" : third))));
        n.add("options", array(options));
        n.add("votes", new JsonObject());
        n.add("reads", new JsonArray());
        if (home) {
            n.addProperty("comment_enable", "1");
            n.add("comments", new JsonArray());
        }
        notices(home).add(n);
        Set<String> reached = home ? new LinkedHashSet<>(List.of(teacherId(r))) : receivers(n, false);
        for (JsonElement e : home ? store.list("classes") : new JsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if (kind.equals("school") || strings(n, "ids").contains(str(c, kind.equals("grade") ? "grade_id" : "class_id"))) {
                reached.add(str(c, "head_teacher_id"));
            }
        }
        StandInServer.addFeed(store, reached, teacherId(r), home ? 3 : 4, home ? "家校通知" : "学校通知", str(n, "date"),
                str(n, "content"), String.join(",", receiverNames(n)), n.getAsJsonArray("files"), pick(n, "nt_id"));
        JsonObject d = new JsonObject();
        d.addProperty("nt_id", str(n, "nt_id"));
        return ok(d, "发布成功");
    }

    // ---- home-school notices ----

    private JsonObject homeNotice(StandInServer.Req r, String idParam) {
        JsonObject n = notice(true, r.param(idParam));
        return n != null && str(n, "teacher_id").equals(teacherId(r)) ? n : null;
    }

    private JsonObject comments(StandInServer.Req r) {
        JsonObject n = homeNotice(r, "notice_id");
        if (n == null) {
            return err("404", "通知不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : n.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = pick(c, "feedback_id", "isshow", "created", "type", "content");
            JsonObject who = str(c, "type").equals("1") ? pick(store.teacherByUid(str(c, "user_id")), "name", "avatar", "sex")
                    : person(str(c, "user_id"), true);
            for (String f : who.keySet()) {
                o.add(f, who.get(f));
            }
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("comment_enable", str(n, "comment_enable"));
        d.addProperty("total", String.valueOf(list.size()));
        d.add("list", list);
        return ok(d);
    }

    private JsonObject changeIsShow(StandInServer.Req r) {
        for (JsonElement e : notices(true)) {
            JsonObject n = e.getAsJsonObject();
            for (JsonElement c : n.getAsJsonArray("comments")) {
                if (str(c.getAsJsonObject(), "feedback_id").equals(r.param("feedback_id")) && str(n, "teacher_id").equals(teacherId(r))) {
                    c.getAsJsonObject().addProperty("isshow", r.param("isshow").equals("0") ? "0" : "1");
                    return ok(pick(c.getAsJsonObject(), "feedback_id", "isshow"));
                }
            }
        }
        return err("404", "评论不存在");
    }

    private JsonObject changeCommentEnable(StandInServer.Req r) {
        JsonObject n = homeNotice(r, "notice_id");
        if (n == null) {
            return err("403", "只能设置自己发布的通知");
        }
        n.addProperty("comment_enable", r.param("comment_enable").equals("0") ? "0" : "1");
        return ok(pick(n, "nt_id", "comment_enable"));
    }

    private JsonObject addComment(StandInServer.Req r) {
        JsonObject n = notice(true, r.param("notice_id"));
        if (n == null || !str(n, "comment_enable").equals("1")) {
            return err("400", "评论已关闭");
        }
        if (r.param("content").trim().isEmpty() || r.param("content").length() > 200) {
            return err("400", "评论内容为1到200字");
        }
        JsonObject c = new JsonObject();
        c.addProperty("feedback_id", String.valueOf(Integer.parseInt(str(n, "nt_id")) * 1000 + n.getAsJsonArray("comments").size() + 1));
        c.addProperty("user_id", r.uid());
        c.addProperty("type", "1");
        c.addProperty("isshow", "1");
        c.addProperty("content", r.param("content"));
        c.addProperty("created", now());
        n.getAsJsonArray("comments").add(c);
        return ok(pick(c, "feedback_id"), "评论成功");
    }

    /** A class tab: its parents who have not read; a grade tab: each class's read count. */
    private JsonObject homeUnread(StandInServer.Req r) {
        JsonObject n = homeNotice(r, "nt_id");
        if (n == null) {
            return err("404", "通知不存在");
        }
        List<String> reads = strings(n, "reads");
        JsonArray unread = new JsonArray();
        for (JsonElement e : store.list("classes")) {
            JsonObject c = e.getAsJsonObject();
            boolean grade = r.param("is_grade").equals("1");
            if (!str(c, grade ? "grade_id" : "class_id").equals(r.param("id"))) {
                continue;
            }
            int read = 0;
            int total = 0;
            for (JsonElement pe : store.list("parents")) {
                JsonObject parent = pe.getAsJsonObject();
                if (str(parent, "class_id").equals(str(c, "class_id"))) {
                    total++;
                    read += reads.contains(str(parent, "user_id")) ? 1 : 0;
                    if (!grade && !reads.contains(str(parent, "user_id"))) {
                        unread.add(person(str(parent, "user_id"), true));
                    }
                }
            }
            if (grade) {
                JsonObject o = new JsonObject();
                o.addProperty("class_name", str(c, "name"));
                o.addProperty("read", read);
                o.addProperty("total", total);
                unread.add(o);
            }
        }
        JsonObject d = new JsonObject();
        d.add("unread", unread);
        return ok(d);
    }

    // ---- school notices ----

    private JsonObject setRead(StandInServer.Req r) {
        String teacherId = teacherId(r);
        int count = 0;
        for (JsonElement e : notices(false)) {
            JsonObject n = e.getAsJsonObject();
            if (receivers(n, false).contains(teacherId) && !strings(n, "reads").contains(teacherId)) {
                n.getAsJsonArray("reads").add(teacherId);
                count++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", count);
        return ok(d, "已全部标为已读");
    }

    /** One vote per teacher among the notice's receivers. */
    private JsonObject vote(StandInServer.Req r) {
        String teacherId = teacherId(r);
        JsonObject n = notice(false, r.param("notice_id"));
        if (n == null || !receivers(n, false).contains(teacherId)) {
            return err("404", "通知不存在");
        }
        int option = r.intParam("option", 0);
        if (option < 1 || option > n.getAsJsonArray("options").size()) {
            return err("400", "投票选项不存在");
        }
        if (n.getAsJsonObject("votes").has(teacherId)) {
            return err("400", "您已经投过票了");
        }
        n.getAsJsonObject("votes").addProperty(teacherId, option);
        JsonObject d = new JsonObject();
        d.addProperty("option", option);
        return ok(d, "投票成功");
    }

    private JsonObject unreadTeachers(StandInServer.Req r) {
        JsonObject n = notice(false, r.param("nt_id"));
        if (n == null) {
            return err("404", "通知不存在");
        }
        JsonArray list = new JsonArray();
        for (String teacher : receivers(n, false)) {
            if (!strings(n, "reads").contains(teacher)) {
                list.add(person(teacher, false));
            }
        }
        JsonObject d = new JsonObject();
        d.add("unread_teachers", list);
        return ok(d);
    }
}
