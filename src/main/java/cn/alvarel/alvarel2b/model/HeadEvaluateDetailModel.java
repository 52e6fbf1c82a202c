/*
 * Holds one student's evaluation row: id, number and name plus five scores named self, mutual,
 * parent, teacher and final. All are Strings as Gson reads them, so the caller must parse the
 * numbers, and a missing key leaves null. Nothing here derives final_score from the other four.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

public class HeadEvaluateDetailModel {
    /**
     * Stored exactly as sent; this class neither computes nor checks any relation between it and
     * the other scores.
     */
    @Expose
    private String final_score;
    @Expose
    private String mutual_score;
    @Expose
    private String parent_score;
    @Expose
    private String self_score;
    /**
     * student_id and student_no come from separate keys and are both kept as Strings.
     */
    @Expose
    private String student_id;
    @Expose
    private String student_name;
    @Expose
    private String student_no;
    @Expose
    private String teacher_score;

    public String getFinal_score() {
        return final_score;
    }

    public String getMutual_score() {
        return mutual_score;
    }

    public String getParent_score() {
        return parent_score;
    }

    public String getSelf_score() {
        return self_score;
    }

    public String getStudent_id() {
        return student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getStudent_no() {
        return student_no;
    }

    public String getTeacher_score() {
        return teacher_score;
    }

    public void setFinal_score(String final_score) {
        this.final_score = final_score;
    }

    public void setMutual_score(String mutual_score) {
        this.mutual_score = mutual_score;
    }

    public void setParent_score(String parent_score) {
        this.parent_score = parent_score;
    }

    public void setSelf_score(String self_score) {
        this.self_score = self_score;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public void setStudent_no(String student_no) {
        this.student_no = student_no;
    }

    public void setTeacher_score(String teacher_score) {
        this.teacher_score = teacher_score;
    }
}
