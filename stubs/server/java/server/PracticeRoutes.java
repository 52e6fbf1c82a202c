// Stand-in server (not the real school API): the practice/exercise routes over the store's lists
// "exercises" ({id, teacher_id, course_id, course_name, content, create_time/start_time/end_time s, is_grade 0|1,
// grade_id, class_ids[], files[{type 0 image, url key}], questions[{number, type 1 choice 2 true/false 3 blank 4 open,
// options (choice), ans ("A,C" / "1" / ""), knowledge}]}) and "exercise_answers" ({ex_id, student_id, spend_time,
// images[], answers{number: "A,C" | "1" | text}, marks{number: 0 wrong 1 right 2 half}, evaluated 0|1}).
// Choice and true/false answers are marked against the key unless the teacher marked them; open ones only by the
// teacher. Rates count the students who submitted.
//   GET  /exercise/api/exercise/exercise_list.json      a class's exercises of a course, paged by last_id ("-1" = no more)
//   POST /exercise/api/exercise/delete.json              delete (publisher only): is_grade 0 takes one class off, else all
//   GET  /exercise/api/exercise/exercise_analysis.json   one class: per question rates, options chosen, wrong students
//   GET  /exercise/api/exercise/check_lists.json         one class's submissions, 10 a page; flag 1 = may correct
//   GET  /exercise/api/exercise/exercise_detail.json     one submission with every topic's mark
//   POST /exercise/api/exercise/check_exercise.json      the teacher's marks for one submission (data=[{"num":mark}])
//   GET  /exercise/api/exercise/add_object.json          the class/course pairs the teacher teaches
//   GET  /layout/api/index/course_teacher_classes.json   the classes having a course, by grade
//   POST /exercise/api/exercise/add.json                 publish to classes (is_grade 0) or a grade's classes (1)
//   GET  /exercise/api/exercise/class_list.json          a grade's grade-level exercises of a course, int last_id cursor
//   GET  /exercise/api/exercise/grade_analysis.json      (chosen path) a grade exercise: classes, per question per class
//   GET  /exercise/api/exercise/class_analysis.json      (chosen path) the same for one class
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static server.StandInServer.err;
import static server.StandInServer.listData;
import static server.StandInServer.ok;
import static server.Store.str;

final class PracticeRoutes {
    static final int PAGE = 5;
    static final int CHECK_PAGE = 10;

    private final Store store;

    private PracticeRoutes(Store store) {
        this.store = store;
    }

    static void register(StandInServer s) {
        PracticeRoutes h = new PracticeRoutes(s.store);
        s.signed("/exercise/api/exercise/exercise_list.json", h::exerciseList);
        s.signed("/exercise/api/exercise/delete.json", h::delete);
        s.signed("/exercise/api/exercise/exercise_analysis.json", h::analysis);
        s.signed("/exercise/api/exercise/check_lists.json", h::checkLists);
        s.signed("/exercise/api/exercise/exercise_detail.json", h::detail);
        s.signed("/exercise/api/exercise/check_exercise.json", h::check);
        s.signed("/exercise/api/exercise/add_object.json", h::addObject);
        s.signed("/layout/api/index/course_teacher_classes.json", h::courseClasses);
        s.signed("/exercise/api/exercise/add.json", h::add);
        s.signed("/exercise/api/exercise/class_list.json", h::classList);
        s.signed("/exercise/api/exercise/grade_analysis.json", r -> h.gradeAnalysis(r, ""));
        s.signed("/exercise/api/exercise/class_analysis.json", r -> h.gradeAnalysis(r, r.param("class_id")));
    }

    // ---- store helpers ----

