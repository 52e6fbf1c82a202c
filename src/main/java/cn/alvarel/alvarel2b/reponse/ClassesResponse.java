package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.ClassesModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * Wraps a list of ClassesModel entries; the list is null when the key is absent.
 */
public class ClassesResponse {
    @Expose
    private ArrayList<ClassesModel> list;

    /**
     * Returned as held, so a caller's changes alter this response's list.
     */
    public ArrayList<ClassesModel> getList() {
        return list;
    }
}
