package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

/**
 * What the profile save returns: the stored sex, real name and mobile.
 */
public class ChangeUserInfoModel2 {
    @Expose
    private String sex;
    @Expose
    private String realname;
    @Expose
    private String mobile;

    public String getSex() {
        return sex;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the word null, so this never throws on a
        // partly filled reply.
        return "ChangeUserInfoModel2{sex=" + sex + ", realname=" + realname + ", mobile=" + mobile + "}";
    }
}
