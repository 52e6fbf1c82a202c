// Stand-in server (not the real school API): the homework routes over the store's "homework" list
// ({id, teacher_id, course_id, course_name, content, date yyyy-MM-dd, spend_time, create_time s, files[], class_ids[]})
// "homework_marks" ({homework_id, student_id, evaluate 1 praise / 2 normal / 3 criticism / 4 not done}) and
// "homework_done" ({homework_id, student_id, spend_time: minutes the student reported}). Publishing puts a 作业 feed row per class
// into the feeds of its publisher and of the class's head teacher; taking the homework off a class drops that class's rows.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

import static server.StandInServer.err;
import static server.StandInServer.listData;
import static server.StandInServer.ok;
import static server.Store.str;

final class HomeworkRoutes {
    /** Homework per page of lists.json; a page is completed to the end of its last day. */
    static final int PAGE = 5;

    private final Store store;

    private HomeworkRoutes(Store store) {
        this.store = store;
    }

    static void register(StandInServer s) {
        HomeworkRoutes h = new HomeworkRoutes(s.store);
        s.signed("/homework/api/homework/lists.json", h::lists);
        s.signed("/homework/api/homework/delete.json", h::delete);
        s.signed("/homework/api/homework/detail.json", h::detail);
        s.signed("/homework/api/homework/feedback.json", h::feedback);
        s.signed("/homework/api/homework/each_student.json", h::marking);
        s.signed("/homework/api/homework/list_homework_time.json", h::finishTimes);
        s.signed("/homework/api/homework/add.json", h::add);
    }

    private String signedTeacher(StandInServer.Req r) {
        return str(store.teacherByUid(r.uid()), "teacher_id");
    }

