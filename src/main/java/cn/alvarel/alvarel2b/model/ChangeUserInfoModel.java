/*
 * Gson fills this read-only profile snapshot from the reply. There are no setters and no
 * constructor logic, so each field keeps the value the JSON gave, or null when its key is absent.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

/**
 * The teacher's profile as /member/api/user/info.json returns it; sex holds "1" for male.
 */
public class ChangeUserInfoModel {
    @Expose
    private String username;
    @Expose
    private String teacher_no;
    @Expose
    private String realname;
    @Expose
    private String mobile;
    /**
     * Kept as a string, so compare it with "1".equals(sex) rather than parsing it.
     */
    @Expose
    private String sex;

    public String getUsername() {
        return username;
    }

    public String getTeacher_no() {
        return teacher_no;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSex() {
        return sex;
    }
}
