/*
 * Wraps a reply as a status code, a message and an org.json JSONObject payload. setAllData
 * replaces all three at once, so one instance can be reused for each new reply.
 */
package cn.alvarel.alvarel2b.model;

import org.json.JSONObject;

/**
 * json解析Model
 */

public class ResponseModel {

    private int status;
    private String msg;
    private JSONObject data;

    public ResponseModel() {
    }

    public ResponseModel(int status, String msg, JSONObject data) {
        this.status = status;
        this.msg = msg;
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setAllData(int status, String msg, JSONObject data) {
        this.status = status;
        this.msg = msg;
        this.data = data;
    }
}