    private static boolean inClass(JsonObject hw, String classId) {
        for (JsonElement c : hw.getAsJsonArray("class_ids")) {
            if (c.getAsString().equals(classId)) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> students(String classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("students")) {
            if (str(e.getAsJsonObject(), "class_id").equals(classId)) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort(Comparator.comparing((JsonObject s) -> Integer.parseInt(str(s, "student_no"))));
        return out;
    }

    /** The entry of a student for a homework in "homework_marks" (the teacher's mark) or "homework_done" (minutes spent). */
    private JsonObject entry(String list, String homeworkId, String studentId) {
        for (JsonElement e : store.list(list)) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "homework_id").equals(homeworkId) && str(m, "student_id").equals(studentId)) {
                return m;
            }
        }
        return null;
    }

    private static long seconds(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() / 1000;
    }

    private JsonObject listEntry(JsonObject hw, String classId, String teacherId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(hw, "id"));
        o.addProperty("course_name", str(hw, "course_name"));
        o.addProperty("spend_time", hw.get("spend_time").getAsFloat());
        o.addProperty("is_delete", str(hw, "teacher_id").equals(teacherId) ? 0 : 1);
        JsonArray[] names = {new JsonArray(), new JsonArray(), new JsonArray()};
        boolean evaluated = false;
        for (JsonObject s : students(classId)) {
            JsonObject m = entry("homework_marks", str(hw, "id"), str(s, "student_id"));
            String evaluate = str(m, "evaluate");
            evaluated |= m != null;
            int at = "1".equals(evaluate) ? 0 : "3".equals(evaluate) ? 1 : "4".equals(evaluate) ? 2 : -1;
            if (at >= 0) {
                names[at].add(str(s, "name"));
            }
        }
        o.addProperty("is_evaluate", evaluated ? 1 : 0);
        o.addProperty("all_normal", names[0].size() + names[1].size() + names[2].size() == 0 ? 1 : 0);
        o.add("count_right_names", names[0]);
        o.add("count_wrong_names", names[1]);
        o.add("count_notstarted_names", names[2]);
        return o;
    }

    /** One page of a class's homework in a course, newest day first, grouped by day; last_id "-1" = no more. */
    private JsonObject lists(StandInServer.Req r) {
        String classId = r.param("class_id");
        String teacherId = r.param("teacher_id").isEmpty() ? signedTeacher(r) : r.param("teacher_id");
        List<String> courses = List.of(r.param("course_ids").split(","));
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : store.list("homework")) {
            JsonObject hw = e.getAsJsonObject();
            if (inClass(hw, classId) && (r.param("course_ids").isEmpty() || courses.contains(str(hw, "course_id")))) {
                items.add(hw);
            }
        }
        items.sort(Comparator.comparing((JsonObject h) -> str(h, "date"))
                .thenComparing(h -> Long.parseLong(str(h, "id"))).reversed());
        int from = 0;
        if (!r.param("last_id").isEmpty()) {
            from = items.size();
            for (int i = 0; i < items.size(); i++) {
                if (str(items.get(i), "id").equals(r.param("last_id"))) {
                    from = i + 1;
                }
            }
        }
        JsonArray days = new JsonArray();
        JsonObject day = null;
        int to = from;
        while (to < items.size() && (to - from < PAGE || str(items.get(to), "date").equals(str(items.get(to - 1), "date")))) {
            JsonObject hw = items.get(to++);
            if (day == null || !str(day, "date_fir").equals(str(hw, "date"))) {
                day = new JsonObject();
                day.addProperty("date_fir", str(hw, "date"));
                day.add("list", new JsonArray());
                days.add(day);
            }
            day.getAsJsonArray("list").add(listEntry(hw, classId, teacherId));
        }
        JsonObject d = listData(days);
        d.addProperty("last_id", to < items.size() ? str(items.get(to - 1), "id") : "-1");
        return ok(d);
    }

    /** The publisher takes the homework off one class; with no class left it is gone with its marks. */
    private JsonObject delete(StandInServer.Req r) {
        JsonObject hw = store.find("homework", "id", r.param("homework_id"));
        if (hw == null || !inClass(hw, r.param("class_id"))) {
            return err("404", "作业不存在");
        }
        if (!str(hw, "teacher_id").equals(signedTeacher(r))) {
            return err("403", "没有权限删除该作业");
        }
        hw.getAsJsonArray("class_ids").remove(new JsonPrimitive(r.param("class_id")));
        StandInServer.dropFeed(store, "homework_id", str(hw, "id"), "class_id", r.param("class_id"));
        for (JsonObject s : students(r.param("class_id"))) {
            store.list("homework_marks").remove(entry("homework_marks", str(hw, "id"), str(s, "student_id")));
        }
        if (hw.getAsJsonArray("class_ids").size() == 0) {
            store.list("homework").remove(hw);
        }
        JsonObject d = new JsonObject();
        d.addProperty("homework_id", str(hw, "id"));
        return ok(d, "删除成功");
    }

    /** The homework as one class sees it; evaluate counts not evaluated / praised / criticised / not done. */
    private JsonObject detail(StandInServer.Req r) throws ParseException {
        JsonObject hw = store.find("homework", "id", r.param("homework_id"));
        JsonObject c = store.find("classes", "class_id", r.param("class_id"));
        if (hw == null || c == null || !inClass(hw, r.param("class_id"))) {
            return err("404", "作业不存在");
        }
        String grade = str(store.find("grades", "grade_id", str(c, "grade_id")), "name");
        String className = str(c, "name");
        int[] counts = new int[4];
        for (JsonObject s : students(str(c, "class_id"))) {
            String evaluate = str(entry("homework_marks", str(hw, "id"), str(s, "student_id")), "evaluate");
            int at = evaluate.isEmpty() ? 0 : "1".equals(evaluate) ? 1 : "3".equals(evaluate) ? 2 : "4".equals(evaluate) ? 3 : -1;
            if (at >= 0) {
                counts[at]++;
            }
        }
        JsonObject d = StandInServer.pick(hw, "course_name", "spend_time", "content");
        d.addProperty("date", String.valueOf(seconds(str(hw, "date"))));
        d.addProperty("create_time", str(hw, "create_time"));
        d.addProperty("grade_name", grade);
        d.addProperty("class_name", className.startsWith(grade) ? className.substring(grade.length()) : className);
        JsonArray evaluate = new JsonArray();
        for (int n : counts) {
            evaluate.add(String.valueOf(n));
        }
        d.add("evaluate", evaluate);
        d.add("files", hw.getAsJsonArray("files").deepCopy());
        return ok(d);
    }

    /** Each student of the class with the minutes spent and the mark (0 = none yet); flag 1 when the caller published it. */
    private JsonObject feedback(StandInServer.Req r) throws ParseException {
        JsonObject hw = store.find("homework", "id", r.param("homework_id"));
        if (hw == null || !inClass(hw, r.param("class_id"))) {
            return err("404", "作业不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : students(r.param("class_id"))) {
            JsonObject o = new JsonObject();
            o.addProperty("student_id", str(s, "student_id"));
            o.addProperty("student_name", str(s, "name"));
            o.addProperty("student_no", str(s, "student_no"));
            o.addProperty("sex", str(s, "sex"));
            o.addProperty("avatar", str(s, "avatar"));
            o.addProperty("spend_time", str(entry("homework_done", str(hw, "id"), str(s, "student_id")), "spend_time"));
            JsonObject m = entry("homework_marks", str(hw, "id"), str(s, "student_id"));
            o.addProperty("evaluate", m == null ? "0" : str(m, "evaluate"));
            list.add(o);
        }
        JsonObject d = listData(list);
        d.addProperty("date", String.valueOf(seconds(str(hw, "date"))));
        d.addProperty("course_name", str(hw, "course_name"));
        d.addProperty("flag", str(hw, "teacher_id").equals(signedTeacher(r)) ? 1 : 0);
        return ok(d);
    }

    /** marking_homework = {"homework_id", "list":[{"student_id","evaluate"}]}, by the publisher only. */
    private JsonObject marking(StandInServer.Req r) {
        JsonObject marking = JsonParser.parseString(r.param("marking_homework")).getAsJsonObject();
        JsonObject hw = store.find("homework", "id", str(marking, "homework_id"));
        if (hw == null) {
            return err("404", "作业不存在");
        }
        if (!str(hw, "teacher_id").equals(signedTeacher(r))) {
            return err("403", "你没有权限操作");
        }
        JsonArray marks = marking.getAsJsonArray("list");
        for (JsonElement e : marks) {
            JsonObject s = store.find("students", "student_id", str(e.getAsJsonObject(), "student_id"));
            if (s == null || !inClass(hw, str(s, "class_id")) || !str(e.getAsJsonObject(), "evaluate").matches("[1-4]")) {
                return err("400", "评价数据错误");
            }
        }
        for (JsonElement e : marks) {
            String studentId = str(e.getAsJsonObject(), "student_id");
            JsonObject m = entry("homework_marks", str(hw, "id"), studentId);
            if (m == null) {
                m = new JsonObject();
                m.addProperty("homework_id", str(hw, "id"));
                m.addProperty("student_id", studentId);
                store.list("homework_marks").add(m);
            }
            m.addProperty("evaluate", str(e.getAsJsonObject(), "evaluate"));
        }
        JsonObject d = new JsonObject();
        d.addProperty("homework_id", str(hw, "id"));
        return ok(d, "评价成功");
    }

    /** Each class and course the teacher teaches, with the hours of all its homework on that date. */
    private JsonObject finishTimes(StandInServer.Req r) {
        String teacherId = r.param("teacher_id").isEmpty() ? signedTeacher(r) : r.param("teacher_id");
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("classes")) {
            JsonObject c = e.getAsJsonObject();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement h : store.list("homework")) {
                if (str(h.getAsJsonObject(), "date").equals(r.param("date")) && inClass(h.getAsJsonObject(), str(c, "class_id"))) {
                    total = total.add(new BigDecimal(str(h.getAsJsonObject(), "spend_time")));
                }
            }
            for (JsonElement ce : c.getAsJsonArray("courses")) {
                if (str(ce.getAsJsonObject(), "teacher_id").equals(teacherId)) {
                    JsonObject o = StandInServer.pick(c, "class_id", "name");
                    o.addProperty("course_id", str(ce.getAsJsonObject(), "course_id"));
                    o.addProperty("course_name", str(ce.getAsJsonObject(), "course_name"));
                    o.addProperty("total_time", total.stripTrailingZeros().toPlainString());
                    list.add(o);
                }
            }
        }
        return ok(listData(list));
    }

    /** A new homework of one course for the chosen classes the caller teaches it in. */
    private JsonObject add(StandInServer.Req r) {
        String teacherId = signedTeacher(r);
        if (!r.param("teacher_id").equals(teacherId)) {
            return err("403", "教师信息错误");
        }
        if (r.param("content").trim().isEmpty()) {
            return err("400", "作业内容不能为空");
        }
        if (!r.param("date").matches("\\d{4}-\\d{2}-\\d{2}") || !r.param("spend_time").matches("\\d+(\\.\\d+)?")) {
            return err("400", "日期或完成时间错误");
        }
        JsonArray pairs = r.param("class_course_id").isEmpty() ? new JsonArray() : JsonParser.parseString(r.param("class_course_id")).getAsJsonArray();
        if (pairs.size() == 0) {
            return err("400", "请选择班级");
        }
        JsonArray classIds = new JsonArray();
        JsonObject course = null;
        for (JsonElement p : pairs) {
            JsonObject c = store.find("classes", "class_id", str(p.getAsJsonObject(), "class_id"));
            JsonObject taught = null;
            for (JsonElement ce : c == null ? new JsonArray() : c.getAsJsonArray("courses")) {
                if (str(ce.getAsJsonObject(), "course_id").equals(str(p.getAsJsonObject(), "course_id"))
                        && str(ce.getAsJsonObject(), "teacher_id").equals(teacherId)) {
                    taught = ce.getAsJsonObject();
                }
            }
            if (taught == null) {
                return err("403", "没有该班级该课程的任课权限");
            }
            if (course != null && !str(course, "course_id").equals(str(taught, "course_id"))) {
                return err("400", "一次只能布置一门课程的作业");
            }
            course = taught;
            classIds.add(str(c, "class_id"));
        }
        JsonArray files = new JsonArray();
        for (String key : r.param("uploadedFileUrls").split(",")) {
            if (!key.trim().isEmpty()) {
                if (!store.files.containsKey(key.trim())) {
                    return err("400", "图片不存在: " + key);
                }
                files.add(key.trim());
            }
        }
        long id = 9000;
        for (JsonElement e : store.list("homework")) {
            id = Math.max(id, Long.parseLong(str(e.getAsJsonObject(), "id")));
        }
        JsonObject hw = new JsonObject();
        hw.addProperty("id", String.valueOf(id + 1));
        hw.addProperty("teacher_id", teacherId);
        hw.addProperty("course_id", str(course, "course_id"));
        hw.addProperty("course_name", str(course, "course_name"));
        hw.addProperty("content", r.param("content").trim());
        hw.addProperty("date", r.param("date"));
        hw.addProperty("spend_time", r.param("spend_time"));
        hw.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        hw.add("files", files);
        hw.add("class_ids", classIds);
        store.list("homework").add(hw);
        for (JsonElement e : classIds) {
            JsonObject c = store.find("classes", "class_id", e.getAsString());
            JsonObject parameter = StandInServer.pick(hw, "course_name");
            parameter.addProperty("homework_id", str(hw, "id"));
            parameter.addProperty("class_id", str(c, "class_id"));
            parameter.addProperty("class_name", str(c, "name"));
            StandInServer.addFeed(store, new LinkedHashSet<>(List.of(teacherId, str(c, "head_teacher_id"))), teacherId, 1, "作业",
                    new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), str(hw, "content"), str(c, "name"), files, parameter);
        }
        JsonObject d = new JsonObject();
        d.addProperty("homework_id", str(hw, "id"));
        return ok(d, "发布成功");
    }
}
