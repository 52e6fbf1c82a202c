/*
 * Holds a receiver entry, made of a flag string, a list of ClassModel items and a display name,
 * which Gson fills from JSON and Android can pass through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order (isschool, data, showname),
 * because a Parcel is read back strictly in the order it was written.
 */
package cn.alvarel.alvarel2b.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class ReceiverModel implements Parcelable {

    @Expose
    String isschool;

    @Expose
    ArrayList<ClassModel> data;

    @Expose
    String showname;

    public ArrayList<ClassModel> getData() {
        return data;
    }

    public String getIsschool() {
        return isschool;
    }

    public String getShowname() {
        return showname;
    }

    public void setData(ArrayList<ClassModel> data) {
        this.data = data;
    }

    public void setIsschool(String isschool) {
        this.isschool = isschool;
    }

    public void setShowname(String showname) {
        this.showname = showname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isschool);
        dest.writeList(data);
        dest.writeString(showname);
    }

    public static final Creator<ReceiverModel> CREATOR = new Creator<ReceiverModel>() {
        @Override
        public ReceiverModel createFromParcel(Parcel source) {
            ReceiverModel receiverModel = new ReceiverModel();
            receiverModel.setIsschool(source.readString());
            // The ClassModel class loader is needed to rebuild the list elements, and
            // readArrayList returns null when a null list was written.
            receiverModel.setData(source.readArrayList(ClassModel.class.getClassLoader()));
            receiverModel.setShowname(source.readString());
            return receiverModel;
        }

        @Override
        public ReceiverModel[] newArray(int size) {
            return new ReceiverModel[size];
        }
    };
}
