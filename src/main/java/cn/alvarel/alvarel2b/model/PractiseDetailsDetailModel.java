/*
 * Mirrors the exercise-analysis reply as a tree: the top level carries the exercise's header and
 * files, lists holds one ListsEntity per question type, each with its questions, and each question
 * holds per-option counts and the names of students who got it wrong. When Gson is built to honour
 * @Expose, it fills only annotated fields, and type_id and isCkecked are left for the screen to
 * set. Numbers other than typeid and isRight arrive as text and must be parsed before any
 * arithmetic.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * One exercise's analysis: header facts, attached files and the questions grouped by type id.
 * Times are unix seconds kept as Strings.
 */
public class PractiseDetailsDetailModel {
    @Expose
    private String create_time;
    @Expose
    private String content;
    @Expose
    private String teacher_name;
    @Expose
    private String classes;
    @Expose
    private String start_time;
    @Expose
    private String end_time;
    @Expose
    private String course_name;
    /**
     * Null, not empty, when the reply has no files key, so check before iterating; the same holds
     * for lists and every nested list below.
     */
    @Expose
    private ArrayList<FilesEntity> files;
    @Expose
    private ArrayList<ListsEntity> lists;

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getClasses() {
        return classes;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getCourse_name() {
        return course_name;
    }

    public ArrayList<FilesEntity> getFiles() {
        return files;
    }

    public ArrayList<ListsEntity> getLists() {
        return lists;
    }

    /**
     * An attached file; type "0" is an image, anything else a document.
     */
    public static class FilesEntity {
        /**
         * Compare with "0".equals(type), which also treats a null type as a document instead of
         * throwing.
         */
        @Expose
        private String type;
        @Expose
        private String url;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * The questions of one type (1 choice, 2 true/false, 3 blank, 4 open).
     */
    public static class ListsEntity {
        /**
         * Gson leaves this at 0 when the key is missing, a value outside 1 to 4, so such a group
         * matches no question type.
         */
        @Expose
        private int typeid;
        @Expose
        private ArrayList<ListEntity> list;

        public int getTypeid() {
            return typeid;
        }

        public ArrayList<ListEntity> getList() {
            return list;
        }

        /**
         * One question; type_id is copied in from its group after parsing.
         */
        public static class ListEntity {
            private int type_id;
            @Expose
            private String number;
            @Expose
            private String knowledge;
            /**
             * Overall rate as text; parse it before comparing, and expect null when the key is
             * absent.
             */
            @Expose
            private String all_rate;
            @Expose
            private ArrayList<AnalyseEntity> analyse;
            /**
             * Students listed by name only; null rather than empty when the key is absent.
             */
            @Expose
            private ArrayList<ErrorStudentEntity> error_student;

            public int getType_id() {
                return type_id;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            public String getNumber() {
                return number;
            }

            public String getKnowledge() {
                return knowledge;
            }

            public String getAll_rate() {
                return all_rate;
            }

            public ArrayList<AnalyseEntity> getAnalyse() {
                return analyse;
            }

            public ArrayList<ErrorStudentEntity> getError_student() {
                return error_student;
            }

            /**
             * One option of a choice question: how many chose it, and who; isCkecked is the
             * screen's selection.
             */
            public static class AnalyseEntity {
                private boolean isCkecked;
                @Expose
                private String option;
                @Expose
                private String rate;
                @Expose
                private String count;
                /**
                 * An int, unlike the text numbers around it; it stays 0 when the key is missing.
                 */
                @Expose
                private int isRight;
                @Expose
                private ArrayList<ErrorSelectEntity> error_select;

                public boolean isCkecked() {
                    return isCkecked;
                }

                public void setIsCkecked(boolean isCkecked) {
                    this.isCkecked = isCkecked;
                }

                public String getOption() {
                    return option;
                }

                public String getRate() {
                    return rate;
                }

                public String getCount() {
                    return count;
                }

                public int getIsRight() {
                    return isRight;
                }

                public ArrayList<ErrorSelectEntity> getError_select() {
                    return error_select;
                }

                public static class ErrorSelectEntity {
                    @Expose
                    private String name;

                    public String getName() {
                        return name;
                    }
                }
            }

            public static class ErrorStudentEntity {
                @Expose
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
