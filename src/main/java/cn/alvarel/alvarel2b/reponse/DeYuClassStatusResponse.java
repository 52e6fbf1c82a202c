/*
 * Parsed wrapper: list holds one status entry per class and is null, not empty, when the reply
 * omits it.
 */
package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.DeYuClassStatusModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * The per-class completion of one moral task.
 */
public class DeYuClassStatusResponse {
    @Expose
    private ArrayList<DeYuClassStatusModel> list;

    public ArrayList<DeYuClassStatusModel> getList() {
        return list;
    }
}
