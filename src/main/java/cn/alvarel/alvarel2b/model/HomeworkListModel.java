/*
 * Gson fills one day of the homework list. Each entry is a static nested ListEntity so Gson can
 * create it without an enclosing instance. All values are read-only after parsing.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * 作业列表中的一天：日期(yyyy-MM-dd)和当天的作业
 */
public class HomeworkListModel {
    @Expose
    private String date_fir;
    @Expose
    private ArrayList<ListEntity> list;

    public String getDate_fir() {
        return date_fir;
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    /**
     * One homework item of the day, with its flags and the student name lists.
     */
    public static class ListEntity {
        @Expose
        private String id;
        @Expose
        private String course_name;
        /**
         * A boxed Float, so it is null when the key is missing. Unboxing it to float then throws a
         * NullPointerException.
         */
        @Expose
        private Float spend_time;
        /**
         * The int flags default to 0 when their key is absent.
         */
        @Expose
        private int is_delete;
        @Expose
        private int is_evaluate;
        @Expose
        private int all_normal;
        /**
         * Each of the three name lists is null, not empty, when its key is absent, so check before
         * calling size or iterating.
         */
        @Expose
        private ArrayList<String> count_right_names;
        @Expose
        private ArrayList<String> count_wrong_names;
        @Expose
        private ArrayList<String> count_notstarted_names;

        public String getId() {
            return id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public Float getSpend_time() {
            return spend_time;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public int getIs_evaluate() {
            return is_evaluate;
        }

        public int getAll_normal() {
            return all_normal;
        }

        public ArrayList<String> getCount_right_names() {
            return count_right_names;
        }

        public ArrayList<String> getCount_wrong_names() {
            return count_wrong_names;
        }

        public ArrayList<String> getCount_notstarted_names() {
            return count_notstarted_names;
        }
    }
}
