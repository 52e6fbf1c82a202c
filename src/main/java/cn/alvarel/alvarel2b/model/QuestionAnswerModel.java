/*
 * Holds one question's string fields and a map of its options, and is Parcelable so an instance
 * can be placed in a Bundle or Intent extra. writeToParcel and CREATOR share a fixed order that
 * puts the option map before answerNum rather than following the field order.
 */
package cn.alvarel.alvarel2b.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class QuestionAnswerModel implements Parcelable {
    private String number;//题号
    private String ans;//答案
    private String knowledges;//知识点
    private String answerNum;//做题人数
    private HashMap<String, String> option;//所有选项

    public String getAns() {
        return ans;
    }

    public String getAnswerNum() {
        return answerNum;
    }

    public String getKnowledges() {
        return knowledges;
    }

    public String getNumber() {
        return number;
    }

    public HashMap<String, String> getOption() {
        return option;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }

    public void setAnswerNum(String answerNum) {
        this.answerNum = answerNum;
    }

    public void setKnowledges(String knowledges) {
        this.knowledges = knowledges;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOption(HashMap<String, String> option) {
        this.option = option;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeString(ans);
        dest.writeString(knowledges);
        // The map goes fourth, ahead of answerNum. createFromParcel reads in exactly this order,
        // and moving one write without the matching read would shift every later value.
        dest.writeMap(option);
        dest.writeString(answerNum);
    }

    public static final Parcelable.Creator<QuestionAnswerModel> CREATOR = new Parcelable.Creator<QuestionAnswerModel>() {
        @SuppressWarnings("unchecked")//抑制编译器产生的警告信息
        public QuestionAnswerModel createFromParcel(Parcel source) {
            QuestionAnswerModel question = new QuestionAnswerModel();
            question.setNumber(source.readString());
            question.setAns(source.readString());
            question.setKnowledges(source.readString());
            // readHashMap returns an untyped HashMap, which is why the method suppresses unchecked
            // warnings. The map is handed to setOption as read.
            question.setOption(source.readHashMap(HashMap.class.getClassLoader()));
            question.setAnswerNum(source.readString());
            return question;
        }

        public QuestionAnswerModel[] newArray(int size) {
            return new QuestionAnswerModel[size];
        }
    };
}
