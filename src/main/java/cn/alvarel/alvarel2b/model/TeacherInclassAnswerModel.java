/*
 * Summarizes the answers to one question as Gson reads them: a question id, right and wrong
 * counts, and the list of members who answered wrong.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class TeacherInclassAnswerModel {

    /**
     * Entries are plain strings as sent. Nothing here ties their number to wrong_num, so the list
     * size and the count differ whenever the JSON says so.
     */
    @Expose
    private ArrayList<String> answer_wrong_member;

    @Expose
    private String question_id;

    @Expose
    private int right_num;

    @Expose
    private int wrong_num;

    public ArrayList<String> getAnswer_wrong_member() {
        return answer_wrong_member;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public int getRight_num() {
        return right_num;
    }

    public int getWrong_num() {
        return wrong_num;
    }

    public void setAnswer_wrong_member(ArrayList<String> answer_wrong_member) {
        this.answer_wrong_member = answer_wrong_member;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setRight_num(int right_num) {
        this.right_num = right_num;
    }

    public void setWrong_num(int wrong_num) {
        this.wrong_num = wrong_num;
    }
}
