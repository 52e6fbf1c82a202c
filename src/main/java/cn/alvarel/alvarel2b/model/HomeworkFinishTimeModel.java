/*
 * Gson fills the @Expose fields from the class list. Setters let code also build one by hand. It
 * implements Serializable so a selected class can travel between pages inside a Bundle or Intent
 * extra.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 任课班级及当天作业总时长(小时)；也作为所选班级在页面间传递
 */
public class HomeworkFinishTimeModel implements Serializable {
    @Expose
    private String class_id;
    @Expose
    private String course_id;
    @Expose
    private String name;
    @Expose
    private String course_name;
    /**
     * Hours as a string. It has no setter, so it stays as parsed, or null on a hand-built
     * instance.
     */
    @Expose
    private String total_time;
    private boolean isChecked;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getTotal_time() {
        return total_time;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
