/*
 * Gson parses one reply into a grading table, standard, and per-student results, list. The nested
 * entity classes are static so Gson can create them without an enclosing instance.
 * HeadSportQualityDetailsModel extends this class, so any field change here also changes how
 * quality details parse. Every field has only a getter, and a missing key leaves null.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * 机能详情：评分标准和学生成绩（level 1..4，标准 level 1..8）
 */
public class HeadSportFunctionModel {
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
     * Table header (grade, standard name, unit text) plus its rows.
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
         * One row of the table, mapping a value to a score and level, all as strings.
         */
        public static class StandardListEntity {
            @Expose
            private String val;
            @Expose
            private String score;
            @Expose
            private String level;

            public String getVal() {
                return val;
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
     * One student's result row in the same string form as the table rows.
     */
    public static class ListEntity {
        @Expose
        private String student_no;
        @Expose
        private String student_name;
        @Expose
        private String number;
        @Expose
        private String score;
        /**
         * Student levels run 1..4 while standard rows run 1..8, so don't match a student against a
         * table row by level value.
         */
        @Expose
        private String level;

        public String getStudent_no() {
            return student_no;
        }

        public String getStudent_name() {
            return student_name;
        }

        public String getNumber() {
            return number;
        }

        public String getScore() {
            return score;
        }

        public String getLevel() {
            return level;
        }
    }
}
