// Stand-in server (not the real school API): routes of the students tab, class students and the student detail tabs.
// All computed from the store (seed.json grades/classes/students, seed-students.json stu_* lists).
//
//   GET /layout/api/index/teacher_classes.json      classes the teacher heads or teaches, once each (signed; teacher_id) (chosen path)
//   GET /layout/api/index/grade_list_by_uid.json    grades of the uid's classes; every grade for a principal (menu 103 on) (signed)
//   GET /layout/api/index/classes.json              classes of grade_id (signed)
//   GET /layout/api/index/students.json             students of class_id by student_no (signed) (chosen path)
//   GET /situation/api/StudentExamInfo/list.json    per course ("总分" first): exams, trend, homework counts of student_id (signed)
//   GET /situation/api/CoursesStudentExams/details.json  one exam of student_id across courses, with analysis (signed)
//   GET /moral/api/evaluate/last_evaluate.json      the student's newest evaluation with group and overall totals (signed)
//   GET /moral/api/task/student_lists.json          the student's activities, newest first (by date), 10 after last_id (signed)
//   GET /moral/api/task/student_details.json        one activity (signed)
//   GET /physical/api/exam/detail.json              physical report: weighted score, bonus, beat, class average/best (signed)
//   GET /physical/api/exam/detail_html.json         one physical item as HTML (signed)
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StandInServer.err;
import static server.StandInServer.listData;
import static server.StandInServer.ok;
import static server.StandInServer.pick;
import static server.Store.str;

final class StudentRoutes {
    private static final String TOTAL = "总分";
    private static final String[] STATES = {"未开始", "进行中", "已完成", "未完成"};
    private static final String[] LEVELS = {"优秀", "良好", "中等", "关注"};
    private static final String[] FIT_LEVELS = {"优秀", "良好", "及格", "不及格"};

    private final Store store;

    private StudentRoutes(Store store) {
        this.store = store;
    }

    static void register(StandInServer s) {
        StudentRoutes m = new StudentRoutes(s.store);
        s.signed("/layout/api/index/teacher_classes.json", m::teacherClasses);
        s.signed("/layout/api/index/grade_list_by_uid.json", m::grades);
        s.signed("/layout/api/index/classes.json", m::gradeClasses);
        s.signed("/layout/api/index/students.json", m::students);
        s.signed("/situation/api/StudentExamInfo/list.json", m::examInfo);
        s.signed("/situation/api/CoursesStudentExams/details.json", m::examDetails);
        s.signed("/moral/api/evaluate/last_evaluate.json", m::lastEvaluate);
        s.signed("/moral/api/task/student_lists.json", m::tasks);
        s.signed("/moral/api/task/student_details.json", m::taskDetail);
        s.signed("/physical/api/exam/detail.json", m::physical);
        s.signed("/physical/api/exam/detail_html.json", m::physicalHtml);
    }

    // ---- classes and students ----

    private JsonObject teacherClasses(StandInServer.Req r) {
        String teacherId = r.param("teacher_id").isEmpty() ? str(store.teacherByUid(r.uid()), "teacher_id") : r.param("teacher_id");
        JsonArray list = new JsonArray();
        for (JsonObject c : objects("classes")) {
            boolean teaches = str(c, "head_teacher_id").equals(teacherId);
            for (JsonElement course : c.getAsJsonArray("courses")) {
                teaches |= str(course.getAsJsonObject(), "teacher_id").equals(teacherId);
            }
            if (teaches) {
                list.add(classEntry(c));
            }
        }
        return list.size() == 0 ? err("400", "无任课班级") : ok(listData(list));
    }

