/*
 * Groups questions under a type string with a num count and a list of QuestionAnswerModel items.
 * num is stored apart from answer, so nothing keeps it equal to answer.size(), and answer stays
 * null until setAnswer runs.
 */
package cn.alvarel.alvarel2b.model;

import java.util.ArrayList;

public class QuestionSelectModel {
    private String type;//题目类型
    private String num;//题数量
    private ArrayList<QuestionAnswerModel> answer;//所有题目

    public String getType() {
        return type;
    }

    public String getNum() {
        return num;
    }

    public void setAnswer(ArrayList<QuestionAnswerModel> answer) {
        this.answer = answer;
    }

    public ArrayList<QuestionAnswerModel> getAnswer() {
        return answer;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setType(String type) {
        this.type = type;
    }
}
