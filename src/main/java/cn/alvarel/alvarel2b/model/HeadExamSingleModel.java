/*
 * Holds one student's exam total with class and grade rank. It has the same five keys as
 * HeadExamListModel but no subjects list. Every field is a String read by Gson and is null when
 * its key is missing.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

public class HeadExamSingleModel {
    @Expose
    private String class_rank;
    @Expose
    private String grade_rank;
    @Expose
    private String student_name;
    @Expose
    private String student_no;
    /**
     * Text, not a number: compared as Strings, "100" comes before "95", so parse before ranking or
     * summing.
     */
    @Expose
    private String total_score;

    public String getClass_rank() {
        return class_rank;
    }

    public String getGrade_rank() {
        return grade_rank;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getStudent_no() {
        return student_no;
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

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public void setStudent_no(String student_no) {
        this.student_no = student_no;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }
}
