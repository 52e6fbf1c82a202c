package cn.alvarel.alvarel2b.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Correction entry passed inside a Parcel, holding a topic string and two int fields, result and
 * type. writeToParcel writes topic, result and type in that order. CREATOR reads them back in the
 * same order into an empty instance through the setters.
 */
public class CorrectModel implements Parcelable {
    private String topic;
    /**
     * 批改结果
     */
    private int    result;
    /**
     * The int values of type are supplied by callers; nothing in this class gives them a meaning.
     */
    private int type;
    public CorrectModel(String topic, int result, int type) {
        this.topic = topic;
        this.result = result;
        this.type = type;
    }
    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    /**
     * Used by CREATOR, which builds an empty instance and then fills it through the setters.
     */
    public CorrectModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.topic);
        // result and type are written as ints after the topic string; reading them in a different
        // order would swap values without any error.
        dest.writeInt(this.result);
        dest.writeInt(this.type);
    }

    public static final Parcelable.Creator<CorrectModel> CREATOR = new Parcelable.Creator<CorrectModel>() {
        public CorrectModel createFromParcel(Parcel source) {
            // The three reads must follow the write order exactly: topic first, then result, then
            // type.
            CorrectModel correctModel = new CorrectModel();
            correctModel.setTopic(source.readString());
            correctModel.setResult(source.readInt());
            correctModel.setType(source.readInt());
            return correctModel;
        }

        public CorrectModel[] newArray(int size) {
            return new CorrectModel[size];
        }
    };
}
