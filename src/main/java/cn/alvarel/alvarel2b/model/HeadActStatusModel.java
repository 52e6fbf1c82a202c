/*
 * Read-only record that Gson fills, one per student. Every field is a string as sent.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

/**
 * One student's completion of a class activity; status "0".."3", state is its label.
 */
public class HeadActStatusModel {
    @Expose
    private String student_no;
    @Expose
    private String student_name;
    /**
     * A string, so test it with equals, such as "2".equals(status). A missing key gives null,
     * which matches none of "0" to "3".
     */
    @Expose
    private String status;
    @Expose
    private String state;
    @Expose
    private String date;

    public String getStudent_no() {
        return student_no;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getStatus() {
        return status;
    }

    public String getState() {
        return state;
    }

    public String getDate() {
        return date;
    }
}
