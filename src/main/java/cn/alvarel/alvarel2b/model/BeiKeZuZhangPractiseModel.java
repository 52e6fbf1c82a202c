package cn.alvarel.alvarel2b.model;

import java.util.ArrayList;

/**
 * One page of a grade's exercises; last_id is the int cursor (as text) for the next page.
 * Parsed with a plain Gson, so no field needs an annotation.
 */
public class BeiKeZuZhangPractiseModel {
    /**
     * Null when the reply has no last_id; check it before using it as the next cursor.
     */
    private String last_id;
    /**
     * Null, not empty, when the reply has no list key, because Gson fills only the keys it finds.
     */
    private ArrayList<ListEntity> list;

    public String getLast_id() {
        return last_id;
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    /**
     * One exercise row; times are unix seconds as text, status 0 not started, 1 running, 2 ended.
     */
    public static class ListEntity {
        private String id;
        private String course_id;
        private String grade_id;
        private String content;
        private String create_time;
        private String start_time;
        private String end_time;
        private String teacher_name;
        /**
         * These three counts parse as 0 when their key is absent, so 0 cannot tell a missing count
         * from none.
         */
        private int have_read;
        private int have_done;
        private int un_submit;
        /**
         * An absent status also parses as 0, which reads the same as not started.
         */
        private int status;

        public String getId() {
            return id;
        }

        public String getCourse_id() {
            return course_id;
        }

        public String getGrade_id() {
            return grade_id;
        }

        public String getContent() {
            return content;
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

        public String getTeacher_name() {
            return teacher_name;
        }

        public int getHave_read() {
            return have_read;
        }

        public int getHave_done() {
            return have_done;
        }

        public int getUn_submit() {
            return un_submit;
        }

        public int getStatus() {
            return status;
        }
    }
}
