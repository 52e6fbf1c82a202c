// Stand-in server (not the real school API): routes of the sport screens (grade/class physical-test statistics,
// specialty students, the class detail tabs). Computed from the store: seed.json grades/classes/students,
// seed-students.json stu_physical (each student's item results), seed-sport.json pe_standards (scoring tables).
// group 1 = boys (sex "1"), 2 = girls (sex "0"); current_term must be the store's term.
//
//   GET /layout/api/index/pe_class_gcc.json                   classes of grade_id (signed)
//   GET /physical/api/exam/physical_class_detail.json         synthesize/form/enginery/quality level counts of grade_id,
//                                                             or of class_id when not empty (signed)
//   GET /physical/api/exam/physical_grade_specialty.json      per scored item, the grade's students scoring >= 90, best first (signed) (chosen path)
//   GET /physical/api/exam/physical_class_synthesize_detail.json  students' weighted totals, item weights, level counts (signed)
//   GET /physical/api/exam/physical_class_form_detail.json    BMI table and the students' BMI levels (signed)
//   GET /physical/api/exam/physical_class_enginery_detail.json    vital-capacity table and results (signed)
//   GET /physical/api/exam/physical_class_quality_items.json  the quality items of the class (signed)
//   GET /physical/api/exam/physical_class_quality_detail.json one quality item (item_id = type_id): table and results (signed)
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
import static server.Store.str;

final class SportRoutes {
    private static final String[] LEVELS = {"优秀", "良好", "及格", "不及格"};
    private static final String FORM = "身体形态";
    private static final String ENGINERY = "身体机能";
    private static final String QUALITY = "身体素质";
    private static final String BMI = "1";

    private final Store store;

    private SportRoutes(Store store) {
        this.store = store;
    }

    static void register(StandInServer s) {
        SportRoutes m = new SportRoutes(s.store);
        s.signed("/layout/api/index/pe_class_gcc.json", m::gradeClasses);
        s.signed("/physical/api/exam/physical_class_detail.json", m::overview);
        s.signed("/physical/api/exam/physical_grade_specialty.json", m::specialty);
        s.signed("/physical/api/exam/physical_class_synthesize_detail.json", m::synthesize);
        s.signed("/physical/api/exam/physical_class_form_detail.json", m::form);
        s.signed("/physical/api/exam/physical_class_enginery_detail.json", r -> m.itemDetail(r, ENGINERY, null));
        s.signed("/physical/api/exam/physical_class_quality_items.json", m::qualityItems);
        s.signed("/physical/api/exam/physical_class_quality_detail.json", r -> m.itemDetail(r, QUALITY, r.param("item_id")));
    }

