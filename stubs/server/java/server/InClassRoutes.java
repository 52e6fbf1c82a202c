// Stand-in server (not the real school API): the in-class record routes over the store's
// "inclass_records" ({class_feedback_id, class_id, course_id, course_name, teacher_id, date yyyy-MM-dd, chapter, section,
// section_description, knowledge_point, images[file keys]}), "inclass_performance" ({class_feedback_id, student_id,
// class_performance 3 praise / 2 normal / 1 criticism / 0 not done}) and "inclass_answers" ({class_feedback_id,
// question_id, student_id, right 1/0}). Newest day first everywhere.
//   GET  /classmanage/api/teacher_index/teacher_class.json        a teacher's records of class+course, 5 from per_page, by day; a page
//                                                                  ends at the end of its last day, the next begins after it (signed)
//   GET  /classmanage/api/teacher_index/class_feedback_info.json  one record: section, description, images, knowledge point (signed)
//   GET  /classmanage/api/v2/index/get_performance.json           the class's students with their performance (unmarked = 2) (signed)
//   POST /classmanage/api/v2/index/edit_performance               data=[{student_id, class_performance, class_feedback_id}] (signed)
//   GET  /classmanage/api/v2/teacher_index/class_question.json    the record's in-class questions: right/wrong counts, wrong names (signed)
//   POST /classmanage/api/teacher_index/create_class_feedback.json  new record (section_description, timestamp s, class_id,
//                                                                  teacher_id, course_id, images=[{image_url,...}] of uploaded keys) (signed)
//   GET  /classmanage/api/v3/index/detail.json                    head teacher: class+course records, 8 from per_page, by day (signed)
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.err;
import static server.StandInServer.listData;
import static server.StandInServer.ok;
import static server.StandInServer.pick;
import static server.Store.str;

final class InClassRoutes {
    private final Store store;

    private InClassRoutes(Store store) {
        this.store = store;
    }

    static void register(StandInServer s) {
        InClassRoutes m = new InClassRoutes(s.store);
        s.signed("/classmanage/api/teacher_index/teacher_class.json", r -> m.records(r, 5, true));
        s.signed("/classmanage/api/teacher_index/class_feedback_info.json", m::info);
        s.signed("/classmanage/api/v2/index/get_performance.json", m::performance);
        s.signed("/classmanage/api/v2/index/edit_performance", m::editPerformance);
        s.signed("/classmanage/api/v2/teacher_index/class_question.json", m::questions);
        s.signed("/classmanage/api/teacher_index/create_class_feedback.json", m::create);
        s.signed("/classmanage/api/v3/index/detail.json", r -> m.records(r, 8, false));
    }

    private List<JsonObject> objects(String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list(list)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private List<JsonObject> students(String classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : objects("students")) {
            if (str(s, "class_id").equals(classId)) {
                out.add(s);
            }
        }
        out.sort(Comparator.comparingInt(s -> Integer.parseInt(str(s, "student_no"))));
        return out;
    }

    /** The stored mark of a student in a record, or null when unmarked. */
    private JsonObject mark(String feedbackId, String studentId) {
        for (JsonObject p : objects("inclass_performance")) {
            if (str(p, "class_feedback_id").equals(feedbackId) && str(p, "student_id").equals(studentId)) {
                return p;
            }
        }
        return null;
    }

    private static long daySeconds(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() / 1000;
    }

