/*
 * Read-only apart from name, avatar, sex and mobile, which have setters so profile edits can be
 * applied to the stored copy.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 登录用户信息(登录返回的user_info)。It is serialized with the login reply into the preferences,
 * so the set of fields is fixed under the serialVersionUID.
 */
public class UserInfoModel implements Serializable {
    /**
     * Java serialization checks this value when reading; while it stays unchanged, stored objects
     * still load, and changing it makes every earlier stored copy fail with InvalidClassException.
     */
    private static final long serialVersionUID = -12345678987654321L;

    @Expose
    private String user_id;

    @Expose
    private String teacher_id;

    @Expose
    private String name;

    @Expose
    private String avatar;

    @Expose
    private String sex;

    @Expose
    private String mobile;

    public String getUser_id() {
        return user_id;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
