/*
 * Carries one exam result as Gson reads it: exam id and name, a level, the score and the class
 * average. Every field is a String, so a caller must parse the score and average before doing
 * arithmetic, and a key missing from the JSON leaves its field null.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

public class ExamModel {
    @Expose
    private String class_average;
    @Expose
    private String exam_id;
    @Expose
    private String exam_name;
    @Expose
    private String level;
    @Expose
    private String score;

    public String getClass_average() {
        return class_average;
    }

    public String getExam_id() {
        return exam_id;
    }

    public String getExam_name() {
        return exam_name;
    }

    public String getLevel() {
        return level;
    }

    public String getScore() {
        return score;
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

    public void setLevel(String level) {
        this.level = level;
    }

    public void setScore(String score) {
        this.score = score;
    }

}
