// Stand-in server (not the real school API): the exam, grade and subject-group routes, computed from
// the store's "course_exams" ({exam_id, exam_info_id, course_id, course_name, full}: one course of an all-course exam
// of the students area's "stu_exams" {exam_info_id, exam_name, date, grade_id}, scored in its "stu_exam_scores" {exam_info_id,
// student_id, course_name, score}), the seed's classes/students and the homework area's "homework"/"homework_marks".
//   GET /layout/api/index/class_course.json        class courses {list[{course_id, name}]}; type=exam adds "0" 总分 (signed)
//   GET /layout/api/index/grade_course.json        grade courses, "0" 总分 first (signed params: grade_id)
//   GET /layout/api/index/course.json              the teacher's subjects with the grades they are taught in (signed)
//   GET /situation/api/GradeCoursesExams/list.json exams of grade+course (course 0 = all-course exams), class stats (signed)
//   GET /situation/api/CourseClassExam/list.json   one course's class score list (signed: class_id, exam_id)
//   GET /situation/api/CoursesClassExam/details.json  all-course class score list (signed: class_id, exam_info_id)
//   GET /situation/api/GradeCourseExam/details.json   per-class summary of a grade exam (signed: exam_id)
//   GET /situation/api/GradeCoursesExam/details.json  the same for an all-course exam (signed: exam_info_id)
//   GET /homework/api/homework/headmaster_homework.json  a class's homework of one course, 5 a page by last_date (signed)
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.StandInServer.err;
import static server.StandInServer.listData;
import static server.StandInServer.ok;
import static server.StandInServer.pick;
import static server.Store.str;

final class ExamRoutes {
    static final int HOMEWORK_PAGE = 5;

    private final Store store;

    private ExamRoutes(Store store) {
        this.store = store;
    }

    static void register(StandInServer s) {
        ExamRoutes h = new ExamRoutes(s.store);
        s.signed("/layout/api/index/class_course.json", h::classCourses);
        s.signed("/layout/api/index/grade_course.json", h::gradeCourses);
        s.signed("/layout/api/index/course.json", h::subjects);
        s.signed("/situation/api/GradeCoursesExams/list.json", h::examList);
        s.signed("/situation/api/CourseClassExam/list.json", r -> h.classScores(r.param("class_id"), r.param("exam_id"), false));
        s.signed("/situation/api/CoursesClassExam/details.json", r -> h.classScores(r.param("class_id"), r.param("exam_info_id"), true));
        s.signed("/situation/api/GradeCourseExam/details.json", r -> h.gradeDetail(r.param("exam_id"), false));
        s.signed("/situation/api/GradeCoursesExam/details.json", r -> h.gradeDetail(r.param("exam_info_id"), true));
        s.signed("/homework/api/homework/headmaster_homework.json", h::headmasterHomework);
    }

