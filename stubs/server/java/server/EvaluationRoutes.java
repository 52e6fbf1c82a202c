// Stand-in server (not the real school API): routes of the evaluations and the moral-education tasks.
// All computed from the store (seed.json teachers/classes/students, seed-home.json grade_leaders,
// seed-evaluation.json moral_tasks, moral_task_records, moral_task_comments, class_evaluations).
//
//   GET  /layout/api/index/related_class.json          classes teacher_id teaches or heads, once each; class_head 1 = headed only (signed)
//   GET  /moral/api/evaluate/class_evaluate_lists.json  evaluations of class_id, newest first, 10 after last_id (0 = first), last_id -1 at the end;
//                                                       status "1" once every student of the class has all four scores (signed)
//   GET  /moral/api/evaluate/class_evaluate_detail.json every student's scores in event_id; final = the mean once all four are given (signed) (chosen path)
//   GET  /moral/api/task/grade_task_lists.json          tasks of the grades teacher_id leads, newest first, 10 after last_id ("" = first);
//                                                       status = students per state (not started, doing, done, not finished) (signed)
//   GET  /moral/api/task/grade_task_classes.json        each class that received task event_id, with its status counts (signed) (chosen path)
//   GET  /moral/api/task/class_task_lists.json          tasks received by class_id, as the grade list (signed) (chosen path)
//   GET  /moral/api/task/class_task_detail.json         task_id as class_id sees it (signed)
//   GET  /moral/api/task/class_task_completed_detail.json  each student of class_id with the state of task_id (signed)
//   GET  /moral/api/task/class_task_show.json           recommended feedback, parent comments and the teacher's comment (signed)
//   POST /moral/api/task/comment_show.json              makes comment event_id public / not public in turn; head teacher only (signed)
//   GET  /moral/api/task/class_feedback_lists.json      parents' feedback not ignored, newest first, 10 after last_id (0 = first),
//                                                       last_id -1 at the end; is_edit for the class's head teacher (signed)
//   POST /moral/api/task/feedback_recommend.json        recommends feedback event_id or takes it back, in turn; head teacher only (signed)
//   POST /moral/api/task/feedback_ignore.json           ignores feedback event_id; head teacher only (signed)
//   GET  /moral/api/task/feedback_detail.json           one feedback (signed)
// The evaluation web pages (/mobile/api_evaluate/teacher_index, /mobile/<path>) are HTML and not served here.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.StandInServer.err;
import static server.StandInServer.listData;
import static server.StandInServer.ok;
import static server.StandInServer.pick;
import static server.Store.str;

final class EvaluationRoutes {
    private static final String[] STATES = {"未开始", "进行中", "已完成", "未完成"};
    private static final String[] SCORES = {"parent_score", "self_score", "mutual_score", "teacher_score"};
    private static final int PAGE = 10;

    private final Store store;

    private EvaluationRoutes(Store store) {
        this.store = store;
    }

    static void register(StandInServer s) {
        EvaluationRoutes m = new EvaluationRoutes(s.store);
        s.signed("/layout/api/index/related_class.json", m::relatedClasses);
        s.signed("/moral/api/evaluate/class_evaluate_lists.json", m::evaluations);
        s.signed("/moral/api/evaluate/class_evaluate_detail.json", m::evaluationDetail);
        s.signed("/moral/api/task/grade_task_lists.json", m::gradeTasks);
        s.signed("/moral/api/task/grade_task_classes.json", m::taskClasses);
        s.signed("/moral/api/task/class_task_lists.json", m::classTasks);
        s.signed("/moral/api/task/class_task_detail.json", m::taskDetail);
        s.signed("/moral/api/task/class_task_completed_detail.json", m::completion);
        s.signed("/moral/api/task/class_task_show.json", m::show);
        s.signed("/moral/api/task/comment_show.json", m::toggleComment);
        s.signed("/moral/api/task/class_feedback_lists.json", m::feedbacks);
        s.signed("/moral/api/task/feedback_recommend.json", m::recommend);
        s.signed("/moral/api/task/feedback_ignore.json", m::ignore);
        s.signed("/moral/api/task/feedback_detail.json", m::feedbackDetail);
    }

    private JsonObject relatedClasses(StandInServer.Req r) {
        String teacherId = r.param("teacher_id").isEmpty() ? str(store.teacherByUid(r.uid()), "teacher_id") : r.param("teacher_id");
        boolean headOnly = "1".equals(r.param("class_head"));
        JsonArray list = new JsonArray();
        for (JsonObject c : objects("classes")) {
            boolean related = str(c, "head_teacher_id").equals(teacherId);
            for (JsonElement course : c.getAsJsonArray("courses")) {
                related |= !headOnly && str(course.getAsJsonObject(), "teacher_id").equals(teacherId);
            }
            if (related) {
                JsonObject o = pick(c, "class_id", "name", "grade_id");
                o.addProperty("class_name", str(c, "name"));
                list.add(o);
            }
        }
        return list.size() == 0 ? err("400", "暂无班级") : ok(listData(list));
    }

