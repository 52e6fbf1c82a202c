/*
 * Holds one exam's summary for a class: exam id and name, class and grade averages, a pass percent
 * and a list of status strings, all filled by Gson from matching JSON keys.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class HeadExamFiveModel {
    @Expose
    private String class_average;
    @Expose
    private String exam_id;
    @Expose
    private String exam_name;
    @Expose
    private String grade_average;
    /**
     * A String like the averages, so any numeric use needs parsing by the caller.
     */
    @Expose
    private String pass_percent;
    /**
     * Null when the key is absent; the getter hands out this same list, so caller changes show
     * here.
     */
    @Expose
    private ArrayList<String> status;

    public String getClass_average() {
        return class_average;
    }

    public String getExam_id() {
        return exam_id;
    }

    public String getExam_name() {
        return exam_name;
    }

    public String getGrade_average() {
        return grade_average;
    }

    public String getPass_percent() {
        return pass_percent;
    }

    public ArrayList<String> getStatus() {
        return status;
    }

    public void setClass_average(String class_average) {
        this.class_average = class_average;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public void setGrade_average(String grade_average) {
        this.grade_average = grade_average;
    }

    public void setPass_percent(String pass_percent) {
        this.pass_percent = pass_percent;
    }

    public void setStatus(ArrayList<String> status) {
        this.status = status;
    }
}
