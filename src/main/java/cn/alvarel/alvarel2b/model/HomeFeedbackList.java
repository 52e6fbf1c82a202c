/*
 * One student's row in a homework evaluation, filled by Gson. Only evaluate can change after
 * parsing.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

/**
 * 一个学生的作业评价：evaluate 1表扬 2一般 3批评 4未完成
 */
public class HomeFeedbackList {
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
    /**
     * Kept as a string as sent; parse it before doing any arithmetic.
     */
    @Expose
    private String spend_time;
    /**
     * Holds one of the codes "1" to "4" as a string, so compare it with equals.
     */
    @Expose
    private String evaluate;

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

    public String getSpend_time() {
        return spend_time;
    }

    public String getEvaluate() {
        return evaluate;
    }

    /**
     * Stores a new code, for example "3", on the parsed row. All other fields stay as parsed.
     */
    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }
}