    private JsonObject grades(StandInServer.Req r) {
        JsonObject teacher = store.teacherByUid(r.uid());
        boolean principal = false;
        for (JsonElement m : teacher.getAsJsonArray("menu_data")) {
            principal |= m.getAsJsonObject().get("id").getAsInt() == 103 && m.getAsJsonObject().get("status").getAsInt() == 1;
        }
        Set<String> gradeIds = new LinkedHashSet<>();
        for (JsonObject c : objects("classes")) {
            boolean teaches = str(c, "head_teacher_id").equals(str(teacher, "teacher_id"));
            for (JsonElement course : c.getAsJsonArray("courses")) {
                teaches |= str(course.getAsJsonObject(), "teacher_id").equals(str(teacher, "teacher_id"));
            }
            if (teaches || principal) {
                gradeIds.add(str(c, "grade_id"));
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : objects("grades")) {
            if (gradeIds.contains(str(g, "grade_id"))) {
                list.add(pick(g, "grade_id", "name"));
            }
        }
        return list.size() == 0 ? err("400", "暂无年级") : ok(listData(list));
    }

    private JsonObject gradeClasses(StandInServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject c : objects("classes")) {
            if (str(c, "grade_id").equals(r.param("grade_id"))) {
                list.add(classEntry(c));
            }
        }
        return list.size() == 0 ? err("400", "该年级暂无班级") : ok(listData(list));
    }

    private JsonObject classEntry(JsonObject c) {
        JsonObject o = pick(c, "class_id", "name", "grade_id");
        o.addProperty("class_name", str(c, "name"));
        return o;
    }

