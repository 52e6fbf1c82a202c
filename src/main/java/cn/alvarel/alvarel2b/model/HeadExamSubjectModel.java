/*
 * Holds one subject's entry inside HeadExamListModel.subjects: the subject name, total score, and
 * class and grade rank. Each is a String that Gson fills from the key of the same name and leaves
 * null when absent.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

public class HeadExamSubjectModel {
    @Expose
    private String class_rank;
    @Expose
    private String grade_rank;
    @Expose
    private String name;
    @Expose
    private String total_score;

    public String getClass_rank() {
        return class_rank;
    }

    public String getGrade_rank() {
        return grade_rank;
    }

    public String getName() {
        return name;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setClass_rank(String class_rank) {
        this.class_rank = class_rank;
    }

    public void setGrade_rank(String grade_rank) {
        this.grade_rank = grade_rank;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }
}
