/*
 * Holds one region node with r_id, p_id and name strings and a childs list of CityModel, each
 * matched to the JSON key of the same name. childs stays null until set or parsed, and getChilds
 * returns that list itself.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class ProvinceModel {
    @Expose
    private String r_id;
    @Expose
    private String p_id;
    @Expose
    private String name;
    @Expose
    private ArrayList<CityModel> childs;

    public void setChilds(ArrayList<CityModel> childs) {
        this.childs = childs;
    }

    public ArrayList<CityModel> getChilds() {
        return childs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getP_id() {
        return p_id;
    }

    public void setR_id(String r_id) {
        this.r_id = r_id;
    }

    public String getR_id() {
        return r_id;
    }
}