    private List<JsonObject> all(String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list(list)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private String signedTeacher(StandInServer.Req r) {
        return str(store.teacherByUid(r.uid()), "teacher_id");
    }

    private static boolean has(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> students(String classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : all("students")) {
            if (str(s, "class_id").equals(classId)) {
                out.add(s);
            }
        }
        out.sort(Comparator.comparing((JsonObject s) -> Integer.parseInt(str(s, "student_no"))));
        return out;
    }

    private List<JsonObject> students(JsonObject ex) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement c : ex.getAsJsonArray("class_ids")) {
            out.addAll(students(c.getAsString()));
        }
        return out;
    }

    private JsonObject answer(String exId, String studentId) {
        for (JsonObject a : all("exercise_answers")) {
            if (str(a, "ex_id").equals(exId) && str(a, "student_id").equals(studentId)) {
                return a;
            }
        }
        return null;
    }

    private static List<JsonObject> questions(JsonObject ex) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement q : ex.getAsJsonArray("questions")) {
            out.add(q.getAsJsonObject());
        }
        return out;
    }

    private static int type(JsonObject q) {
        return q.get("type").getAsInt();
    }

    private static boolean objectiveOnly(JsonObject ex) {
        for (JsonObject q : questions(ex)) {
            if (type(q) > 2) {
                return false;
            }
        }
        return true;
    }

    /** Letters of a choice answer, sorted and comma-joined ("CA" and "A,C" both give "A,C"). */
    static String letters(String answer) {
        TreeSet<String> set = new TreeSet<>();
        for (char c : answer.toUpperCase().toCharArray()) {
            if (Character.isLetter(c)) {
                set.add(String.valueOf(c));
            }
        }
        return String.join(",", set);
    }

    /** A submission's mark of a question: the teacher's, else the key's for choice/true-false, else null (not marked). */
    static Integer mark(JsonObject a, JsonObject q) {
        String number = str(q, "number");
        if (a.has("marks") && a.getAsJsonObject("marks").has(number)) {
            return a.getAsJsonObject("marks").get(number).getAsInt();
        }
        String given = str(a.getAsJsonObject("answers"), number);
        if (type(q) == 1) {
            return letters(given).equals(letters(str(q, "ans"))) && !given.isEmpty() ? 1 : 0;
        }
        if (type(q) == 2) {
            return given.equals(str(q, "ans")) ? 1 : 0;
        }
        return null;
    }

    static String percent(int part, int whole) {
        return whole == 0 ? "0%" : Math.round(part * 100.0 / whole) + "%";
    }

    private String teacherName(JsonObject ex) {
        return str(store.find("teachers", "teacher_id", str(ex, "teacher_id")), "name");
    }

    private static int status(JsonObject ex) {
        long now = System.currentTimeMillis() / 1000;
        return now < Long.parseLong(str(ex, "start_time")) ? 0 : now <= Long.parseLong(str(ex, "end_time")) ? 1 : 2;
    }

    /** The caller may correct and delete when he published the exercise or teaches its course in the class. */
    private boolean mayCorrect(StandInServer.Req r, JsonObject ex, String classId) {
        String teacherId = signedTeacher(r);
        if (str(ex, "teacher_id").equals(teacherId)) {
            return true;
        }
        JsonObject c = store.find("classes", "class_id", classId);
        for (JsonElement ce : c == null ? new JsonArray() : c.getAsJsonArray("courses")) {
            if (str(ce.getAsJsonObject(), "course_id").equals(str(ex, "course_id"))
                    && str(ce.getAsJsonObject(), "teacher_id").equals(teacherId)) {
                return true;
            }
        }
        return false;
    }

    /** An exercise row with the counts of its students (all its classes, or one). */
    private JsonObject row(JsonObject ex, String classId, String teacherId) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "course_id", "course_name", "content", "create_time", "start_time", "end_time", "grade_id"}) {
            o.addProperty(f, str(ex, f));
        }
        o.addProperty("teacher_id", Integer.parseInt(str(ex, "teacher_id")));
        o.addProperty("teacher_name", teacherName(ex));
        o.addProperty("is_delete", str(ex, "teacher_id").equals(teacherId) ? 0 : 1);
        o.addProperty("status", status(ex));
        o.addProperty("date", str(ex, "start_time"));
        int read = 0;
        int done = 0;
        List<JsonObject> students = classId.isEmpty() ? students(ex) : students(classId);
        for (JsonObject s : students) {
            JsonObject a = answer(str(ex, "id"), str(s, "student_id"));
            if (a != null) {
                if (a.get("evaluated").getAsInt() == 1 || objectiveOnly(ex)) {
                    read++;
                } else {
                    done++;
                }
            }
        }
        o.addProperty("have_read", read);
        o.addProperty("have_done", done);
        o.addProperty("un_submit", students.size() - read - done);
        o.addProperty("total_stu", students.size());
        return o;
    }

    private JsonObject exercise(StandInServer.Req r) {
        return store.find("exercises", "id", r.param("ex_id"));
    }

    // ---- lists and delete ----

    private JsonObject exerciseList(StandInServer.Req r) {
        String classId = r.param("class_id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject ex : all("exercises")) {
            if (has(ex.getAsJsonArray("class_ids"), classId)
                    && (r.param("course_id").isEmpty() || str(ex, "course_id").equals(r.param("course_id")))) {
                items.add(ex);
            }
        }
        items.sort(Comparator.comparing((JsonObject ex) -> Long.parseLong(str(ex, "id"))).reversed());
        int from = 0;
        if (!r.param("last_id").isEmpty()) {
            long last = Long.parseLong(r.param("last_id"));
            while (from < items.size() && Long.parseLong(str(items.get(from), "id")) >= last) {
                from++;
            }
        }
        int to = Math.min(from + PAGE, items.size());
        JsonArray list = new JsonArray();
        for (JsonObject ex : items.subList(from, to)) {
            list.add(row(ex, classId, signedTeacher(r)));
        }
        JsonObject d = listData(list);
        d.addProperty("last_id", to < items.size() ? str(items.get(to - 1), "id") : "-1");
        return ok(d);
    }

    private JsonObject classList(StandInServer.Req r) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject ex : all("exercises")) {
            if (ex.get("is_grade").getAsInt() == 1 && str(ex, "grade_id").equals(r.param("grade_id"))
                    && (r.param("course_id").isEmpty() || str(ex, "course_id").equals(r.param("course_id")))) {
                items.add(ex);
            }
        }
        items.sort(Comparator.comparing((JsonObject ex) -> Long.parseLong(str(ex, "id"))).reversed());
        long last = r.intParam("last_id", 0);
        JsonArray list = new JsonArray();
        String lastId = String.valueOf(last);
        for (JsonObject ex : items) {
            if ((last == 0 || Long.parseLong(str(ex, "id")) < last) && list.size() < PAGE) {
                list.add(row(ex, "", signedTeacher(r)));
                lastId = str(ex, "id");
            }
        }
        JsonObject d = listData(list);
        d.addProperty("last_id", lastId);
        return ok(d);
    }

    private JsonObject delete(StandInServer.Req r) {
        JsonObject ex = exercise(r);
        if (ex == null) {
            return err("404", "练习不存在");
        }
        if (!str(ex, "teacher_id").equals(signedTeacher(r))) {
            return err("403", "你没有权限删除该练习");
        }
        JsonArray classIds = ex.getAsJsonArray("class_ids");
        String classId = r.param("class_id");
        boolean whole = !"0".equals(r.param("is_grade")) || classId.isEmpty() || classIds.size() <= 1;
        List<String> gone = new ArrayList<>();
        for (JsonObject s : whole ? students(ex) : students(classId)) {
            gone.add(str(s, "student_id"));
        }
        JsonArray answers = store.list("exercise_answers");
        for (int i = answers.size() - 1; i >= 0; i--) {
            JsonObject a = answers.get(i).getAsJsonObject();
            if (str(a, "ex_id").equals(str(ex, "id")) && gone.contains(str(a, "student_id"))) {
                answers.remove(i);
            }
        }
        if (whole) {
            store.list("exercises").remove(ex);
        } else {
            for (int i = classIds.size() - 1; i >= 0; i--) {
                if (classIds.get(i).getAsString().equals(classId)) {
                    classIds.remove(i);
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("info", "删除成功");
        return ok(d);
    }

    // ---- one class: analysis, submissions, correcting ----

    private JsonObject analysis(StandInServer.Req r) {
        JsonObject ex = exercise(r);
        if (ex == null) {
            return err("404", "练习不存在");
        }
        List<JsonObject> submitted = new ArrayList<>();
        for (JsonObject s : students(r.param("class_id"))) {
            JsonObject a = answer(str(ex, "id"), str(s, "student_id"));
            if (a != null) {
                a = a.deepCopy();
                a.addProperty("name", str(s, "name"));
                submitted.add(a);
            }
        }
        JsonObject d = new JsonObject();
        for (String f : new String[]{"create_time", "content", "start_time", "end_time", "course_name"}) {
            d.addProperty(f, str(ex, f));
        }
        d.addProperty("teacher_name", teacherName(ex));
        List<String> names = new ArrayList<>();
        for (JsonElement c : ex.getAsJsonArray("class_ids")) {
            names.add(str(store.find("classes", "class_id", c.getAsString()), "name"));
        }
        d.addProperty("classes", String.join("、", names));
        d.add("files", ex.get("files").deepCopy());
        JsonArray lists = new JsonArray();
        for (int type = 1; type <= 4; type++) {
            JsonArray list = new JsonArray();
            for (JsonObject q : questions(ex)) {
                if (type(q) == type) {
                    list.add(questionAnalysis(q, submitted));
                }
            }
            if (list.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("typeid", type);
                group.add("list", list);
                lists.add(group);
            }
        }
        d.add("lists", lists);
        return ok(d);
    }

    private JsonObject questionAnalysis(JsonObject q, List<JsonObject> submitted) {
        JsonObject o = new JsonObject();
        o.addProperty("number", str(q, "number"));
        o.addProperty("knowledge", str(q, "knowledge"));
        int right = 0;
        JsonArray wrong = new JsonArray();
        for (JsonObject a : submitted) {
            Integer m = mark(a, q);
            if (m != null && m == 1) {
                right++;
            } else if (m != null) {
                JsonObject n = new JsonObject();
                n.addProperty("name", str(a, "name"));
                wrong.add(n);
            }
        }
        o.addProperty("all_rate", percent(right, submitted.size()));
        o.add("error_student", wrong);
        JsonArray analyse = new JsonArray();
        if (type(q) == 1) {
            String key = letters(str(q, "ans"));
            for (int i = 0; i < q.get("options").getAsInt(); i++) {
                String option = String.valueOf((char) ('A' + i));
                JsonArray chose = new JsonArray();
                for (JsonObject a : submitted) {
                    if (Arrays.asList(letters(str(a.getAsJsonObject("answers"), str(q, "number"))).split(",")).contains(option)) {
                        JsonObject n = new JsonObject();
                        n.addProperty("name", str(a, "name"));
                        chose.add(n);
                    }
                }
                JsonObject opt = new JsonObject();
                opt.addProperty("option", option);
                opt.addProperty("rate", percent(chose.size(), submitted.size()));
                opt.addProperty("count", String.valueOf(chose.size()));
                opt.addProperty("isRight", Arrays.asList(key.split(",")).contains(option) ? 1 : 0);
                opt.add("error_select", chose);
                analyse.add(opt);
            }
        }
        o.add("analyse", analyse);
        return o;
    }

    private JsonObject checkLists(StandInServer.Req r) {
        JsonObject ex = exercise(r);
        if (ex == null) {
            return err("404", "练习不存在");
        }
        List<JsonObject> students = students(r.param("class_id"));
        int page = Math.max(1, r.intParam("page", 1));
        JsonArray lists = new JsonArray();
        for (int i = (page - 1) * CHECK_PAGE; i < Math.min(page * CHECK_PAGE, students.size()); i++) {
            JsonObject s = students.get(i);
            JsonObject a = answer(str(ex, "id"), str(s, "student_id"));
            JsonObject o = new JsonObject();
            o.addProperty("name", str(s, "name"));
            o.addProperty("sequence_no", str(s, "student_no"));
            o.addProperty("student_id", str(s, "student_id"));
            o.addProperty("sex", Integer.parseInt(str(s, "sex")));
            o.addProperty("avatar", "");
            o.addProperty("is_commit", a == null ? 0 : 1);
            o.addProperty("evaluate", a == null ? 0 : a.get("evaluated").getAsInt());
            o.addProperty("spend_time", str(a, "spend_time"));
            JsonArray errors = new JsonArray();
            int right = 0;
            for (JsonObject q : a == null ? List.<JsonObject>of() : questions(ex)) {
                Integer m = mark(a, q);
                if (m != null && m != 1) {
                    JsonObject e = new JsonObject();
                    e.addProperty("id", Integer.parseInt(str(q, "number")));
                    e.addProperty("state", m);
                    errors.add(e);
                }
                right += m != null && m == 1 ? 1 : 0;
            }
            boolean rated = a != null && (a.get("evaluated").getAsInt() == 1 || objectiveOnly(ex));
            o.addProperty("score_rate", rated ? percent(right, questions(ex).size()) : "");
            o.add("errors", errors);
            lists.add(o);
        }
        JsonObject d = new JsonObject();
        JsonObject pagination = new JsonObject();
        pagination.addProperty("current", page);
        pagination.addProperty("toatl", Math.max(1, (students.size() + CHECK_PAGE - 1) / CHECK_PAGE));
        d.add("pagination", pagination);
        d.addProperty("is_objective", objectiveOnly(ex) ? 1 : 0);
        d.addProperty("flag", mayCorrect(r, ex, r.param("class_id")) ? 1 : 0);
        d.addProperty("total", students.size());
        d.add("lists", lists);
        return ok(d);
    }

    private JsonObject detail(StandInServer.Req r) {
        JsonObject ex = exercise(r);
        JsonObject a = ex == null ? null : answer(str(ex, "id"), r.param("student_id"));
        if (a == null) {
            return err("404", "该学生未提交练习");
        }
        JsonObject d = new JsonObject();
        d.addProperty("student_name", str(store.find("students", "student_id", r.param("student_id")), "name"));
        d.addProperty("course_name", str(ex, "course_name"));
        d.addProperty("content", str(ex, "content"));
        JsonArray images = new JsonArray();
        for (JsonElement url : a.getAsJsonArray("images")) {
            JsonObject o = new JsonObject();
            o.addProperty("url", url.getAsString());
            images.add(o);
        }
        d.add("student_answer", images);
        JsonArray topics = new JsonArray();
        for (JsonObject q : questions(ex)) {
            Integer m = mark(a, q);
            JsonObject o = new JsonObject();
            o.addProperty("num", str(q, "number"));
            o.addProperty("if_right", m == null ? 1 : m);
            o.addProperty("type", type(q));
            topics.add(o);
        }
        d.add("all_topic", topics);
        return ok(d);
    }

    private JsonObject check(StandInServer.Req r) {
        JsonObject ex = exercise(r);
        JsonObject s = store.find("students", "student_id", r.param("student_id"));
        JsonObject a = ex == null ? null : answer(str(ex, "id"), r.param("student_id"));
        if (a == null || s == null) {
            return err("404", "该学生未提交练习");
        }
        if (!mayCorrect(r, ex, str(s, "class_id"))) {
            return err("403", "你没有权限操作");
        }
        JsonObject marks = new JsonObject();
        for (JsonElement e : JsonParser.parseString(r.param("data").isEmpty() ? "[]" : r.param("data")).getAsJsonArray()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                boolean known = false;
                for (JsonObject q : questions(ex)) {
                    known |= str(q, "number").equals(m.getKey());
                }
                int mark = m.getValue().getAsInt();
                if (!known || mark < 0 || mark > 2) {
                    return err("400", "批改数据错误: " + m.getKey());
                }
                marks.addProperty(m.getKey(), mark);
            }
        }
        a.add("marks", marks);
        a.addProperty("evaluated", 1);
        return ok(new JsonObject(), "批改成功");
    }

    // ---- publishing ----

    private JsonObject addObject(StandInServer.Req r) {
        String teacherId = r.param("teacher_id").isEmpty() ? signedTeacher(r) : r.param("teacher_id");
        JsonArray list = new JsonArray();
        for (JsonObject c : all("classes")) {
            for (JsonElement ce : c.getAsJsonArray("courses")) {
                if (str(ce.getAsJsonObject(), "teacher_id").equals(teacherId)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("class_id", str(c, "class_id"));
                    o.addProperty("course_id", str(ce.getAsJsonObject(), "course_id"));
                    o.addProperty("name", str(c, "name"));
                    o.addProperty("course_name", str(ce.getAsJsonObject(), "course_name"));
                    list.add(o);
                }
            }
        }
        return ok(listData(list));
    }

    private JsonObject courseClasses(StandInServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject g : all("grades")) {
            JsonArray info = new JsonArray();
            for (JsonObject c : all("classes")) {
                if (str(c, "grade_id").equals(str(g, "grade_id")) && course(c, r.param("course_id")) != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("class_id", str(c, "class_id"));
                    o.addProperty("class_name", str(c, "name"));
                    info.add(o);
                }
            }
            if (info.size() > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("grade_id", str(g, "grade_id"));
                o.addProperty("grade_name", str(g, "name"));
                o.add("class_info", info);
                list.add(o);
            }
        }
        return ok(listData(list));
    }

    private static JsonObject course(JsonObject c, String courseId) {
        for (JsonElement ce : c.getAsJsonArray("courses")) {
            if (str(ce.getAsJsonObject(), "course_id").equals(courseId)) {
                return ce.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject add(StandInServer.Req r) {
        String teacherId = signedTeacher(r);
        if (!r.param("teacher_id").equals(teacherId)) {
            return err("403", "教师信息错误");
        }
        if (r.param("content").trim().isEmpty()) {
            return err("400", "练习内容不能为空");
        }
        long start = r.intParam("start_time", 0);
        long end = r.intParam("end_time", 0);
        if (start <= 0 || end <= start) {
            return err("400", "结束时间必须晚于开始时间");
        }
        boolean grade = "1".equals(r.param("is_grade"));
        JsonArray pairs = JsonParser.parseString(r.param("classes").isEmpty() ? "[]" : r.param("classes")).getAsJsonArray();
        if (pairs.size() == 0) {
            return err("400", "请选择班级");
        }
        JsonArray classIds = new JsonArray();
        JsonObject course = null;
        String gradeId = "";
        for (JsonElement p : pairs) {
            JsonObject c = store.find("classes", "class_id", str(p.getAsJsonObject(), "class_id"));
            JsonObject taught = c == null ? null : course(c, str(p.getAsJsonObject(), "course_id"));
            if (taught == null || (!grade && !str(taught, "teacher_id").equals(teacherId))) {
                return err("403", "没有该班级该课程的任课权限");
            }
            if (course != null && !str(course, "course_id").equals(str(taught, "course_id"))) {
                return err("400", "一次只能布置一门课程的练习");
            }
            course = taught;
            gradeId = str(c, "grade_id");
            classIds.add(str(c, "class_id"));
        }
        JsonArray questions = new JsonArray();
        for (JsonElement g : JsonParser.parseString(r.param("question_type_num").isEmpty() ? "[]" : r.param("question_type_num")).getAsJsonArray()) {
            JsonObject group = g.getAsJsonObject();
            int type = group.get("type").getAsInt();
            if (group.get("num").getAsInt() < 1) {
                return err("400", "题目数量必须大于0");
            }
            for (JsonElement ae : group.getAsJsonArray("answer")) {
                JsonObject a = ae.getAsJsonObject();
                JsonObject q = new JsonObject();
                q.addProperty("number", String.valueOf(questions.size() + 1));
                q.addProperty("type", type);
                q.addProperty("knowledge", str(a, "knowledges"));
                String ans = str(a, "ans");
                if (type == 1) {
                    int options = a.getAsJsonArray("option").size();
                    q.addProperty("options", options);
                    if (letters(ans).isEmpty() || letters(ans).chars().anyMatch(ch -> ch != ',' && ch - 'A' >= options)) {
                        return err("400", "选择题第" + (questions.size() + 1) + "题答案错误");
                    }
                    ans = letters(ans);
                } else if (type == 2 && !ans.equals("0") && !ans.equals("1")) {
                    return err("400", "判断题第" + (questions.size() + 1) + "题答案错误");
                }
                q.addProperty("ans", ans);
                questions.add(q);
            }
        }
        if (questions.size() == 0) {
            return err("400", "请设置知识点和题型");
        }
        JsonArray files = new JsonArray();
        for (String key : r.param("uploadedFileUrls").split(",")) {
            if (!key.trim().isEmpty()) {
                if (!store.files.containsKey(key.trim())) {
                    return err("400", "文件不存在: " + key);
                }
                JsonObject f = new JsonObject();
                f.addProperty("type", key.trim().toLowerCase().endsWith(".jpg") || key.trim().toLowerCase().endsWith(".png") ? 0 : 1);
                f.addProperty("url", key.trim());
                files.add(f);
            }
        }
        long id = 7000;
        for (JsonObject e : all("exercises")) {
            id = Math.max(id, Long.parseLong(str(e, "id")));
        }
        JsonObject ex = new JsonObject();
        ex.addProperty("id", String.valueOf(id + 1));
        ex.addProperty("teacher_id", teacherId);
        ex.addProperty("course_id", str(course, "course_id"));
        ex.addProperty("course_name", str(course, "course_name"));
        ex.addProperty("content", r.param("content").trim());
        ex.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        ex.addProperty("start_time", String.valueOf(start));
        ex.addProperty("end_time", String.valueOf(end));
        ex.addProperty("is_grade", grade ? 1 : 0);
        ex.addProperty("grade_id", gradeId);
        ex.addProperty("term_id", r.param("term_id"));
        ex.add("class_ids", classIds);
        ex.add("files", files);
        ex.add("questions", questions);
        store.list("exercises").add(ex);
        JsonObject d = new JsonObject();
        d.addProperty("info", "发布成功");
        d.addProperty("ex_id", str(ex, "id"));
        return ok(d, "发布成功");
    }

    // ---- grade and class analysis ----

    /** The exercise with its classes (or the one class given) and each question's rate overall and per class. */
    private JsonObject gradeAnalysis(StandInServer.Req r, String onlyClass) {
        JsonObject ex = exercise(r);
        if (ex == null) {
            return err("404", "练习不存在");
        }
        List<String> classIds = new ArrayList<>();
        for (JsonElement c : ex.getAsJsonArray("class_ids")) {
            if (onlyClass.isEmpty() || c.getAsString().equals(onlyClass)) {
                classIds.add(c.getAsString());
            }
        }
        if (classIds.isEmpty()) {
            return err("404", "该班级没有这次练习");
        }
        JsonObject exercise = new JsonObject();
        for (String f : new String[]{"content", "course_name", "create_time", "start_time", "end_time"}) {
            exercise.addProperty(f, str(ex, f));
        }
        exercise.addProperty("teacher_name", teacherName(ex));
        exercise.add("files", ex.get("files").deepCopy());
        JsonArray allClass = new JsonArray();
        for (String id : classIds) {
            JsonObject o = new JsonObject();
            o.addProperty("class_id", id);
            o.addProperty("class_name", str(store.find("classes", "class_id", id), "name"));
            allClass.add(o);
        }
        exercise.add("all_class", allClass);
        JsonArray groups = new JsonArray();
        for (int type = 1; type <= 4; type++) {
            JsonArray list = new JsonArray();
            for (JsonObject q : questions(ex)) {
                if (type(q) != type) {
                    continue;
                }
                int right = 0;
                int count = 0;
                JsonArray classes = new JsonArray();
                for (String id : classIds) {
                    int classRight = 0;
                    int classCount = 0;
                    for (JsonObject s : students(id)) {
                        JsonObject a = answer(str(ex, "id"), str(s, "student_id"));
                        if (a != null) {
                            Integer m = mark(a, q);
                            classCount++;
                            classRight += m != null && m == 1 ? 1 : 0;
                        }
                    }
                    right += classRight;
                    count += classCount;
                    JsonObject c = new JsonObject();
                    c.addProperty("class_name", str(store.find("classes", "class_id", id), "name"));
                    c.addProperty("right_rate", percent(classRight, classCount));
                    classes.add(c);
                }
                JsonObject o = new JsonObject();
                o.addProperty("nubmer", str(q, "number"));
                o.addProperty("knowledge", str(q, "knowledge"));
                o.addProperty("score_rate", percent(right, count));
                o.add("classes", classes);
                list.add(o);
            }
            if (list.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("typeid", type);
                group.add("list", list);
                groups.add(group);
            }
        }
        JsonObject d = new JsonObject();
        d.add("exercise", exercise);
        d.add("analyse", listData(groups));
        return ok(d);
    }
}
