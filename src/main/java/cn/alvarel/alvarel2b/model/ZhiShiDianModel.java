package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Knowledge points of a stage and subject.
 */
public class ZhiShiDianModel {

    /**
     * null when the key is absent; check before iterating.
     */
    @Expose
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