    /** One page of records of class_id+course_id (mine: only teacher_id's), grouped by day: list[{class_date, data_list}]. */
    private JsonObject records(StandInServer.Req r, int pageSize, boolean mine) throws ParseException {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rec : objects("inclass_records")) {
            if (str(rec, "class_id").equals(r.param("class_id")) && str(rec, "course_id").equals(r.param("course_id"))
                    && (!mine || str(rec, "teacher_id").equals(r.param("teacher_id")))) {
                found.add(rec);
            }
        }
        found.sort(Comparator.comparing((JsonObject rec) -> str(rec, "date"))
                .thenComparing(rec -> Integer.parseInt(str(rec, "class_feedback_id"))).reversed());
        int at = Math.max(0, r.intParam("per_page", 0));
        int from = mine ? dayStart(found, at) : Math.min(at, found.size());
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject rec : found.subList(from, mine ? dayStart(found, at + pageSize) : Math.min(at + pageSize, found.size()))) {
            days.computeIfAbsent(str(rec, "date"), d -> new JsonArray()).add(mine ? teacherEntry(rec) : headEntry(rec));
        }
        if (days.isEmpty()) {
            return err("400", mine ? "暂无课堂记录" : "暂无数据");
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("class_date", daySeconds(day.getKey()));
            o.add("data_list", day.getValue());
            list.add(o);
        }
        return ok(listData(list));
    }

    /** The first index from i on where a new day begins (or the end): where a teacher's page starts and ends. */
    private static int dayStart(List<JsonObject> found, int i) {
        while (i > 0 && i < found.size() && str(found.get(i), "date").equals(str(found.get(i - 1), "date"))) {
            i++;
        }
        return Math.min(i, found.size());
    }

    private boolean evaluated(JsonObject rec) {
        for (JsonObject p : objects("inclass_performance")) {
            if (str(p, "class_feedback_id").equals(str(rec, "class_feedback_id"))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject teacherEntry(JsonObject rec) {
        JsonObject o = pick(rec, "section", "section_description");
        o.addProperty("class_feedback_id", Integer.parseInt(str(rec, "class_feedback_id")));
        o.addProperty("is_evaluate", evaluated(rec) ? "1" : "0");
        return o;
    }

    /** A record with the names of the students praised (3), criticised (1) and not done (0). */
    private JsonObject headEntry(JsonObject rec) {
        JsonObject o = pick(rec, "course_name", "section", "section_description");
        o.addProperty("is_evaluate", evaluated(rec) ? "1" : "0");
        String[] fields = {"answer_unfinished_member", "answer_wrong_member", null, "answer_good_member"};
        for (String f : fields) {
            if (f != null) {
                o.add(f, new JsonArray());
            }
        }
        for (JsonObject s : students(str(rec, "class_id"))) {
            JsonObject m = mark(str(rec, "class_feedback_id"), str(s, "student_id"));
            if (m != null && fields[m.get("class_performance").getAsInt()] != null) {
                o.getAsJsonArray(fields[m.get("class_performance").getAsInt()]).add(str(s, "name"));
            }
        }
        return o;
    }

    private JsonObject record(String feedbackId) {
        return store.find("inclass_records", "class_feedback_id", feedbackId);
    }

    private JsonObject info(StandInServer.Req r) {
        JsonObject rec = record(r.param("class_feedback_id"));
        if (rec == null) {
            return err("400", "课堂记录不存在");
        }
        JsonObject o = pick(rec, "section", "section_description", "knowledge_point");
        JsonArray images = new JsonArray();
        for (JsonElement key : rec.getAsJsonArray("images")) {
            JsonObject image = new JsonObject();
            image.addProperty("file_url", key.getAsString());
            images.add(image);
        }
        o.add("images", images);
        JsonObject d = new JsonObject();
        d.add("list", o);
        return ok(d);
    }

    private JsonObject performance(StandInServer.Req r) throws ParseException {
        JsonObject rec = record(r.param("class_feedback_id"));
        if (rec == null || !str(rec, "class_id").equals(r.param("class_id"))) {
            return err("400", "课堂记录不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : students(r.param("class_id"))) {
            JsonObject o = pick(s, "avatar", "name", "sex", "student_id");
            o.addProperty("sequence_no", str(s, "student_no"));
            o.addProperty("class_feedback_id", str(rec, "class_feedback_id"));
            JsonObject m = mark(str(rec, "class_feedback_id"), str(s, "student_id"));
            o.addProperty("class_performance", m == null ? 2 : m.get("class_performance").getAsInt());
            list.add(o);
        }
        Date day = new Date(daySeconds(str(rec, "date")) * 1000);
        JsonObject name = new JsonObject();
        name.addProperty("month", new SimpleDateFormat("M月").format(day));
        name.addProperty("day", new SimpleDateFormat("d日").format(day));
        name.addProperty("name", str(rec, "course_name") + "课堂表现");
        JsonObject d = listData(list);
        d.add("class_feedback_name", name);
        return ok(d);
    }

    /** Stores every mark of data (a student of the record's class, 0..3), replacing earlier ones; nothing when one is wrong. */
    private JsonObject editPerformance(StandInServer.Req r) {
        JsonArray data;
        try {
            data = JsonParser.parseString(r.param("data")).getAsJsonArray();
        } catch (RuntimeException e) {
            return err("400", "数据格式错误");
        }
        List<JsonObject> marks = new ArrayList<>();
        for (JsonElement e : data) {
            JsonObject m = e.getAsJsonObject();
            JsonObject rec = record(str(m, "class_feedback_id"));
            JsonObject student = store.find("students", "student_id", str(m, "student_id"));
            int performance = m.has("class_performance") ? m.get("class_performance").getAsInt() : -1;
            if (rec == null || student == null || !str(student, "class_id").equals(str(rec, "class_id"))
                    || performance < 0 || performance > 3) {
                return err("400", "数据格式错误");
            }
            JsonObject stored = new JsonObject();
            stored.addProperty("class_feedback_id", str(m, "class_feedback_id"));
            stored.addProperty("student_id", str(m, "student_id"));
            stored.addProperty("class_performance", performance);
            marks.add(stored);
        }
        if (marks.isEmpty()) {
            return err("400", "数据格式错误");
        }
        for (JsonObject m : marks) {
            JsonObject old = mark(str(m, "class_feedback_id"), str(m, "student_id"));
            if (old != null) {
                store.list("inclass_performance").remove(old);
            }
            store.list("inclass_performance").add(m);
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", marks.size());
        return ok(d, "提交成功");
    }

    private JsonObject questions(StandInServer.Req r) {
        JsonObject rec = record(r.param("class_feedback_id"));
        if (rec == null) {
            return err("400", "课堂记录不存在");
        }
        Map<String, JsonObject> byQuestion = new LinkedHashMap<>();
        for (JsonObject a : objects("inclass_answers")) {
            if (str(a, "class_feedback_id").equals(str(rec, "class_feedback_id"))) {
                JsonObject q = byQuestion.computeIfAbsent(str(a, "question_id"), id -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("question_id", id);
                    o.addProperty("right_num", 0);
                    o.addProperty("wrong_num", 0);
                    o.add("answer_wrong_member", new JsonArray());
                    return o;
                });
                String count = a.get("right").getAsInt() == 1 ? "right_num" : "wrong_num";
                q.addProperty(count, q.get(count).getAsInt() + 1);
                if (count.equals("wrong_num")) {
                    q.getAsJsonArray("answer_wrong_member").add(str(store.find("students", "student_id", str(a, "student_id")), "name"));
                }
            }
        }
        JsonObject d = pick(rec, "chapter", "section");
        JsonArray list = new JsonArray();
        byQuestion.values().forEach(list::add);
        d.add("questions", list);
        return ok(d);
    }

    private JsonObject create(StandInServer.Req r) {
        JsonObject cls = store.find("classes", "class_id", r.param("class_id"));
        JsonObject course = null;
        for (JsonElement ce : cls == null ? new JsonArray() : cls.getAsJsonArray("courses")) {
            if (str(ce.getAsJsonObject(), "course_id").equals(r.param("course_id"))
                    && str(ce.getAsJsonObject(), "teacher_id").equals(r.param("teacher_id"))) {
                course = ce.getAsJsonObject();
            }
        }
        if (course == null) {
            return err("400", "不是您任教的班级");
        }
        if (r.param("section_description").trim().isEmpty()) {
            return err("400", "请填写标题");
        }
        long seconds;
        JsonArray images = new JsonArray();
        try {
            seconds = Long.parseLong(r.param("timestamp"));
            for (JsonElement e : r.param("images").isEmpty() ? new JsonArray() : JsonParser.parseString(r.param("images")).getAsJsonArray()) {
                String key = str(e.getAsJsonObject(), "image_url");
                if (!store.files.containsKey(key)) {
                    return err("400", "图片未上传: " + key);
                }
                images.add(key);
            }
        } catch (RuntimeException e) {
            return err("400", "数据格式错误");
        }
        int id = 0;
        for (JsonObject rec : objects("inclass_records")) {
            id = Math.max(id, Integer.parseInt(str(rec, "class_feedback_id")));
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("class_feedback_id", String.valueOf(id + 1));
        rec.addProperty("class_id", r.param("class_id"));
        rec.addProperty("course_id", r.param("course_id"));
        rec.addProperty("course_name", str(course, "course_name"));
        rec.addProperty("teacher_id", r.param("teacher_id"));
        rec.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000)));
        rec.addProperty("chapter", "");
        rec.addProperty("section", "");
        rec.addProperty("section_description", r.param("section_description").trim());
        rec.addProperty("knowledge_point", "");
        rec.add("images", images);
        store.list("inclass_records").add(rec);
        JsonObject d = new JsonObject();
        d.addProperty("class_feedback_id", id + 1);
        return ok(d, "发布成功");
    }
}
