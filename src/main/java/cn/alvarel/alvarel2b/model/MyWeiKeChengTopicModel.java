/*
 * Holds a list of ListEntity items, each pairing a gradeSubject string with its knowledgePoint
 * strings, plus a local isChecked flag that lacks @Expose.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class MyWeiKeChengTopicModel {

   @Expose
   private List<ListEntity> list = new ArrayList<>();

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {

        @Expose
        private String gradeSubject;
        @Expose
        private List<String> knowledgePoint = new ArrayList<>();
        private boolean isChecked;

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setGradeSubject(String gradeSubject) {
            this.gradeSubject = gradeSubject;
        }

        public void setKnowledgePoint(List<String> knowledgePoint) {
            this.knowledgePoint = knowledgePoint;
        }

        public String getGradeSubject() {
            return gradeSubject;
        }

        public List<String> getKnowledgePoint() {
            return knowledgePoint;
        }

        public boolean isChecked() {
            return isChecked;
        }
    }
}
