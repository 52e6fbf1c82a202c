/*
 * Holds HomeNoticeModel entries with a last_id string, both mapped by Gson from JSON keys with the
 * same names. last_id stays a string, so any numeric use needs parsing first.
 */
package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.HomeNoticeModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class HomeNoticeListResponse {
    @Expose
    private String last_id;
    @Expose
    private ArrayList<HomeNoticeModel> list;

    public void setLast_id(String last_id) {
        this.last_id = last_id;
    }

    public void setList(ArrayList<HomeNoticeModel> list) {
        this.list = list;
    }

    public String getLast_id() {
        return last_id;
    }

    public ArrayList<HomeNoticeModel> getList() {
        return list;
    }


}
