/*
 * Carries a student's fitness report: five score figures kept as the strings the reply sends, and
 * a list of HealthStatusModel rows. Callers must parse a score before doing any arithmetic with
 * it.
 */
package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.HealthStatusModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * 学生体质健康报告; the scores are strings.
 */
public class PhysicalHealthResponse {
    @Expose
    private String standard_score;
    @Expose
    private String total_score;
    @Expose
    private String beat;
    @Expose
    private String average_score;
    @Expose
    private String class_best_score;
    /**
     * Null, not empty, when the reply has no list key.
     */
    @Expose
    private ArrayList<HealthStatusModel> list;

    public String getStandard_score() {
        return standard_score;
    }

    public String getTotal_score() {
        return total_score;
    }

    public String getBeat() {
        return beat;
    }

    public String getAverage_score() {
        return average_score;
    }

    public String getClass_best_score() {
        return class_best_score;
    }

    public ArrayList<HealthStatusModel> getList() {
        return list;
    }
}