    private List<JsonObject> all(String list) {
        List<JsonObject> out = new ArrayList<>();
        if (store.data.has(list)) {
            for (JsonElement e : store.list(list)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private List<JsonObject> where(String list, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(list)) {
            if (str(o, field).equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject course(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("course_id", id);
        o.addProperty("name", name);
        return o;
    }

    /** Distinct courses of the given classes, "0" 总分 first when total. */
    private static JsonObject courses(List<JsonObject> classes, boolean total) {
        Map<String, JsonObject> byId = new LinkedHashMap<>();
        if (total) {
            byId.put("0", course("0", "总分"));
        }
        for (JsonObject c : classes) {
            for (JsonElement ce : c.getAsJsonArray("courses")) {
                byId.putIfAbsent(str(ce.getAsJsonObject(), "course_id"),
                        course(str(ce.getAsJsonObject(), "course_id"), str(ce.getAsJsonObject(), "course_name")));
            }
        }
        JsonArray list = new JsonArray();
        byId.values().forEach(list::add);
        return ok(listData(list));
    }

    private JsonObject classCourses(StandInServer.Req r) {
        return courses(where("classes", "class_id", r.param("class_id")), "exam".equals(r.param("type")));
    }

    private JsonObject gradeCourses(StandInServer.Req r) {
        return courses(where("classes", "grade_id", r.param("grade_id")), true);
    }

    private JsonObject subjects(StandInServer.Req r) {
        String teacherId = r.param("teacher_id");
        Map<String, JsonObject> byCourse = new LinkedHashMap<>();
        for (JsonObject c : all("classes")) {
            for (JsonElement ce : c.getAsJsonArray("courses")) {
                if (str(ce.getAsJsonObject(), "teacher_id").equals(teacherId) && !byCourse.containsKey(str(ce.getAsJsonObject(), "course_id"))) {
                    JsonObject s = pick(ce.getAsJsonObject(), "course_id", "course_name");
                    s.add("grade_list", new JsonArray());
                    byCourse.put(str(s, "course_id"), s);
                }
            }
        }
        for (JsonObject g : all("grades")) {
            for (JsonObject s : byCourse.values()) {
                boolean taught = false;
                for (JsonObject c : where("classes", "grade_id", str(g, "grade_id"))) {
                    for (JsonElement ce : c.getAsJsonArray("courses")) {
                        taught |= str(ce.getAsJsonObject(), "course_id").equals(str(s, "course_id"));
                    }
                }
                if (taught) {
                    JsonObject o = new JsonObject();
                    o.addProperty("grade_id", str(g, "grade_id"));
                    o.addProperty("grade_name", str(g, "name"));
                    s.getAsJsonArray("grade_list").add(o);
                }
            }
        }
        JsonArray list = new JsonArray();
        byCourse.values().forEach(list::add);
        return ok(listData(list));
    }

    // ---- exams ----

    /** The course exams behind an id: one exam, or every exam of an exam_info_id. */
    private List<JsonObject> parts(String id, boolean info) {
        return where("course_exams", info ? "exam_info_id" : "exam_id", id);
    }

    /** The all-course exam a course exam belongs to: exam_name, date, grade_id. */
    private JsonObject info(JsonObject part) {
        return store.find("stu_exams", "exam_info_id", str(part, "exam_info_id"));
    }

    /** student_id -> score summed over the parts (students with a score in any part). */
    private Map<String, Float> scores(List<JsonObject> parts) {
        Map<String, Float> out = new LinkedHashMap<>();
        for (JsonObject p : parts) {
            for (JsonObject s : where("stu_exam_scores", "exam_info_id", str(p, "exam_info_id"))) {
                if (str(s, "course_name").equals(str(p, "course_name"))) {
                    out.merge(str(s, "student_id"), Float.parseFloat(str(s, "score")), Float::sum);
                }
            }
        }
        return out;
    }

    private static float full(List<JsonObject> parts) {
        float f = 0;
        for (JsonObject p : parts) {
            f += Float.parseFloat(str(p, "full"));
        }
        return f;
    }

    private String classOf(String studentId) {
        return str(store.find("students", "student_id", studentId), "class_id");
    }

    private static float avg(List<Float> values) {
        float sum = 0;
        for (float v : values) {
            sum += v;
        }
        return values.isEmpty() ? 0 : sum / values.size();
    }

    private static int rank(float score, Iterable<Float> among) {
        int higher = 0;
        for (float v : among) {
            if (v > score) {
                higher++;
            }
        }
        return higher + 1;
    }

    private static String num(float v) {
        return String.format(Locale.ROOT, "%.1f", v);
    }

    private List<Float> inClass(Map<String, Float> scores, String classId) {
        List<Float> out = new ArrayList<>();
        for (Map.Entry<String, Float> e : scores.entrySet()) {
            if (classId.equals("0") || classOf(e.getKey()).equals(classId)) {
                out.add(e.getValue());
            }
        }
        return out;
    }

    private JsonObject examList(StandInServer.Req r) {
        String classId = r.param("class_id").isEmpty() ? "0" : r.param("class_id");
        boolean info = "0".equals(r.param("course_id"));
        Map<String, List<JsonObject>> units = new LinkedHashMap<>();
        List<JsonObject> exams = all("course_exams");
        exams.sort(Comparator.comparing((JsonObject e) -> str(info(e), "date")).reversed());
        for (JsonObject e : exams) {
            if (str(info(e), "grade_id").equals(r.param("grade_id")) && (info || str(e, "course_id").equals(r.param("course_id")))) {
                units.computeIfAbsent(str(e, info ? "exam_info_id" : "exam_id"), k -> new ArrayList<>()).add(e);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> u : units.entrySet()) {
            Map<String, Float> scores = scores(u.getValue());
            List<Float> group = inClass(scores, classId);
            float full = full(u.getValue());
            float classAvg = avg(group);
            int pass = 0;
            int beaten = 0;
            int[] levels = new int[4];
            for (float v : group) {
                pass += v >= full * 0.6f ? 1 : 0;
                levels[v >= full * 0.9f ? 0 : v >= full * 0.75f ? 1 : v >= full * 0.6f ? 2 : 3]++;
            }
            for (float v : scores.values()) {
                beaten += v < classAvg ? 1 : 0;
            }
            JsonObject o = pick(info(u.getValue().get(0)), "exam_info_id", "exam_name");
            o.addProperty("exam_id", u.getKey());
            o.addProperty("class_average", classId.equals("0") ? "" : num(classAvg));
            o.addProperty("grade_average", num(avg(new ArrayList<>(scores.values()))));
            o.addProperty("pass_percent", group.isEmpty() ? "0%" : num(100f * pass / group.size()) + "%");
            JsonArray status = new JsonArray();
            for (int n : levels) {
                status.add(String.valueOf(n));
            }
            o.add("status", status);
            o.addProperty("beat", classId.equals("0") || scores.isEmpty() ? "0"
                    : String.format(Locale.ROOT, "%.2f", (float) beaten / scores.size()));
            list.add(o);
        }
        return ok(listData(list));
    }

    private JsonObject classScores(String classId, String id, boolean info) {
        List<JsonObject> parts = parts(id, info);
        if (parts.isEmpty()) {
            return err("404", "考试不存在");
        }
        Map<String, Float> scores = scores(parts);
        List<Float> classScores = inClass(scores, classId);
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, Float> e : scores.entrySet()) {
            JsonObject student = store.find("students", "student_id", e.getKey());
            if (!str(student, "class_id").equals(classId)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("student_no", str(student, "student_no"));
            o.addProperty("student_name", str(student, "name"));
            o.addProperty("total_score", num(e.getValue()));
            o.addProperty("class_rank", String.valueOf(rank(e.getValue(), classScores)));
            o.addProperty("grade_rank", String.valueOf(rank(e.getValue(), scores.values())));
            if (info) {
                JsonArray subjects = new JsonArray();
                for (JsonObject p : parts) {
                    Map<String, Float> one = scores(List.of(p));
                    if (one.containsKey(e.getKey())) {
                        JsonObject s = new JsonObject();
                        s.addProperty("name", str(p, "course_name"));
                        s.addProperty("total_score", num(one.get(e.getKey())));
                        s.addProperty("class_rank", String.valueOf(rank(one.get(e.getKey()), inClass(one, classId))));
                        s.addProperty("grade_rank", String.valueOf(rank(one.get(e.getKey()), one.values())));
                        subjects.add(s);
                    }
                }
                o.add("subjects", subjects);
            }
            rows.add(o);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> Integer.parseInt(str(o, "class_rank"))));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject d = listData(list);
        d.addProperty("exam_name", str(info(parts.get(0)), "exam_name"));
        return ok(d);
    }

    private JsonObject gradeDetail(String id, boolean info) {
        List<JsonObject> parts = parts(id, info);
        if (parts.isEmpty()) {
            return err("404", "考试不存在");
        }
        Map<String, Float> scores = scores(parts);
        List<JsonObject> classes = where("classes", "grade_id", str(info(parts.get(0)), "grade_id"));
        List<Float> averages = new ArrayList<>();
        for (JsonObject c : classes) {
            averages.add(avg(inClass(scores, str(c, "class_id"))));
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < classes.size(); i++) {
            JsonObject o = pick(classes.get(i), "class_id");
            o.addProperty("class_name", str(classes.get(i), "name"));
            o.addProperty("class_rank", String.valueOf(rank(averages.get(i), averages)));
            o.addProperty("class_score_avg", num(averages.get(i)));
            o.addProperty("grade_score_avg", num(avg(new ArrayList<>(scores.values()))));
            list.add(o);
        }
        JsonObject d = listData(list);
        d.addProperty("exam_name", str(info(parts.get(0)), "exam_name"));
        return ok(d);
    }

    // ---- head-teacher homework ----

    private JsonObject headmasterHomework(StandInServer.Req r) {
        String classId = r.param("class_id");
        String cursor = r.param("last_date");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject hw : where("homework", "course_id", r.param("course_id"))) {
            boolean inClass = false;
            for (JsonElement c : hw.getAsJsonArray("class_ids")) {
                inClass |= c.getAsString().equals(classId);
            }
            if (inClass && (cursor.isEmpty() || cursor.equals("0") || Long.parseLong(str(hw, "create_time")) < Long.parseLong(cursor))) {
                items.add(hw);
            }
        }
        items.sort(Comparator.comparing((JsonObject hw) -> Long.parseLong(str(hw, "create_time"))).reversed());
        JsonArray lists = new JsonArray();
        for (JsonObject hw : items.subList(0, Math.min(HOMEWORK_PAGE, items.size()))) {
            JsonObject o = pick(hw, "id");
            o.addProperty("date", str(hw, "create_time"));
            JsonArray[] names = {new JsonArray(), new JsonArray(), new JsonArray()};
            boolean marked = false;
            for (JsonObject m : where("homework_marks", "homework_id", str(hw, "id"))) {
                JsonObject student = store.find("students", "student_id", str(m, "student_id"));
                if (str(student, "class_id").equals(classId)) {
                    marked = true;
                    int slot = "1".equals(str(m, "evaluate")) ? 0 : "3".equals(str(m, "evaluate")) ? 1 : "4".equals(str(m, "evaluate")) ? 2 : -1;
                    if (slot >= 0) {
                        names[slot].add(str(student, "name"));
                    }
                }
            }
            o.addProperty("piyue", marked ? "1" : "0");
            o.add("praise_list", names[0]);
            o.add("piping_list", names[1]);
            o.add("not_finish_list", names[2]);
            o.addProperty("status", marked ? 1 : 0);
            lists.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("last_date", items.size() > HOMEWORK_PAGE ? str(items.get(HOMEWORK_PAGE - 1), "create_time") : "-1");
        d.add("lists", lists);
        return ok(d);
    }
}
