// Stand-in server (not the real school API): routes of the Me tab and the grade-leader home.
// All computed from the store (seed.json teachers/grades, seed-home.json grade_leaders, uploaded files).
//
//   POST /member/api/user/avatar.json          E11 set the teacher's avatar to an uploaded file (signed; picurl = upload key, teacher_id)
//   GET  /member/api/user/info.json            E12 the teacher's profile (signed; teacher_id)
//   POST /member/api/user/info.json            E13 save real name, mobile (11 digits), sex 1/0 (signed; teacher_id)
//   POST /member/api/user/password.json        E14 change the password when oldpassword matches (signed; teacher_id)
//   GET  /layout/api/index/leader_grades.json  grades the uid's teacher leads (signed) (chosen path)
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static server.StandInServer.err;
import static server.StandInServer.listData;
import static server.StandInServer.ok;
import static server.StandInServer.pick;
import static server.Store.str;

final class HomeRoutes {
    private final StandInServer server;
    private final Store store;

    private HomeRoutes(StandInServer s) {
        server = s;
        store = s.store;
    }

    static void register(StandInServer s) {
        HomeRoutes m = new HomeRoutes(s);
        s.signed("/member/api/user/avatar.json", m::avatar);
        s.signed("/member/api/user/info.json", m::info);
        s.signed("/member/api/user/password.json", m::password);
        s.signed("/layout/api/index/leader_grades.json", m::leaderGrades);
    }

    /** The teacher named by teacher_id, else the one of the signed uid. */
    private JsonObject teacher(StandInServer.Req r) {
        String id = r.param("teacher_id");
        return id.isEmpty() ? store.teacherByUid(r.uid()) : store.find("teachers", "teacher_id", id);
    }

    private JsonObject avatar(StandInServer.Req r) {
        JsonObject t = teacher(r);
        String key = r.param("picurl");
        if (t == null || !store.files.containsKey(key)) {
            return err("400", "图片不存在");
        }
        t.addProperty("avatar", server.baseUrl() + "/files/" + key);
        return ok(pick(t, "avatar"), "修改成功");
    }

    private JsonObject info(StandInServer.Req r) {
        JsonObject t = teacher(r);
        if (t == null) {
            return err("400", "用户不存在");
        }
        if (r.method.equals("POST")) {
            String name = r.param("realname").trim();
            String mobile = r.param("mobile").trim();
            if (name.isEmpty()) {
                return err("400", "姓名不能为空");
            }
            if (!mobile.matches("1\\d{10}")) {
                return err("400", "手机号格式不正确");
            }
            t.addProperty("name", name);
            t.addProperty("mobile", mobile);
            t.addProperty("sex", "1".equals(r.param("sex")) ? "1" : "0");
        }
        JsonObject d = pick(t, "username", "mobile", "sex");
        d.addProperty("realname", str(t, "name"));
        d.addProperty("teacher_no", str(t, "teacher_no").isEmpty() ? str(t, "teacher_id") : str(t, "teacher_no"));
        return ok(d, r.method.equals("POST") ? "修改成功" : "成功");
    }

    private JsonObject password(StandInServer.Req r) {
        JsonObject t = teacher(r);
        if (t == null || !str(t, "password").equals(r.param("oldpassword"))) {
            return err("400", "原密码错误");
        }
        if (r.param("newpassword").length() < 4) {
            return err("400", "新密码长度至少4位");
        }
        t.addProperty("password", r.param("newpassword"));
        return ok(pick(t, "teacher_id"), "修改成功");
    }

    private JsonObject leaderGrades(StandInServer.Req r) {
        String teacherId = str(store.teacherByUid(r.uid()), "teacher_id");
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("grades")) {
            for (JsonElement l : store.list("grade_leaders")) {
                if (str(l.getAsJsonObject(), "teacher_id").equals(teacherId)
                        && str(l.getAsJsonObject(), "grade_id").equals(str(e.getAsJsonObject(), "grade_id"))) {
                    list.add(pick(e.getAsJsonObject(), "grade_id", "name"));
                }
            }
        }
        return ok(listData(list));
    }
}
