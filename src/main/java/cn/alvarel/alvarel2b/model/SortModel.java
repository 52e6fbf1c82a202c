/*
 * Contact row parsed from the contact replies, with setters so the app can also build or adjust
 * entries locally. Only class_id and class_name have no setters here, so in this class they are
 * set only by parsing.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

/**
 * 通讯录联系人(老师或学生家长)，sortLetters为按拼音分组的首字母
 */
public class SortModel {

    @Expose
    private String user_id;

    @Expose
    private String name;

    @Expose
    private String avatar;

    @Expose
    private String sex;

    @Expose
    private String pinyin;

    @Expose
    private String class_id;

    @Expose
    private String class_name;

    /**
     * Filled in on the device from the pinyin, not by the reply.
     */
    @Expose
    private String sortLetters;

    public String getUser_id() {
        return user_id;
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

    public String getPinyin() {
        return pinyin;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
