/*
 * Holds the reply in two halves: exercise describes what was set and to which classes, and analyse
 * holds one ListEntity per question type, each listing its questions with an overall score rate
 * and a per-class breakdown. all_class and each question's classes are separate lists, so a
 * question's rate is matched to a class by class_name, the only class field the question side
 * carries. Lists and nested objects stay null when their key is missing.
 */
package cn.alvarel.alvarel2b.reponse;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * An exercise's analysis: the exercise itself (text, times, files, the classes it went to) and,
 * per question type, each question's score rate with the rate of every class.
 */
public class GradeExerciseAnalysisResponse {
    @Expose
    private ExerciseEntity exercise;
    @Expose
    private AnalyseEntity analyse;

    public ExerciseEntity getExercise() {
        return exercise;
    }

    public AnalyseEntity getAnalyse() {
        return analyse;
    }

    /**
     * Times are unix seconds as text.
     */
    public static class ExerciseEntity {
        @Expose
        private String content;
        @Expose
        private String course_name;
        @Expose
        private String teacher_name;
        @Expose
        private String create_time;
        @Expose
        private String start_time;
        @Expose
        private String end_time;
        /**
         * Null when the reply has no files key; check before iterating.
         */
        @Expose
        private ArrayList<FilesEntity> files;
        @Expose
        private ArrayList<AllClassEntity> all_class;

        public String getContent() {
            return content;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public ArrayList<FilesEntity> getFiles() {
            return files;
        }

        public ArrayList<AllClassEntity> getAll_class() {
            return all_class;
        }

        /**
         * An attached file; type 0 is an image, anything else a document.
         */
        public static class FilesEntity {
            /**
             * An int here, unlike the String type in PractiseDetailsDetailModel; when the key is
             * missing Gson leaves 0, so such a file is shown as an image.
             */
            @Expose
            private int type;
            @Expose
            private String url;

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class AllClassEntity {
            @Expose
            private String class_id;
            @Expose
            private String class_name;

            public String getClass_id() {
                return class_id;
            }

            public String getClass_name() {
                return class_name;
            }
        }
    }

    public static class AnalyseEntity {
        @Expose
        private ArrayList<ListEntity> list;

        public ArrayList<ListEntity> getList() {
            return list;
        }

        /**
         * The questions of one type (1 choice, 2 true/false, 3 blank, 4 open).
         */
        public static class ListEntity {
            /**
             * Stays 0 when the key is missing, which matches none of types 1 to 4.
             */
            @Expose
            private int typeid;
            @Expose
            private ArrayList<ListEntity2> list;

            public int getTypeid() {
                return typeid;
            }

            public ArrayList<ListEntity2> getList() {
                return list;
            }

            /**
             * One question; nubmer keeps the server's spelling.
             */
            public static class ListEntity2 {
                @Expose
                private String nubmer;
                @Expose
                private String knowledge;
                /**
                 * Text; parse it before comparing with the per-class right_rate values, which are
                 * text too.
                 */
                @Expose
                private String score_rate;
                /**
                 * One entry per class listed in the reply for this question, each with its own
                 * right rate; null when absent.
                 */
                @Expose
                private ArrayList<ClassesEntity> classes;

                public String getNubmer() {
                    return nubmer;
                }

                public String getKnowledge() {
                    return knowledge;
                }

                public String getScore_rate() {
                    return score_rate;
                }

                public ArrayList<ClassesEntity> getClasses() {
                    return classes;
                }

                public static class ClassesEntity {
                    @Expose
                    private String class_name;
                    @Expose
                    private String right_rate;

                    public String getClass_name() {
                        return class_name;
                    }

                    public String getRight_rate() {
                        return right_rate;
                    }
                }
            }
        }
    }
}