    private JsonObject students(StandInServer.Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : objects("students")) {
            if (str(s, "class_id").equals(r.param("class_id"))) {
                found.add(s);
            }
        }
        if (found.isEmpty()) {
            return err("400", "该班级暂无学生");
        }
        found.sort(Comparator.comparingInt(s -> Integer.parseInt(str(s, "student_no"))));
        JsonArray list = new JsonArray();
        for (JsonObject s : found) {
            JsonObject o = pick(s, "student_id", "student_no", "sex", "avatar");
            o.addProperty("student_name", str(s, "name"));
            list.add(o);
        }
        return ok(listData(list));
    }

    // ---- exams ----

    /** The student's score in an exam: one course, or the sum of all courses when course is TOTAL; null if none. */
    private Double score(String studentId, String examId, String course) {
        Double sum = null;
        for (JsonObject s : objects("stu_exam_scores")) {
            if (str(s, "student_id").equals(studentId) && str(s, "exam_info_id").equals(examId)
                    && (course.equals(TOTAL) || str(s, "course_name").equals(course))) {
                sum = (sum == null ? 0 : sum) + Double.parseDouble(str(s, "score"));
            }
        }
        return sum;
    }

    /** Scores of an exam/course among the students of the class (sameClass) or of the grade. */
    private List<Double> peerScores(JsonObject student, String examId, String course, boolean sameClass) {
        String gradeId = str(store.find("classes", "class_id", str(student, "class_id")), "grade_id");
        List<Double> out = new ArrayList<>();
        for (JsonObject s : objects("students")) {
            JsonObject c = store.find("classes", "class_id", str(s, "class_id"));
            boolean peer = sameClass ? str(s, "class_id").equals(str(student, "class_id")) : str(c, "grade_id").equals(gradeId);
            Double v = peer ? score(str(s, "student_id"), examId, course) : null;
            if (v != null) {
                out.add(v);
            }
        }
        return out;
    }

    private static int rank(List<Double> peers, double v) {
        int higher = 0;
        for (double p : peers) {
            higher += p > v ? 1 : 0;
        }
        return higher + 1;
    }

    private static String beat(List<Double> peers, double v) {
        int lower = 0;
        for (double p : peers) {
            lower += p < v ? 1 : 0;
        }
        return String.format("%.2f", (double) lower / peers.size());
    }

    private static String average(List<Double> peers) {
        double sum = 0;
        for (double p : peers) {
            sum += p;
        }
        return String.format("%.1f", sum / peers.size());
    }

    private static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    /** Level index 0..3 (优秀 ≥90, 良好 ≥80, 中等 ≥60, 关注) of a score per course. */
    private static int level(double perCourse) {
        return perCourse >= 90 ? 0 : perCourse >= 80 ? 1 : perCourse >= 60 ? 2 : 3;
    }

    private int courseCount(String studentId, String examId) {
        int n = 0;
        for (JsonObject s : objects("stu_exam_scores")) {
            n += str(s, "student_id").equals(studentId) && str(s, "exam_info_id").equals(examId) ? 1 : 0;
        }
        return n;
    }

    /** The exams the student has scores in, newest first. */
    private List<JsonObject> examsOf(String studentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : objects("stu_exams")) {
            if (score(studentId, str(e, "exam_info_id"), TOTAL) != null) {
                out.add(e);
            }
        }
        out.sort(Comparator.comparing((JsonObject e) -> str(e, "date")).reversed());
        return out;
    }

    private JsonObject examInfo(StandInServer.Req r) {
        JsonObject student = store.find("students", "student_id", r.param("student_id"));
        List<JsonObject> exams = student == null ? List.of() : examsOf(str(student, "student_id"));
        if (exams.isEmpty()) {
            return err("400", "暂无考试数据");
        }
        String id = str(student, "student_id");
        Set<String> courses = new LinkedHashSet<>();
        courses.add(TOTAL);
        for (JsonObject s : objects("stu_exam_scores")) {
            if (str(s, "student_id").equals(id)) {
                courses.add(str(s, "course_name"));
            }
        }
        JsonArray courseLists = new JsonArray();
        for (String course : courses) {
            JsonArray examList = new JsonArray();
            JsonArray lineData = new JsonArray();
            for (JsonObject e : exams) {
                String examId = str(e, "exam_info_id");
                Double v = score(id, examId, course);
                if (v == null) {
                    continue;
                }
                List<Double> cls = peerScores(student, examId, course, true);
                List<Double> grade = peerScores(student, examId, course, false);
                JsonObject row = pick(e, "exam_info_id", "exam_name");
                row.addProperty("class_average", average(cls));
                row.addProperty("class_rank", String.valueOf(rank(cls, v)));
                row.addProperty("level", LEVELS[level(course.equals(TOTAL) ? v / courseCount(id, examId) : v)]);
                row.addProperty("score", num(v));
                examList.add(row);
                JsonObject point = new JsonObject();
                point.addProperty("class_rank", String.valueOf(rank(cls, v)));
                point.addProperty("grade_rank", String.valueOf(rank(grade, v)));
                point.addProperty("class_average", average(cls));
                point.addProperty("grade_average", average(grade));
                point.addProperty("class_beat", beat(cls, v));
                point.addProperty("grade_beat", beat(grade, v));
                point.addProperty("score", num(v));
                lineData.add(point);
            }
            JsonObject c = new JsonObject();
            c.addProperty("course_name", course);
            c.add("exam_list", examList);
            c.add("line_data", lineData);
            c.add("pie_data", homework(id, course));
            courseLists.add(c);
        }
        JsonObject d = new JsonObject();
        d.add("course_lists", courseLists);
        return ok(d);
    }

    /** Homework marks of the student (one course or all): the 30 days up to the newest mark, and the newest ten. */
    private JsonObject homework(String studentId, String course) {
        List<JsonObject> marks = new ArrayList<>();
        for (JsonObject m : objects("stu_homework_marks")) {
            if (str(m, "student_id").equals(studentId) && (course.equals(TOTAL) || str(m, "course_name").equals(course))) {
                marks.add(m);
            }
        }
        marks.sort(Comparator.comparing((JsonObject m) -> str(m, "date")).reversed());
        List<JsonObject> month = new ArrayList<>();
        if (!marks.isEmpty()) {
            java.time.LocalDate from = java.time.LocalDate.parse(str(marks.get(0), "date")).minusDays(29);
            for (JsonObject m : marks) {
                if (!java.time.LocalDate.parse(str(m, "date")).isBefore(from)) {
                    month.add(m);
                }
            }
        }
        List<JsonObject> ten = marks.subList(0, Math.min(10, marks.size()));
        JsonObject last30 = counts(month);
        JsonObject lastTen = counts(ten);
        lastTen.addProperty("time", ten.isEmpty() ? "" : str(ten.get(ten.size() - 1), "date") + "~" + str(ten.get(0), "date"));
        JsonObject pie = new JsonObject();
        pie.add("homework_last_30_days", last30);
        pie.add("homework_last_ten_times", lastTen);
        return pie;
    }

    private static JsonObject counts(List<JsonObject> marks) {
        Map<String, Integer> n = new LinkedHashMap<>();
        for (String k : new String[]{"biaoyang", "zhengchang", "piping", "weiwancheng"}) {
            n.put(k, 0);
        }
        for (JsonObject m : marks) {
            n.merge(str(m, "mark"), 1, Integer::sum);
        }
        JsonObject o = new JsonObject();
        n.forEach((k, v) -> o.addProperty(k, String.valueOf(v)));
        return o;
    }

    private JsonObject examDetails(StandInServer.Req r) {
        JsonObject student = store.find("students", "student_id", r.param("student_id"));
        JsonObject exam = store.find("stu_exams", "exam_info_id", r.param("exam_info_id"));
        String id = r.param("student_id");
        String examId = r.param("exam_info_id");
        if (student == null || exam == null || score(id, examId, TOTAL) == null) {
            return err("400", "暂无考试数据");
        }
        JsonArray list = new JsonArray();
        String best = null;
        double bestScore = -1;
        List<String> weak = new ArrayList<>();
        for (JsonObject s : objects("stu_exam_scores")) {
            if (!str(s, "student_id").equals(id) || !str(s, "exam_info_id").equals(examId)) {
                continue;
            }
            String course = str(s, "course_name");
            double v = Double.parseDouble(str(s, "score"));
            JsonObject row = new JsonObject();
            row.addProperty("course_name", course);
            row.addProperty("score", num(v));
            row.addProperty("level", LEVELS[level(v)]);
            row.addProperty("level_id", level(v));
            row.addProperty("class_rank", String.valueOf(rank(peerScores(student, examId, course, true), v)));
            row.addProperty("grade_rank", String.valueOf(rank(peerScores(student, examId, course, false), v)));
            list.add(row);
            if (v > bestScore) {
                best = course;
                bestScore = v;
            }
            if (level(v) == 3) {
                weak.add(course);
            }
        }
        double total = score(id, examId, TOTAL);
        String analysis = "总分" + num(total) + "分，班级第" + rank(peerScores(student, examId, TOTAL, true), total)
                + "名，年级第" + rank(peerScores(student, examId, TOTAL, false), total) + "名。" + best + "成绩最好"
                + (weak.isEmpty() ? "。" : "，" + String.join("、", weak) + "需要关注。");
        JsonObject d = new JsonObject();
        d.addProperty("exam_name", str(exam, "exam_name"));
        d.addProperty("analysis", analysis);
        d.add("list", list);
        return ok(d);
    }

    // ---- moral evaluation and activities ----

    private JsonObject lastEvaluate(StandInServer.Req r) {
        JsonObject latest = null;
        for (JsonObject e : objects("stu_evaluations")) {
            if (str(e, "student_id").equals(r.param("student_id")) && (latest == null || str(e, "date").compareTo(str(latest, "date")) > 0)) {
                latest = e;
            }
        }
        if (latest == null) {
            return err("400", "暂无评价");
        }
        JsonObject d = pick(latest, "evaluate_title", "parent_comment", "self_comment", "teacher_comment");
        JsonArray groups = new JsonArray();
        double full = 0;
        double mine = 0;
        for (JsonElement ge : latest.getAsJsonArray("list")) {
            JsonObject group = ge.getAsJsonObject().deepCopy();
            double total = 0;
            for (JsonElement ev : group.getAsJsonArray("list")) {
                JsonArray scores = ev.getAsJsonObject().getAsJsonArray("event_score");
                total += scores.get(scores.size() - 1).getAsDouble();
                full += Double.parseDouble(str(ev.getAsJsonObject(), "event_full_score"));
            }
            group.addProperty("total", num(total));
            mine += total;
            groups.add(group);
        }
        d.addProperty("full_score", num(full));
        d.addProperty("my_score", num(mine));
        d.add("list", groups);
        return ok(d);
    }

    private JsonObject task(JsonObject t) {
        JsonObject o = t.deepCopy();
        o.remove("student_id");
        o.remove("class_id");
        o.addProperty("state", STATES[t.get("status").getAsInt()]);
        return o;
    }

    private JsonObject tasks(StandInServer.Req r) {
        String lastId = r.param("last_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : objects("stu_tasks")) {
            if (str(t, "student_id").equals(r.param("student_id")) && str(t, "class_id").equals(r.param("class_id"))) {
                found.add(t);
            }
        }
        if (found.isEmpty() && lastId.isEmpty()) {
            return err("400", "暂无活动");
        }
        found.sort(Comparator.comparing((JsonObject t) -> str(t, "create_date"))
                .thenComparing(t -> Integer.parseInt(str(t, "event_id"))).reversed());
        int from = lastId.isEmpty() ? 0 : found.size();
        for (int i = 0; i < found.size(); i++) {
            from = str(found.get(i), "event_id").equals(lastId) ? i + 1 : from;
        }
        found = found.subList(from, found.size());
        JsonArray list = new JsonArray();
        for (JsonObject t : found.subList(0, Math.min(10, found.size()))) {
            list.add(task(t));
        }
        JsonObject d = listData(list);
        d.addProperty("last_id", found.isEmpty() ? lastId : str(found.get(list.size() - 1), "event_id"));
        return ok(d);
    }

    private JsonObject taskDetail(StandInServer.Req r) {
        for (JsonObject t : objects("stu_tasks")) {
            if (str(t, "student_id").equals(r.param("student_id")) && str(t, "event_id").equals(r.param("event_id"))) {
                return ok(task(t));
            }
        }
        return err("404", "活动不存在");
    }

    // ---- physical health ----

    /** Weighted sum of the scored items (result × percent / 100) plus the bonus. */
    private static double physicalTotal(JsonObject p) {
        double sum = Double.parseDouble(str(p, "bonus"));
        for (JsonElement e : p.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (!str(item, "result").isEmpty()) {
                sum += Double.parseDouble(str(item, "result")) * Double.parseDouble(str(item, "percent")) / 100;
            }
        }
        return sum;
    }

    private JsonObject physical(StandInServer.Req r) {
        JsonObject student = store.find("students", "student_id", r.param("student_id"));
        JsonObject mine = store.find("stu_physical", "student_id", r.param("student_id"));
        if (student == null || mine == null) {
            return err("400", "暂无体质健康数据");
        }
        String gradeId = str(store.find("classes", "class_id", str(student, "class_id")), "grade_id");
        double total = physicalTotal(mine);
        int gradeCount = 0;
        int lower = 0;
        List<Double> cls = new ArrayList<>();
        for (JsonObject p : objects("stu_physical")) {
            JsonObject s = store.find("students", "student_id", str(p, "student_id"));
            double t = physicalTotal(p);
            if (str(store.find("classes", "class_id", str(s, "class_id")), "grade_id").equals(gradeId)) {
                gradeCount++;
                lower += t < total ? 1 : 0;
            }
            if (str(s, "class_id").equals(str(student, "class_id"))) {
                cls.add(t);
            }
        }
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement e : mine.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject o = pick(item, "item_grade_id", "item_score_id", "name", "type_id", "shuzhi", "result");
            o.addProperty("percent", str(item, "percent") + "%");
            int lv = str(item, "result").isEmpty() ? -1 : level(Double.parseDouble(str(item, "result")));
            o.addProperty("lv", lv < 0 ? "" : String.valueOf(lv + 1));
            o.addProperty("level", lv < 0 ? "" : FIT_LEVELS[lv]);
            groups.computeIfAbsent(str(item, "group"), g -> new JsonArray()).add(o);
        }
        JsonArray list = new JsonArray();
        groups.forEach((name, items) -> {
            JsonObject g = new JsonObject();
            g.addProperty("name", name);
            g.add("list", items);
            list.add(g);
        });
        double best = 0;
        for (double t : cls) {
            best = Math.max(best, t);
        }
        JsonObject d = listData(list);
        d.addProperty("standard_score", String.format("%.1f", total - Double.parseDouble(str(mine, "bonus"))));
        d.addProperty("total_score", String.format("%.1f", total));
        d.addProperty("beat", Math.round(100.0 * lower / gradeCount) + "%");
        d.addProperty("average_score", average(cls));
        d.addProperty("class_best_score", String.format("%.1f", best));
        return ok(d);
    }

    private JsonObject physicalHtml(StandInServer.Req r) {
        JsonObject mine = store.find("stu_physical", "student_id", r.param("student_id"));
        for (JsonElement e : mine == null ? new JsonArray() : mine.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (str(item, "item_grade_id").equals(r.param("item_grade_id")) && str(item, "item_score_id").equals(r.param("item_score_id"))) {
                JsonObject d = new JsonObject();
                d.addProperty("content", "<h3>" + str(item, "name") + "</h3><p>测试数值：" + str(item, "shuzhi")
                        + "</p><p>得分：" + str(item, "result") + "</p><p>权重：" + str(item, "percent") + "%</p>");
                return ok(d);
            }
        }
        return err("404", "项目不存在");
    }

    private List<JsonObject> objects(String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list(list)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }
}
