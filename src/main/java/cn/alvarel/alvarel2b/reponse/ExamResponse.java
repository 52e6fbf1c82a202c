/*
 * Mirrors the subject-analysis reply: course_lists has one entry per course, and each entry pairs
 * its exam rows with the chart inputs, so a course's view can be drawn from a single
 * CourseListsEntity. The pie data carries two summaries of the same four counts, one over the last
 * 30 days and one over the last ten homeworks, the second adding a time field through inheritance.
 * Every list and nested object is null rather than empty when its key is missing.
 */
package cn.alvarel.alvarel2b.reponse;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * 学生学科分析: per course its exams, the trend points (line_data) and the homework counts
 * (pie_data). Numbers are strings.
 */
public class ExamResponse {
    @Expose
    private ArrayList<CourseListsEntity> course_lists;

    public ArrayList<CourseListsEntity> getCourse_lists() {
        return course_lists;
    }

    public static class CourseListsEntity {
        @Expose
        private String course_name;
        @Expose
        private ArrayList<ExamListEntity> exam_list;
        /**
         * Ranks, averages and beat values stay text; parse each before plotting, since
         * Float.parseFloat throws on null and on an empty string.
         */
        @Expose
        private ArrayList<LineDataEntity> line_data;
        @Expose
        private PieDataEntity pie_data;

        public String getCourse_name() {
            return course_name;
        }

        public ArrayList<ExamListEntity> getExam_list() {
            return exam_list;
        }

        public ArrayList<LineDataEntity> getLine_data() {
            return line_data;
        }

        public PieDataEntity getPie_data() {
            return pie_data;
        }

        public static class ExamListEntity {
            @Expose
            private String exam_info_id;
            @Expose
            private String exam_name;
            @Expose
            private String class_average;
            @Expose
            private String class_rank;
            @Expose
            private String level;
            /**
             * Score as text, shown beside class_average; parse both before comparing.
             */
            @Expose
            private String score;

            public String getExam_info_id() {
                return exam_info_id;
            }

            public String getExam_name() {
                return exam_name;
            }

            public String getClass_average() {
                return class_average;
            }

            public String getClass_rank() {
                return class_rank;
            }

            public String getLevel() {
                return level;
            }

            public String getScore() {
                return score;
            }
        }

        public static class LineDataEntity {
            @Expose
            private String class_rank;
            @Expose
            private String grade_rank;
            @Expose
            private String class_average;
            @Expose
            private String grade_average;
            @Expose
            private String class_beat;
            @Expose
            private String grade_beat;
            @Expose
            private String score;

            public String getClass_rank() {
                return class_rank;
            }

            public String getGrade_rank() {
                return grade_rank;
            }

            public String getClass_average() {
                return class_average;
            }

            public String getGrade_average() {
                return grade_average;
            }

            public String getClass_beat() {
                return class_beat;
            }

            public String getGrade_beat() {
                return grade_beat;
            }

            public String getScore() {
                return score;
            }
        }

        /**
         * The two summaries are separate objects, and either may be null when the reply leaves it
         * out.
         */
        public static class PieDataEntity {
            @Expose
            private HomeworkLast30DaysEntity homework_last_30_days;
            @Expose
            private HomeworkLastTenTimesEntity homework_last_ten_times;

            public HomeworkLast30DaysEntity getHomework_last_30_days() {
                return homework_last_30_days;
            }

            public HomeworkLastTenTimesEntity getHomework_last_ten_times() {
                return homework_last_ten_times;
            }

            /**
             * The four counts, as strings, are the slices of one pie; parse and sum them to get
             * the whole, e.g. "2", "5", "1" and "0" give 8.
             */
            public static class HomeworkLast30DaysEntity {
                @Expose
                private String biaoyang;
                @Expose
                private String zhengchang;
                @Expose
                private String piping;
                @Expose
                private String weiwancheng;

                public String getBiaoyang() {
                    return biaoyang;
                }

                public String getZhengchang() {
                    return zhengchang;
                }

                public String getPiping() {
                    return piping;
                }

                public String getWeiwancheng() {
                    return weiwancheng;
                }
            }

            /**
             * Gson reads superclass fields too, so this class fills the same four counts plus time
             * from one JSON object, and the inherited getters work on it unchanged.
             */
            public static class HomeworkLastTenTimesEntity extends HomeworkLast30DaysEntity {
                @Expose
                private String time;

                public String getTime() {
                    return time;
                }
            }
        }
    }
}
