/*
 * Holds one exam's per-subject result as Gson fills it: the exam name, a list of subject entries
 * and an analysis text. Gson sets each field by reflection from the JSON key with the same name,
 * and a missing key leaves that field null.
 */
package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.SubjectModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class FullSubjectResponse {

    @Expose
    private String exam_name;
    @Expose
    private ArrayList<SubjectModel> list;
    @Expose
    private String analysis;

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getExam_name() {
        return exam_name;
    }

    public void setList(ArrayList<SubjectModel> list) {
        this.list = list;
    }

    public ArrayList<SubjectModel> getList() {
        return list;
    }


}
