/*
 * Holds the detail of one feedback entry: avatar, date, student name and number, the student and
 * parent text, a list of file strings and an is_recommend flag, all filled by Gson from matching
 * keys. Unlike HeadActFeedbackModel, event_id, student_no and is_recommend are ints here. Gson
 * leaves them 0 when a key is missing and fails on a value that is not a whole number.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class HeadTeacherFeedBackDetailsModel {
    @Expose
    private String avatar;
    @Expose
    private String date;
    @Expose
    private int event_id;
    @Expose
    private ArrayList<String> files;
    /**
     * An int rather than a boolean; the class does not limit it to 0 or 1.
     */
    @Expose
    private int is_recommend;
    @Expose
    private String parent_content;
    @Expose
    private String student_content;
    @Expose
    private String student_name;
    @Expose
    private int student_no;

    public String getAvatar() {
        return avatar;
    }

    public String getDate() {
        return date;
    }

    public int getEvent_id() {
        return event_id;
    }

    /**
     * Returns the held list, not a copy; it is null if the JSON had no files key.
     */
    public ArrayList<String> getFiles() {
        return files;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public String getParent_content() {
        return parent_content;
    }

    public String getStudent_content() {
        return student_content;
    }

    public String getStudent_name() {
        return student_name;
    }

    public int getStudent_no() {
        return student_no;
    }


    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    public void setFiles(ArrayList<String> files) {
        this.files = files;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setParent_content(String parent_content) {
        this.parent_content = parent_content;
    }

    public void setStudent_content(String student_content) {
        this.student_content = student_content;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public void setStudent_no(int student_no) {
        this.student_no = student_no;
    }
}
