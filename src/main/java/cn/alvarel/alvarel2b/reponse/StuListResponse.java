/*
 * Wraps the reply's list key as StuListModel entries; it stays null when the key is absent.
 */
package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.StuListModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class StuListResponse {
    @Expose
    private ArrayList<StuListModel> list;

    public ArrayList<StuListModel> getList() {
        return list;
    }
}
