package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

/**
 * A teacher or parent who has not read a notice yet.
 */
public class UnReadModel {
    /**
     * All three are text and are null when the reply omits them.
     */
    @Expose
    private String name;
    @Expose
    private String avatar;
    @Expose
    private String sex;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }
}
