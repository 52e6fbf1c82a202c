/*
 * Holds a list of groups that Gson reads from JSON. Each group is a name string plus a list of
 * student rows with class, score, rank, a value text, name and number, all as strings. The two
 * nested entity classes implement Serializable and the outer class does not, so a group or a
 * single student row can be serialized on its own but the wrapper cannot.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeChangShengModels {

    /**
     * specialty_name : 运动能力
     * students : [{"class_name":"八年级2班","score":"99","specialty_rank":"1","specialty_val":"提高速度与灵敏素质","student_no":"14"},{"class_name":"八年级2班","score":"99","specialty_rank":"1","specialty_val":"提高速度与灵敏素质","student_no":"23"}]
     */

    @Expose
    private ArrayList<ListEntity> list;

    /**
     * Declared as List but returns the ArrayList field itself, so changes made through the result
     * affect this model; setList still needs an ArrayList.
     */
    public List<ListEntity> getList() {
        return list;
    }

    public void setList(ArrayList<ListEntity> list) {
        this.list = list;
    }

    /**
     * Serializing a ListEntity also serializes its students list, which works because ArrayList
     * and StudentsEntity are both Serializable.
     */
    public static class ListEntity implements Serializable{
        @Expose
        private String specialty_name;
        /**
         * class_name : 八年级2班
         * score : 99
         * specialty_rank : 1
         * specialty_val : 提高速度与灵敏素质
         * student_no : 14
         */

        @Expose
        private ArrayList<StudentsEntity> students;

        public String getSpecialty_name() {
            return specialty_name;
        }

        public ArrayList<StudentsEntity> getStudents() {
            return students;
        }

        public void setSpecialty_name(String specialty_name) {
            this.specialty_name = specialty_name;
        }

        public void setStudents(ArrayList<StudentsEntity> students) {
            this.students = students;
        }

        public static class StudentsEntity implements Serializable{
            @Expose
            private String class_name;
            /**
             * score and specialty_rank are strings, so sorting by them compares text: "9" sorts
             * after "10".
             */
            @Expose
            private String score;
            @Expose
            private String specialty_rank;
            @Expose
            private String specialty_val;
            /**
             * student_name is absent from the sample rows above, so a reply shaped like that
             * leaves it null after parsing.
             */
            @Expose
            private String student_name;
            @Expose
            private String student_no;

            public String getClass_name() {
                return class_name;
            }

            public String getScore() {
                return score;
            }

            public String getSpecialty_rank() {
                return specialty_rank;
            }

            public String getSpecialty_val() {
                return specialty_val;
            }

            public String getStudent_name() {
                return student_name;
            }

            public String getStudent_no() {
                return student_no;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setSpecialty_rank(String specialty_rank) {
                this.specialty_rank = specialty_rank;
            }

            public void setSpecialty_val(String specialty_val) {
                this.specialty_val = specialty_val;
            }

            public void setStudent_name(String student_name) {
                this.student_name = student_name;
            }

            public void setStudent_no(String student_no) {
                this.student_no = student_no;
            }
        }
    }
}
