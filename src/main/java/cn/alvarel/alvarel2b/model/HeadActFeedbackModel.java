/*
 * Holds one feedback entry tied to an event for a student: the student's number, name, sex and
 * avatar, a date, the student and parent text and a list of file strings. Gson fills it from JSON
 * keys that match the field names, and every field, including event_id and student_no, is a
 * String.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class HeadActFeedbackModel {
    @Expose
    private String avatar;
    @Expose
    private String date;
    @Expose
    private String event_id;
    /**
     * Null when the JSON has no files key; Gson builds an ArrayList from a JSON array, which may
     * be empty.
     */
    @Expose
    private ArrayList<String> files;
    @Expose
    private String parent_content;
    @Expose
    private String sex;
    @Expose
    private String student_content;
    @Expose
    private String student_name;
    @Expose
    private String student_no;

    public String getAvatar() {
        return avatar;
    }

    public String getDate() {
        return date;
    }

    public String getEvent_id() {
        return event_id;
    }

    /**
     * Returns the held list itself, not a copy, so edits by a caller change this model.
     */
    public ArrayList<String> getFiles() {
        return files;
    }

    public String getParent_content() {
        return parent_content;
    }

    public String getSex() {
        return sex;
    }

    public String getStudent_content() {
        return student_content;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getStudent_no() {
        return student_no;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setFiles(ArrayList<String> files) {
        this.files = files;
    }

    public void setParent_content(String parent_content) {
        this.parent_content = parent_content;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStudent_content(String student_content) {
        this.student_content = student_content;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public void setStudent_no(String student_no) {
        this.student_no = student_no;
    }
}
