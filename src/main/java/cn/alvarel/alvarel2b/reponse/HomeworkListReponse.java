/*
 * Holds HomeworkListModel rows together with a last_id string. Gson fills each from the JSON key
 * that matches the field name, and either is null when the reply omits it.
 */
package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.HomeworkListModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class HomeworkListReponse {
    @Expose
    private String last_id;
    @Expose
    private ArrayList<HomeworkListModel> list;

    public void setLast_id(String last_id) {
        this.last_id = last_id;
    }

    public void setList(ArrayList<HomeworkListModel> list) {
        this.list = list;
    }

    public String getLast_id() {
        return last_id;
    }

    public ArrayList<HomeworkListModel> getList() {
        return list;
    }


}
