/*
 * Holds one student's exam row: number, name, total score, class and grade rank, and a nested list
 * of HeadExamSubjectModel entries that carry the same total and rank fields per subject. Gson
 * fills the outer fields and builds each nested entry from the JSON array under subjects.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class HeadExamListModel {
    /**
     * Ranks are Strings, so parse them before sorting; compared as text, "10" sorts before "9".
     */
    @Expose
    private String class_rank;
    @Expose
    private String grade_rank;
    @Expose
    private String student_name;
    @Expose
    private String student_no;
    @Expose
    private ArrayList<HeadExamSubjectModel> subjects;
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

    public ArrayList<HeadExamSubjectModel> getSubjects() {
        return subjects;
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

    public void setSubjects(ArrayList<HeadExamSubjectModel> subjects) {
        this.subjects = subjects;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }
}
