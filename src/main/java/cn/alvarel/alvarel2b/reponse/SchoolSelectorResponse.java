package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.ProvinceModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * The region directory: provinces, each with its cities, districts and their schools.
 */
public class SchoolSelectorResponse {
    /**
     * Null when the reply has no list key, so check it before iterating.
     */
    @Expose
    private ArrayList<ProvinceModel> list;

    public ArrayList<ProvinceModel> getList() {
        return list;
    }
}
