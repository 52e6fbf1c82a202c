/*
 * The shape (BMI) reply has the same two-part layout as the function model, standard plus list,
 * but its own nested classes with different row fields. That is why it does not extend
 * HeadSportFunctionModel. The nested classes are static so Gson can create them without an
 * enclosing instance, and all values are read-only strings.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * 形态详情：BMI评分标准和学生的BMI、身高体重（level 1 肥胖 2 超重 3 正常 4 低体重）
 */
public class HeadSportShapeModel {
    @Expose
    private StandardEntity standard;
    @Expose
    private ArrayList<ListEntity> list;

    public StandardEntity getStandard() {
        return standard;
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    /**
     * Header of the BMI grading table plus its rows.
     */
    public static class StandardEntity {
        @Expose
        private String grade_name;
        @Expose
        private String standard_name;
        @Expose
        private String standard_measure;
        @Expose
        private ArrayList<StandardListEntity> standard_list;

        public String getGrade_name() {
            return grade_name;
        }

        public String getStandard_name() {
            return standard_name;
        }

        public String getStandard_measure() {
            return standard_measure;
        }

        public ArrayList<StandardListEntity> getStandard_list() {
            return standard_list;
        }

        /**
         * One grading row. It uses a text description, desc, where the function model has val.
         */
        public static class StandardListEntity {
            @Expose
            private String desc;
            @Expose
            private String score;
            @Expose
            private String level;

            public String getDesc() {
                return desc;
            }

            public String getScore() {
                return score;
            }

            public String getLevel() {
                return level;
            }
        }
    }

    /**
     * One student's shape result. Height and weight come in a single field, and BMI comes
     * precomputed by the server.
     */
    public static class ListEntity {
        @Expose
        private String student_no;
        @Expose
        private String student_name;
        @Expose
        private String bmi;
        /**
         * Kept as one string exactly as sent; nothing here splits it.
         */
        @Expose
        private String tizhong_shengao;
        @Expose
        private String score;
        /**
         * A string. Following the class comment's order, a smaller number means a heavier
         * category, so 1 is heavier than 3.
         */
        @Expose
        private String level;

        public String getStudent_no() {
            return student_no;
        }

        public String getStudent_name() {
            return student_name;
        }

        public String getBmi() {
            return bmi;
        }

        public String getTizhong_shengao() {
            return tizhong_shengao;
        }

        public String getScore() {
            return score;
        }

        public String getLevel() {
            return level;
        }
    }
}
