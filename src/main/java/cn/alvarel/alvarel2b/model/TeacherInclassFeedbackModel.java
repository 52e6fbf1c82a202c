/*
 * Carries one student's feedback entry as Gson reads it: avatar, name, sex, student and feedback
 * ids and a sequence number, all strings, plus class_performance as an int.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

public class TeacherInclassFeedbackModel {

    @Expose
    private String avatar;

    @Expose
    private String class_feedback_id;

    /**
     * The only numeric field: it defaults to 0 when the key is absent, while every string field
     * defaults to null.
     */
    @Expose
    private int class_performance;

    @Expose
    private String name;

    /**
     * sequence_no is a string, so ordering by it compares text, which puts 10 before 2.
     */
    @Expose
    private String sequence_no;

    @Expose
    private String sex;

    @Expose
    private String student_id;

    public String getAvatar() {
        return avatar;
    }

    public String getClass_feedback_id() {
        return class_feedback_id;
    }

    public int getClass_performance() {
        return class_performance;
    }

    public String getName() {
        return name;
    }

    public String getSequence_no() {
        return sequence_no;
    }

    public String getSex() {
        return sex;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setClass_feedback_id(String class_feedback_id) {
        this.class_feedback_id = class_feedback_id;
    }

    public void setClass_performance(int class_performance) {
        this.class_performance = class_performance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSequence_no(String sequence_no) {
        this.sequence_no = sequence_no;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }
}
