package cn.alvarel.alvarel2b.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One question type of an exercise (1 choice, 2 true/false, 3 blank, 4 open): how many questions
 * and, for choice and true/false, each question's answer key.
 */
public class KnowLedgeModel implements Parcelable {
    private int num;
    private int type;
    /**
     * Set only for types 1 and 2. For types 3 and 4 it may be null, and writeTypedList and
     * createTypedArrayList carry it across as null.
     */
    private ArrayList<QuestionAnswerModel> answer;

    public KnowLedgeModel() {
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<QuestionAnswerModel> getAnswer() {
        return answer;
    }

    public void setAnswer(ArrayList<QuestionAnswerModel> answer) {
        this.answer = answer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order num, type, answer must match the read order in CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.num);
        dest.writeInt(this.type);
        // The list goes last, after the two ints the CREATOR reads first.
        dest.writeTypedList(this.answer);
    }

    public static final Parcelable.Creator<KnowLedgeModel> CREATOR = new Parcelable.Creator<KnowLedgeModel>() {
        public KnowLedgeModel createFromParcel(Parcel source) {
            KnowLedgeModel model = new KnowLedgeModel();
            model.setNum(source.readInt());
            model.setType(source.readInt());
            // QuestionAnswerModel.CREATOR must read exactly what its writeToParcel writes, or
            // whatever follows in the parcel misaligns.
            model.setAnswer(source.createTypedArrayList(QuestionAnswerModel.CREATOR));
            return model;
        }

        public KnowLedgeModel[] newArray(int size) {
            return new KnowLedgeModel[size];
        }
    };
}
