/*
 * Wraps the JSON list of GradeLeaderModel entries under the key list. The getter returns the same
 * list object Gson stored, or null.
 */
package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.GradeLeaderModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class GradeLeaderResponse {
    @Expose
    private ArrayList<GradeLeaderModel> list;

    public void setList(ArrayList<GradeLeaderModel> list) {
        this.list = list;
    }

    public ArrayList<GradeLeaderModel> getList() {
        return list;
    }


}
