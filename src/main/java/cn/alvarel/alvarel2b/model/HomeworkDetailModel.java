/*
 * Read-only homework detail that Gson fills. Timestamps and counts arrive as strings and must be
 * parsed by the reader.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业详情；date与create_time为秒，evaluate为未评价/表扬/批评/未提交四个人数
 */
public class HomeworkDetailModel {
    @Expose
    private String course_name;
    /**
     * Seconds as a string; multiply the parsed value by 1000 for Java milliseconds.
     */
    @Expose
    private String date;
    @Expose
    private String spend_time;
    /**
     * Same unit as date: seconds held in a string.
     */
    @Expose
    private String create_time;
    @Expose
    private String grade_name;
    @Expose
    private String class_name;
    @Expose
    private String content;
    /**
     * Four string counts, read by index: 0 unevaluated, 1 praised, 2 criticised, 3 not submitted.
     * The list is null when the key is absent.
     */
    @Expose
    private List<String> evaluate;
    /**
     * Null when the reply has no files key, so check for null before iterating.
     */
    @Expose
    private ArrayList<String> files;

    public String getCourse_name() {
        return course_name;
    }

    public String getDate() {
        return date;
    }

    public String getSpend_time() {
        return spend_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getContent() {
        return content;
    }

    public List<String> getEvaluate() {
        return evaluate;
    }

    public ArrayList<String> getFiles() {
        return files;
    }
}
