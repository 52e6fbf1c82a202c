/*
 * Holds a batch of feedback entries: last_id plus a list of ListEntity items. Each entry has
 * avatar, date, sex, student name and number, student and parent text, file strings, an
 * is_recommend int and an is_edit boolean. Gson fills the outer fields and builds each entry from
 * the array under list. last_id is stored as sent, and nothing in this class relates it to the
 * entries.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HeadTeacherFeedBackModel {

    /**
     * An int, so a missing key reads as 0 and a non-integer value makes Gson fail.
     */
    @Expose
    private int last_id;
    @Expose
    private ArrayList<ListEntity> list;

    public int getLast_id() {
        return last_id;
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    public void setLast_id(int last_id) {
        this.last_id = last_id;
    }

    public void setList(ArrayList<ListEntity> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries need no outer HeadTeacherFeedBackModel instance.
     */
    public static class ListEntity {
        @Expose
        private String avatar;
        @Expose
        private String date;
        @Expose
        private int event_id;
        /**
         * Declared as List, not ArrayList as in the detail model; Gson fills it with an ArrayList
         * for a JSON array and leaves it null when the key is absent.
         */
        @Expose
        private List<String> files;
        /**
         * Read from the key is_edit; a missing key leaves it false. Its getter is named is_edit()
         * to match.
         */
        @Expose
        private boolean is_edit;
        @Expose
        private int is_recommend;
        @Expose
        private String parent_content;
        @Expose
        private String sex;
        @Expose
        private String student_content;
        @Expose
        private String student_name;
        /**
         * An int here, like event_id, so both default to 0 when absent.
         */
        @Expose
        private int student_no;

        public String getAvatar() {
            return avatar;
        }

        public String getDate() {
            return date;
        }

        public int getEvent_id() {
            return event_id;
        }

        public List<String> getFiles() {
            return files;
        }

        public int getIs_recommend() {
            return is_recommend;
        }

        public String getParent_content() {
            return parent_content;
        }

        public String getSex() {
            return sex;
        }

        public String getStudent_content() {
            return student_content;
        }

        public String getStudent_name() {
            return student_name;
        }

        public int getStudent_no() {
            return student_no;
        }

        public boolean is_edit() {
            return is_edit;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setEvent_id(int event_id) {
            this.event_id = event_id;
        }

        public void setFiles(List<String> files) {
            this.files = files;
        }

        public void setIs_edit(boolean is_edit) {
            this.is_edit = is_edit;
        }

        public void setIs_recommend(int is_recommend) {
            this.is_recommend = is_recommend;
        }

        public void setParent_content(String parent_content) {
            this.parent_content = parent_content;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setStudent_content(String student_content) {
            this.student_content = student_content;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public void setStudent_no(int student_no) {
            this.student_no = student_no;
        }
    }
}
