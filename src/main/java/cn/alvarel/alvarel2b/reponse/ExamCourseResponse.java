package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.ExamCourseModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * Wraps the courses taught in one class.
 */
public class ExamCourseResponse {
    @Expose
    private ArrayList<ExamCourseModel> list;

    /**
     * null when the key is absent; returned as held.
     */
    public ArrayList<ExamCourseModel> getList() {
        return list;
    }
}
