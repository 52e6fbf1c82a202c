/*
 * Holds a list of HeadActiveModel entries plus a last_id string. Both come from JSON keys with the
 * same names and stay null when a key is absent.
 */
package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.HeadActiveModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class HeadActiveListResponse {

	@Expose
    private String last_id;
	@Expose
    private ArrayList<HeadActiveModel> list;

    public String getLast_id() {
        return last_id;
    }

    public ArrayList<HeadActiveModel> getList() {
        return list;
    }

    public void setLast_id(String last_id) {
        this.last_id = last_id;
    }

    public void setList(ArrayList<HeadActiveModel> list) {
        this.list = list;
    }


}
