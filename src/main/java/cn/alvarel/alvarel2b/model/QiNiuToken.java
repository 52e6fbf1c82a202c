/*
 * Wraps the uptoken string that Gson reads from a key of the same name.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

public class QiNiuToken {
    @Expose
    private String uptoken;

    public String getUptoken() {
        return uptoken;
    }

    public void setUptoken(String uptoken) {
        this.uptoken = uptoken;
    }
}
