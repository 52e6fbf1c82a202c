/*
 * Gson fills this: a category name plus its list of HealthIndicatorModel entries. The list is null
 * when the key is absent.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * 体质健康的一类项目
 */
public class HealthStatusModel {
    @Expose
    private String name;
    @Expose
    private ArrayList<HealthIndicatorModel> list;

    public String getName() {
        return name;
    }

    public ArrayList<HealthIndicatorModel> getList() {
        return list;
    }
}
