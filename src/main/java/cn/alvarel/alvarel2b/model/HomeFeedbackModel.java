/*
 * Header of a homework evaluation with its per-student rows, filled by Gson.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * 作业评价：date为秒，flag为1时可以评价
 */
public class HomeFeedbackModel {
    /**
     * Seconds held as a string. Parse it and multiply by 1000 before using it as Java
     * milliseconds, so "1500000000" becomes 1500000000000L.
     */
    @Expose
    private String date;
    @Expose
    private String course_name;
    @Expose
    private ArrayList<HomeFeedbackList> list;
    /**
     * A missing key leaves 0, which does not allow evaluation.
     */
    @Expose
    private int flag;

    public String getDate() {
        return date;
    }

    public String getCourse_name() {
        return course_name;
    }

    public ArrayList<HomeFeedbackList> getList() {
        return list;
    }

    public int getFlag() {
        return flag;
    }
}
