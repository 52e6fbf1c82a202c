/*
 * One student of a class as parsed by Gson, read-only: id, name, student number, sex and avatar,
 * all Strings with no setters, so a missing key leaves its getter returning null.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

/**
 * 班级学生
 */
public class StuListModel {
    @Expose
    private String student_id;
    @Expose
    private String student_name;
    @Expose
    private String student_no;
    @Expose
    private String sex;
    @Expose
    private String avatar;

    public String getStudent_id() {
        return student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getStudent_no() {
        return student_no;
    }

    public String getSex() {
        return sex;
    }

    public String getAvatar() {
        return avatar;
    }
}
