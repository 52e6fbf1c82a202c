/*
 * Holds the grades the current user may view, as id and name pairs read from the reply's list key;
 * the field stays null when the reply has no such key.
 */
package cn.alvarel.alvarel2b.reponse;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * 当前用户可查看的年级列表
 */
public class GradeResponse {
    @Expose
    private ArrayList<GradeModel> list;

    public ArrayList<GradeModel> getList() {
        return list;
    }

    public static class GradeModel {
        @Expose
        private String grade_id;
        @Expose
        private String name;

        public String getGrade_id() {
            return grade_id;
        }

        public String getName() {
            return name;
        }
    }
}
