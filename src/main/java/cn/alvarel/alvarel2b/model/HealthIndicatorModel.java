/*
 * Holds one health indicator as Gson reads it: name, type_id, item_grade_id and item_score_id,
 * with level, lv, percent, result and shuzhi values. Every field is a String and is null when its
 * key is absent, so any numeric use needs parsing by the caller. level and lv are separate keys,
 * and nothing here ties them together.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

public class HealthIndicatorModel {
    @Expose
    private String item_grade_id;
    @Expose
    private String item_score_id;
    @Expose
    private String level;
    @Expose
    private String lv;
    @Expose
    private String name;
    /**
     * Text as sent: compared as Strings, "10" sorts before "9.5", so convert before comparing.
     */
    @Expose
    private String percent;
    @Expose
    private String result;
    /**
     * Stored as sent and never parsed in this class.
     */
    @Expose
    private String shuzhi;
    @Expose
    private String type_id;

    public String getItem_grade_id() {
        return item_grade_id;
    }

    public String getItem_score_id() {
        return item_score_id;
    }

    public String getLevel() {
        return level;
    }

    public String getLv() {
        return lv;
    }

    public String getName() {
        return name;
    }

    public String getPercent() {
        return percent;
    }

    public String getResult() {
        return result;
    }

    public String getShuzhi() {
        return shuzhi;
    }

    public String getType_id() {
        return type_id;
    }

    public void setItem_grade_id(String item_grade_id) {
        this.item_grade_id = item_grade_id;
    }

    public void setItem_score_id(String item_score_id) {
        this.item_score_id = item_score_id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLv(String lv) {
        this.lv = lv;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setShuzhi(String shuzhi) {
        this.shuzhi = shuzhi;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }
}