    private JsonObject gradeClasses(StandInServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("classes")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "grade_id").equals(r.param("grade_id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("class_id", str(c, "class_id"));
                o.addProperty("class_name", str(c, "name"));
                list.add(o);
            }
        }
        return list.size() == 0 ? err("400", "该年级暂无班级") : ok(listData(list));
    }

    // ---- the tested students in scope ----

    /** One tested student: the student, the class, the physical record. */
    private static final class Rec {
        JsonObject student;
        JsonObject cls;
        JsonObject physical;
    }

    /** Students of class_id (or of grade_id when class_id is empty) of the group with a physical record, by class and number. */
    private List<Rec> records(StandInServer.Req r) {
        String sex = r.param("group").equals("1") ? "1" : "0";
        List<Rec> out = new ArrayList<>();
        for (JsonElement e : store.list("students")) {
            Rec rec = new Rec();
            rec.student = e.getAsJsonObject();
            rec.cls = store.find("classes", "class_id", str(rec.student, "class_id"));
            rec.physical = store.find("stu_physical", "student_id", str(rec.student, "student_id"));
            boolean inScope = r.param("class_id").isEmpty() ? str(rec.cls, "grade_id").equals(r.param("grade_id"))
                    : str(rec.cls, "class_id").equals(r.param("class_id"));
            if (inScope && str(rec.student, "sex").equals(sex) && rec.physical != null) {
                out.add(rec);
            }
        }
        out.sort(Comparator.comparing((Rec x) -> str(x.cls, "class_id"))
                .thenComparingInt(x -> Integer.parseInt(str(x.student, "student_no"))));
        return out;
    }

    /** Why the request has no data, or null when it has. */
    private String refused(StandInServer.Req r, List<Rec> recs) {
        if (!r.param("group").equals("1") && !r.param("group").equals("2")) {
            return "请选择男生或女生";
        }
        if (!r.param("current_term").equals(str(store.data, "current_term"))) {
            return "该学期暂无体测数据";
        }
        return recs.isEmpty() ? "暂无体测数据" : null;
    }

    private static List<JsonObject> items(Rec rec) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rec.physical.getAsJsonArray("items")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject item(Rec rec, String typeId) {
        for (JsonObject i : items(rec)) {
            if (str(i, "type_id").equals(typeId)) {
                return i;
            }
        }
        return null;
    }

    /** The scored items of a group (FORM, ENGINERY, QUALITY) as the first record holds them. */
    private static List<JsonObject> scored(Rec rec, String group) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : items(rec)) {
            if (!str(i, "result").isEmpty() && (group == null || str(i, "group").equals(group))) {
                out.add(i);
            }
        }
        return out;
    }

    /** Level index 0..3 (优秀 .. 不及格) of a score. */
    private static int level(double score) {
        return score >= 90 ? 0 : score >= 80 ? 1 : score >= 60 ? 2 : 3;
    }

    private static double result(JsonObject item) {
        return Double.parseDouble(str(item, "result"));
    }

    /** Bonus plus every scored item weighted by its percent. */
    private static double total(Rec rec) {
        double sum = Double.parseDouble(str(rec.physical, "bonus"));
        for (JsonObject i : scored(rec, null)) {
            sum += result(i) * Double.parseDouble(str(i, "percent")) / 100;
        }
        return sum;
    }

    /** Body-form level 1 肥胖, 2 超重, 3 正常, 4 低体重: the first BMI row whose bound lies above the BMI. */
    private int formLevel(Rec rec) {
        double bmi = Double.parseDouble(str(item(rec, BMI), "shuzhi"));
        for (JsonElement e : standard(BMI).getAsJsonArray("rows")) {
            if (bmi < e.getAsJsonObject().get("max").getAsDouble()) {
                return Integer.parseInt(str(e.getAsJsonObject(), "level"));
            }
        }
        return 1;
    }

    private JsonObject standard(String typeId) {
        return store.find("pe_standards", "type_id", typeId);
    }

    /** level "1".."4" with count and percent of n (every level, zero counts too). */
    private static JsonArray levels(int[] counts, int n, boolean named) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < 4; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("level", named ? LEVELS[i] : String.valueOf(i + 1));
            o.addProperty("count", String.valueOf(counts[i]));
            o.addProperty("percent", String.valueOf(Math.round(100.0 * counts[i] / n)));
            out.add(o);
        }
        return out;
    }

    // ---- grade / class overview ----

    private JsonObject overview(StandInServer.Req r) {
        List<Rec> recs = records(r);
        String why = refused(r, recs);
        if (why != null) {
            return err("400", why);
        }
        int n = recs.size();
        int[] synthesize = new int[4];
        int[] form = new int[4];
        int[] enginery = new int[4];
        for (Rec rec : recs) {
            synthesize[level(total(rec))]++;
            form[formLevel(rec) - 1]++;
            enginery[level(result(scored(rec, ENGINERY).get(0)))]++;
        }
        JsonObject d = new JsonObject();
        JsonArray synth = levels(synthesize, n, true);
        JsonArray values = standard("0").getAsJsonArray("rows");
        for (int i = 0; i < 4; i++) {
            synth.get(i).getAsJsonObject().addProperty("value", str(values.get(i).getAsJsonObject(), "value"));
        }
        d.add("synthesize", synth);
        d.add("form", levels(form, n, false));
        d.add("enginery", levels(enginery, n, false));
        JsonArray quality = new JsonArray();
        for (JsonObject q : scored(recs.get(0), QUALITY)) {
            int[] counts = new int[4];
            for (Rec rec : recs) {
                counts[level(result(item(rec, str(q, "type_id"))))]++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", str(q, "type_id"));
            o.addProperty("name", str(q, "name"));
            o.add("list", levels(counts, n, false));
            quality.add(o);
        }
        d.add("quality", quality);
        return ok(d);
    }

    private JsonObject specialty(StandInServer.Req r) {
        List<Rec> recs = records(r);
        String why = refused(r, recs);
        if (why != null) {
            return err("400", why);
        }
        JsonArray list = new JsonArray();
        for (JsonObject kind : scored(recs.get(0), null)) {
            String typeId = str(kind, "type_id");
            List<Rec> best = new ArrayList<>();
            for (Rec rec : recs) {
                if (!typeId.equals(BMI) && result(item(rec, typeId)) >= 90) {
                    best.add(rec);
                }
            }
            best.sort(Comparator.comparingDouble((Rec x) -> -result(item(x, typeId))));
            JsonArray students = new JsonArray();
            for (Rec rec : best) {
                JsonObject o = new JsonObject();
                o.addProperty("specialty_rank", String.valueOf(students.size() + 1));
                o.addProperty("student_no", str(rec.student, "student_no"));
                o.addProperty("student_name", str(rec.student, "name"));
                o.addProperty("class_name", str(rec.cls, "name"));
                o.addProperty("specialty_val", str(item(rec, typeId), "shuzhi"));
                o.addProperty("score", str(item(rec, typeId), "result"));
                students.add(o);
            }
            if (students.size() > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("specialty_name", str(kind, "name"));
                o.add("students", students);
                list.add(o);
            }
        }
        return list.size() == 0 ? err("400", "暂无特长生") : ok(listData(list));
    }

    // ---- class detail tabs ----

    private JsonObject synthesize(StandInServer.Req r) {
        List<Rec> recs = records(r);
        String why = refused(r, recs);
        if (why != null) {
            return err("400", why);
        }
        JsonArray list = new JsonArray();
        int[] counts = new int[4];
        for (Rec rec : recs) {
            int lv = level(total(rec));
            counts[lv]++;
            JsonObject o = new JsonObject();
            o.addProperty("level", lv + 1);
            o.addProperty("scores", Math.round(total(rec) * 10) / 10.0);
            o.addProperty("student_name", str(rec.student, "name"));
            o.addProperty("student_no", Integer.parseInt(str(rec.student, "student_no")));
            list.add(o);
        }
        JsonArray weights = new JsonArray();
        for (String group : new String[]{FORM, ENGINERY, QUALITY}) {
            List<String> names = new ArrayList<>();
            int sum = 0;
            for (JsonObject i : scored(recs.get(0), group)) {
                names.add(str(i, "name"));
                sum += Integer.parseInt(str(i, "percent"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("cat_id", weights.size() + 1);
            o.addProperty("cat_name", group);
            o.addProperty("items", String.join("、", names));
            o.addProperty("percentages", sum);
            weights.add(o);
        }
        JsonObject percents = new JsonObject();
        percents.addProperty("percent_name", "权重比例");
        percents.add("percent_list", weights);
        JsonObject table = standard("0");
        JsonArray rows = levels(counts, recs.size(), true);
        for (int i = 0; i < 4; i++) {
            JsonObject row = rows.get(i).getAsJsonObject();
            row.addProperty("count", counts[i]);
            row.addProperty("percent", Integer.parseInt(str(row, "percent")));
            row.addProperty("value", str(table.getAsJsonArray("rows").get(i).getAsJsonObject(), "value"));
        }
        JsonObject standard = new JsonObject();
        standard.addProperty("standard_name", str(table, "standard_name"));
        standard.add("standard_list", rows);
        JsonObject d = listData(list);
        d.add("percents", percents);
        d.add("standard", standard);
        return ok(d);
    }

    /** The standard block of a detail tab: grade name with the group, the table's name, measure and rows. */
    private JsonObject standardOf(StandInServer.Req r, Rec first, String typeId, String valueField) {
        JsonObject table = standard(typeId);
        JsonObject s = new JsonObject();
        s.addProperty("grade_name", str(store.find("grades", "grade_id", str(first.cls, "grade_id")), "name")
                + (r.param("group").equals("1") ? "男生" : "女生"));
        s.addProperty("standard_name", str(table, "standard_name"));
        s.addProperty("standard_measure", str(table, "standard_measure"));
        JsonArray rows = new JsonArray();
        for (JsonElement e : table.getAsJsonArray("rows")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty(valueField, str(row, valueField));
            o.addProperty("score", str(row, "score"));
            o.addProperty("level", str(row, "level"));
            rows.add(o);
        }
        s.add("standard_list", rows);
        return s;
    }

    private JsonObject form(StandInServer.Req r) {
        List<Rec> recs = records(r);
        String why = refused(r, recs);
        if (why != null) {
            return err("400", why);
        }
        JsonArray list = new JsonArray();
        for (Rec rec : recs) {
            JsonObject o = new JsonObject();
            o.addProperty("student_no", str(rec.student, "student_no"));
            o.addProperty("student_name", str(rec.student, "name"));
            o.addProperty("bmi", str(item(rec, BMI), "shuzhi"));
            o.addProperty("score", str(item(rec, BMI), "result"));
            o.addProperty("tizhong_shengao", str(item(rec, "12"), "shuzhi") + "/" + str(item(rec, "13"), "shuzhi"));
            o.addProperty("level", String.valueOf(formLevel(rec)));
            list.add(o);
        }
        JsonObject d = listData(list);
        d.add("standard", standardOf(r, recs.get(0), BMI, "desc"));
        return ok(d);
    }

    /** One scored item of a group (typeId null = the group's first): its table and every student's result. */
    private JsonObject itemDetail(StandInServer.Req r, String group, String typeId) {
        List<Rec> recs = records(r);
        String why = refused(r, recs);
        if (why != null) {
            return err("400", why);
        }
        JsonObject kind = null;
        for (JsonObject i : scored(recs.get(0), group)) {
            kind = kind == null && (typeId == null || str(i, "type_id").equals(typeId)) ? i : kind;
        }
        if (kind == null || standard(str(kind, "type_id")) == null) {
            return err("400", "项目不存在");
        }
        JsonArray list = new JsonArray();
        for (Rec rec : recs) {
            JsonObject i = item(rec, str(kind, "type_id"));
            JsonObject o = new JsonObject();
            o.addProperty("student_no", str(rec.student, "student_no"));
            o.addProperty("student_name", str(rec.student, "name"));
            o.addProperty("number", str(i, "shuzhi"));
            o.addProperty("score", str(i, "result"));
            o.addProperty("level", String.valueOf(level(result(i)) + 1));
            list.add(o);
        }
        JsonObject d = listData(list);
        d.add("standard", standardOf(r, recs.get(0), str(kind, "type_id"), "val"));
        return ok(d);
    }

    private JsonObject qualityItems(StandInServer.Req r) {
        List<Rec> recs = records(r);
        String why = refused(r, recs);
        if (why != null) {
            return err("400", why);
        }
        JsonArray list = new JsonArray();
        for (JsonObject i : scored(recs.get(0), QUALITY)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(i, "type_id"));
            o.addProperty("ig_id", str(i, "item_grade_id"));
            o.addProperty("name", str(i, "name"));
            o.addProperty("cat_id", "3");
            o.addProperty("cat_name", QUALITY);
            o.addProperty("group", r.param("group"));
            o.addProperty("proportion", str(i, "percent"));
            o.addProperty("unit", str(standard(str(i, "type_id")), "standard_measure"));
            o.addProperty("order_by", String.valueOf(list.size() + 1));
            list.add(o);
        }
        return list.size() == 0 ? err("400", "暂无素质项目") : ok(listData(list));
    }
}
