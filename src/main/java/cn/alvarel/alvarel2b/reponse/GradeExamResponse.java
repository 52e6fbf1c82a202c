/*
 * Carries a list of exams, each a nested ListEntity with ids, name, averages, pass rate and a list
 * of status strings. Gson fills the fields by their own names and does not go through the setters.
 */
package cn.alvarel.alvarel2b.reponse;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class GradeExamResponse {
    @Expose
    private ArrayList<ListEntity> list;

    public void setList(ArrayList<ListEntity> list) {
        this.list = list;
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        @Expose
        private String exam_id;
        @Expose
        private String exam_info_id;
        @Expose
        private String exam_name;
        /**
         * The JSON key is grade_average, the field's name, while its accessors are named
         * setGrade_avg and getGrade_avg. Renaming the field would change the key that is read, but
         * renaming the accessors would not.
         */
        @Expose
        private String grade_average;
        @Expose
        private String pass_percent;
        /**
         * Unlike the other fields this is a List of strings, so one exam can carry several status
         * values. It is null when the key is absent.
         */
        @Expose
        private List<String> status;

        public void setExam_id(String exam_id) {
            this.exam_id = exam_id;
        }

        public void setExam_info_id(String exam_info_id) {
            this.exam_info_id = exam_info_id;
        }

        public void setExam_name(String exam_name) {
            this.exam_name = exam_name;
        }

        public void setGrade_avg(String grade_average) {
            this.grade_average = grade_average;
        }

        public void setPass_percent(String pass_percent) {
            this.pass_percent = pass_percent;
        }

        public void setStatus(List<String> status) {
            this.status = status;
        }

        public String getExam_id() {
            return exam_id;
        }

        public String getExam_info_id() {
            return exam_info_id;
        }

        public String getExam_name() {
            return exam_name;
        }

        public String getGrade_avg() {
            return grade_average;
        }

        public String getPass_percent() {
            return pass_percent;
        }

        public List<String> getStatus() {
            return status;
        }
    }
}
