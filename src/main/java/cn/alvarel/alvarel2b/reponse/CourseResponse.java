/*
 * Parsed wrapper whose only field, list, holds the course entries and is null when the reply omits
 * it.
 */
package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.CourseModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * Wraps the courses of a grade.
 */
public class CourseResponse {
    @Expose
    private ArrayList<CourseModel> list;

    public ArrayList<CourseModel> getList() {
        return list;
    }
}
