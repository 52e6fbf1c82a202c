/*
 * Maps an exam's class-by-class breakdown: an exam name plus one nested ListEntity per class. Gson
 * writes each @Expose field straight from the JSON key of the same name, so renaming a field
 * changes the key it reads. The getters only hand back what was stored.
 */
package cn.alvarel.alvarel2b.reponse;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class GradeExamDetailResponse {
    @Expose
    private String exam_name;
    @Expose
    private ArrayList<ListEntity> list;

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public void setList(ArrayList<ListEntity> list) {
        this.list = list;
    }

    public String getExam_name() {
        return exam_name;
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    /**
     * One class row. Every figure, including rank and both averages, stays a String, so callers
     * must parse it before comparing or doing arithmetic.
     */
    public static class ListEntity {
        @Expose
        private String class_id;
        @Expose
        private String class_name;
        @Expose
        private String class_rank;
        @Expose
        private String class_score_avg;
        /**
         * Kept beside class_score_avg in each row, so a class's average can be set against the
         * grade's from the same entry.
         */
        @Expose
        private String grade_score_avg;

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public void setClass_rank(String class_rank) {
            this.class_rank = class_rank;
        }

        public void setClass_score_avg(String class_score_avg) {
            this.class_score_avg = class_score_avg;
        }

        public void setGrade_score_avg(String grade_score_avg) {
            this.grade_score_avg = grade_score_avg;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getClass_rank() {
            return class_rank;
        }

        public String getClass_score_avg() {
            return class_score_avg;
        }

        public String getGrade_score_avg() {
            return grade_score_avg;
        }
    }
}
