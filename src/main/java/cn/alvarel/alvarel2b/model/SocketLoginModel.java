/*
 * Carries seven string fields of a user record, which Gson maps from JSON by field name. It has no
 * logic beyond getters and setters.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

public class SocketLoginModel {

    public String getAvatar() {
        return avatar;
    }

    public String getFd() {
        return fd;
    }

    public String getName() {
        return name;
    }

    public String getSchool_code() {
        return school_code;
    }

    public String getSex() {
        return sex;
    }

    public String getUid() {
        return uid;
    }

    public String getUtype() {
        return utype;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFd(String fd) {
        this.fd = fd;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSchool_code(String school_code) {
        this.school_code = school_code;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    /**
     * All fields are String, so Gson takes a JSON number here as its text, and a key missing from
     * the JSON leaves its field null.
     */
    @Expose
    private String avatar;

    @Expose
    private String fd;

    @Expose
    private String name;

    @Expose
    private String school_code;

    @Expose
    private String sex;

    @Expose
    private String uid;

    @Expose
    private String utype;
}
