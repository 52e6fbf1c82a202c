/*
 * Gson-filled pair with no setters; either field stays null when the reply omits its key.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

/**
 * One course (subject) of a grade.
 */
public class CourseModel {
    @Expose
    private String course_id;
    @Expose
    private String name;

    public String getCourse_id() {
        return course_id;
    }

    public String getName() {
        return name;
    }
}
