package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.ActiveListModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * One page of a student's activities; last_id is the cursor of the next page.
 */
public class ActiveListResponse {
    /**
     * Send this back to fetch the next page; null when the key is absent.
     */
    @Expose
    private String last_id;
    @Expose
    private ArrayList<ActiveListModel> list;

    public String getLast_id() {
        return last_id;
    }

    public ArrayList<ActiveListModel> getList() {
        return list;
    }
}