    // ---- class evaluations ----

    private JsonObject evaluations(StandInServer.Req r) {
        int lastId = r.intParam("last_id", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : objects("class_evaluations")) {
            if (str(e, "class_id").equals(r.param("class_id")) && (lastId <= 0 || id(e, "event_id") < lastId)) {
                found.add(e);
            }
        }
        if (found.isEmpty() && lastId <= 0) {
            return err("400", "暂无评价");
        }
        found.sort(Comparator.comparingInt((JsonObject e) -> id(e, "event_id")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject e : found.subList(0, Math.min(PAGE, found.size()))) {
            JsonObject o = pick(e, "event_id", "term_id", "name", "date");
            boolean done = true;
            for (JsonObject s : classStudents(str(e, "class_id"))) {
                JsonObject score = score(e, str(s, "student_id"));
                for (String field : SCORES) {
                    done &= !str(score, field).isEmpty();
                }
            }
            o.addProperty("status", done ? "1" : "0");
            list.add(o);
        }
        JsonObject d = listData(list);
        d.addProperty("last_id", found.size() > PAGE ? id(found.get(PAGE - 1), "event_id") : -1);
        return ok(d);
    }

    private JsonObject evaluationDetail(StandInServer.Req r) {
        JsonObject e = store.find("class_evaluations", "event_id", r.param("event_id"));
        if (e == null) {
            return err("404", "评价不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : classStudents(str(e, "class_id"))) {
            JsonObject score = score(e, str(s, "student_id"));
            JsonObject o = pick(s, "student_id", "student_no");
            o.addProperty("student_name", str(s, "name"));
            double sum = 0;
            boolean all = true;
            for (String field : SCORES) {
                o.addProperty(field, str(score, field));
                all &= !str(score, field).isEmpty();
                sum += all ? Double.parseDouble(str(score, field)) : 0;
            }
            o.addProperty("final_score", all ? String.format("%.1f", sum / SCORES.length) : "");
            list.add(o);
        }
        return list.size() == 0 ? err("400", "该班级暂无学生") : ok(listData(list));
    }

    private JsonObject score(JsonObject evaluation, String studentId) {
        for (JsonElement s : evaluation.getAsJsonArray("scores")) {
            if (str(s.getAsJsonObject(), "student_id").equals(studentId)) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- moral tasks ----

    private JsonObject gradeTasks(StandInServer.Req r) {
        List<String> grades = new ArrayList<>();
        for (JsonObject l : objects("grade_leaders")) {
            if (str(l, "teacher_id").equals(r.param("teacher_id"))) {
                grades.add(str(l, "grade_id"));
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : objects("moral_tasks")) {
            if (grades.contains(str(t, "grade_id"))) {
                found.add(t);
            }
        }
        return taskPage(r, found, null, "暂无德育任务");
    }

    private JsonObject classTasks(StandInServer.Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : objects("moral_tasks")) {
            if (receives(t, r.param("class_id"))) {
                found.add(t);
            }
        }
        return taskPage(r, found, r.param("class_id"), "暂无活动");
    }

    /** Newest first, PAGE after last_id ("" = first); last_id stays put once nothing is left. */
    private JsonObject taskPage(StandInServer.Req r, List<JsonObject> tasks, String classId, String none) {
        String lastId = r.param("last_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : tasks) {
            if (lastId.isEmpty() || id(t, "task_id") < Integer.parseInt(lastId)) {
                found.add(t);
            }
        }
        if (found.isEmpty() && lastId.isEmpty()) {
            return err("400", none);
        }
        found.sort(Comparator.comparingInt((JsonObject t) -> id(t, "task_id")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject t : found.subList(0, Math.min(PAGE, found.size()))) {
            JsonObject o = pick(t, "name", "type_name", "date");
            o.addProperty(classId == null ? "event_id" : "id", str(t, "task_id"));
            o.addProperty("publisher", str(store.find("teachers", "teacher_id", str(t, "teacher_id")), "name"));
            o.addProperty("receiver", classId == null ? receivers(t) : className(classId));
            o.add("status", counts(t, classId == null ? classIds(t) : List.of(classId)));
            list.add(o);
        }
        JsonObject d = listData(list);
        d.addProperty("last_id", list.size() == 0 ? lastId : str(found.get(list.size() - 1), "task_id"));
        return ok(d);
    }

    private JsonObject taskClasses(StandInServer.Req r) {
        JsonObject t = store.find("moral_tasks", "task_id", r.param("event_id"));
        if (t == null) {
            return err("404", "任务不存在");
        }
        JsonArray list = new JsonArray();
        for (String classId : classIds(t)) {
            JsonObject o = new JsonObject();
            o.addProperty("class_id", classId);
            o.addProperty("class_name", className(classId));
            o.add("status", counts(t, List.of(classId)));
            list.add(o);
        }
        return ok(listData(list));
    }

    private JsonObject taskDetail(StandInServer.Req r) {
        JsonObject t = classTask(r);
        if (t == null) {
            return err("404", "任务不存在");
        }
        JsonObject d = pick(t, "name", "type_name", "date", "content");
        d.addProperty("publisher", str(store.find("teachers", "teacher_id", str(t, "teacher_id")), "name"));
        d.addProperty("receiver", className(r.param("class_id")));
        return ok(d);
    }

    private JsonObject completion(StandInServer.Req r) {
        JsonObject t = classTask(r);
        if (t == null) {
            return err("404", "任务不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : classStudents(r.param("class_id"))) {
            JsonObject rec = record(str(t, "task_id"), str(s, "student_id"));
            int status = rec == null ? 0 : rec.get("status").getAsInt();
            JsonObject o = pick(s, "student_no");
            o.addProperty("student_name", str(s, "name"));
            o.addProperty("status", String.valueOf(status));
            o.addProperty("state", STATES[status]);
            o.addProperty("date", str(rec, "date"));
            list.add(o);
        }
        return list.size() == 0 ? err("400", "该班级暂无学生") : ok(listData(list));
    }

    private JsonObject show(StandInServer.Req r) {
        JsonObject t = classTask(r);
        if (t == null) {
            return err("404", "任务不存在");
        }
        JsonArray feedback = new JsonArray();
        for (JsonObject rec : classRecords(t, r.param("class_id"))) {
            if (rec.get("is_recommend").getAsInt() == 1) {
                feedback.add(feedbackEntry(rec));
            }
        }
        JsonArray comments = new JsonArray();
        for (JsonObject c : objects("moral_task_comments")) {
            if (str(c, "task_id").equals(str(t, "task_id")) && str(c, "class_id").equals(r.param("class_id"))) {
                JsonObject student = store.find("students", "student_id", str(c, "student_id"));
                JsonObject o = pick(c, "event_id", "status", "date", "content");
                o.addProperty("avatar", str(student, "avatar"));
                o.addProperty("student_name", str(student, "name"));
                o.addProperty("sex", str(student, "sex"));
                comments.add(o);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", String.valueOf(comments.size()));
        d.addProperty("teacher_comment", str(t.getAsJsonObject("teacher_comments"), r.param("class_id")));
        d.add("feedback", feedback);
        d.add("comments", comments);
        return ok(d);
    }

    private JsonObject toggleComment(StandInServer.Req r) {
        JsonObject c = store.find("moral_task_comments", "event_id", r.param("event_id"));
        if (c == null) {
            return err("404", "评论不存在");
        }
        if (!heads(r, str(c, "class_id"))) {
            return err("403", "只有班主任可以设置评论");
        }
        c.addProperty("status", 1 - c.get("status").getAsInt());
        return ok(pick(c, "event_id", "status"));
    }

    private JsonObject feedbacks(StandInServer.Req r) {
        JsonObject t = classTask(r);
        if (t == null) {
            return err("404", "任务不存在");
        }
        int lastId = r.intParam("last_id", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rec : classRecords(t, r.param("class_id"))) {
            if (!str(rec, "parent_content").isEmpty() && (lastId <= 0 || id(rec, "event_id") < lastId)) {
                found.add(rec);
            }
        }
        if (found.isEmpty() && lastId <= 0) {
            return err("400", "暂无家长反馈");
        }
        found.sort(Comparator.comparingInt((JsonObject rec) -> id(rec, "event_id")).reversed());
        boolean head = str(store.find("classes", "class_id", r.param("class_id")), "head_teacher_id").equals(r.param("teacher_id"));
        JsonArray list = new JsonArray();
        for (JsonObject rec : found.subList(0, Math.min(PAGE, found.size()))) {
            JsonObject o = feedbackEntry(rec);
            o.addProperty("event_id", id(rec, "event_id"));
            o.addProperty("student_no", id(o, "student_no"));
            o.addProperty("is_edit", head);
            o.add("is_recommend", rec.get("is_recommend"));
            list.add(o);
        }
        JsonObject d = listData(list);
        d.addProperty("last_id", found.size() > PAGE ? id(found.get(PAGE - 1), "event_id") : -1);
        return ok(d);
    }

    private JsonObject recommend(StandInServer.Req r) {
        JsonObject rec = openRecord(r);
        if (rec == null) {
            return err("404", "反馈不存在");
        }
        if (!heads(r, str(store.find("students", "student_id", str(rec, "student_id")), "class_id"))) {
            return err("403", "只有班主任可以处理家长反馈");
        }
        rec.addProperty("is_recommend", 1 - rec.get("is_recommend").getAsInt());
        return ok(pick(rec, "event_id", "is_recommend"), rec.get("is_recommend").getAsInt() == 1 ? "推荐成功" : "已取消推荐");
    }

    private JsonObject ignore(StandInServer.Req r) {
        JsonObject rec = openRecord(r);
        if (rec == null) {
            return err("404", "反馈不存在");
        }
        if (!heads(r, str(store.find("students", "student_id", str(rec, "student_id")), "class_id"))) {
            return err("403", "只有班主任可以处理家长反馈");
        }
        rec.addProperty("ignored", true);
        rec.addProperty("is_recommend", 0);
        return ok(pick(rec, "event_id", "ignored"));
    }

    /** The feedback named by event_id unless it was ignored. */
    private JsonObject openRecord(StandInServer.Req r) {
        JsonObject rec = store.find("moral_task_records", "event_id", r.param("event_id"));
        return rec == null || rec.get("ignored").getAsBoolean() ? null : rec;
    }

    private JsonObject feedbackDetail(StandInServer.Req r) {
        JsonObject rec = store.find("moral_task_records", "event_id", r.param("event_id"));
        if (rec == null || str(rec, "parent_content").isEmpty()) {
            return err("404", "反馈不存在");
        }
        JsonObject d = feedbackEntry(rec);
        d.addProperty("event_id", id(rec, "event_id"));
        d.addProperty("student_no", id(d, "student_no"));
        d.add("is_recommend", rec.get("is_recommend"));
        return ok(d);
    }

    private JsonObject feedbackEntry(JsonObject rec) {
        JsonObject student = store.find("students", "student_id", str(rec, "student_id"));
        JsonObject o = pick(rec, "event_id", "date", "parent_content", "student_content");
        o.add("files", rec.getAsJsonArray("files").deepCopy());
        o.addProperty("avatar", str(student, "avatar"));
        o.addProperty("sex", str(student, "sex"));
        o.addProperty("student_name", str(student, "name"));
        o.addProperty("student_no", str(student, "student_no"));
        return o;
    }

    // ---- helpers ----

    /** The task of task_id when class_id received it, else null. */
    private JsonObject classTask(StandInServer.Req r) {
        JsonObject t = store.find("moral_tasks", "task_id", r.param("task_id"));
        return t != null && receives(t, r.param("class_id")) ? t : null;
    }

    /** Records of the task's students in classId that are not ignored. */
    private List<JsonObject> classRecords(JsonObject task, String classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : classStudents(classId)) {
            JsonObject rec = record(str(task, "task_id"), str(s, "student_id"));
            if (rec != null && !rec.get("ignored").getAsBoolean()) {
                out.add(rec);
            }
        }
        return out;
    }

    private JsonObject record(String taskId, String studentId) {
        for (JsonObject rec : objects("moral_task_records")) {
            if (str(rec, "task_id").equals(taskId) && str(rec, "student_id").equals(studentId)) {
                return rec;
            }
        }
        return null;
    }

    /** Students per state 0..3 over the given classes; a student without a record has not started. */
    private JsonArray counts(JsonObject task, List<String> classIds) {
        int[] counts = new int[STATES.length];
        for (String classId : classIds) {
            for (JsonObject s : classStudents(classId)) {
                JsonObject rec = record(str(task, "task_id"), str(s, "student_id"));
                counts[rec == null ? 0 : rec.get("status").getAsInt()]++;
            }
        }
        JsonArray a = new JsonArray();
        for (int c : counts) {
            a.add(String.valueOf(c));
        }
        return a;
    }

    private boolean receives(JsonObject task, String classId) {
        return classIds(task).contains(classId);
    }

    private List<String> classIds(JsonObject task) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : task.getAsJsonArray("class_ids")) {
            ids.add(e.getAsString());
        }
        return ids;
    }

    private String receivers(JsonObject task) {
        List<String> names = new ArrayList<>();
        for (String classId : classIds(task)) {
            names.add(className(classId));
        }
        return String.join("、", names);
    }

    private String className(String classId) {
        return str(store.find("classes", "class_id", classId), "name");
    }

    private boolean heads(StandInServer.Req r, String classId) {
        return str(store.find("classes", "class_id", classId), "head_teacher_id").equals(str(store.teacherByUid(r.uid()), "teacher_id"));
    }

    private List<JsonObject> classStudents(String classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : objects("students")) {
            if (str(s, "class_id").equals(classId)) {
                out.add(s);
            }
        }
        out.sort(Comparator.comparingInt(s -> id(s, "student_no")));
        return out;
    }

    private static int id(JsonObject o, String field) {
        return Integer.parseInt(str(o, field));
    }

    private List<JsonObject> objects(String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list(list)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }
}
