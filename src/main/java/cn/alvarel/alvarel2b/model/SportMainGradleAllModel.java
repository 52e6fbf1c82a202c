/*
 * Parsed grade list: list holds one entry per grade with its id and display name, and stays null
 * if the reply lacks the key.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * 体育首页的年级列表
 */
public class SportMainGradleAllModel {
    @Expose
    private ArrayList<ListEntity> list;

    public ArrayList<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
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
