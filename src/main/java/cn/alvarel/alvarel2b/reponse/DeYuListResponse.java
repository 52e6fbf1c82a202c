package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.DeYuActiveModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * One page of grade moral tasks; last_id is the cursor of the next page.
 */
public class DeYuListResponse {
    /**
     * Send back to get the next page; null when the key is absent.
     */
    @Expose
    private String last_id;
    @Expose
    private ArrayList<DeYuActiveModel> list;

    public String getLast_id() {
        return last_id;
    }

    public ArrayList<DeYuActiveModel> getList() {
        return list;
    }
}
