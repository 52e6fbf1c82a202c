/*
 * Holds a course's id and name, filled by Gson from the JSON keys course_id and name and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR handle the same two fields
 * in the same order, id then name.
 */
package cn.alvarel.alvarel2b.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class ExamCourseModel implements Parcelable {
    @Expose
    private String course_id;
    @Expose
    private String name;

    public String getId() {
        return course_id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.course_id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in createFromParcel must match this write order; swapping the two writes
        // would swap id and name on the receiving side. Null strings are written and read back as
        // null.
        dest.writeString(course_id);
        dest.writeString(name);
    }

    public static final Creator<ExamCourseModel> CREATOR = new Creator<ExamCourseModel>() {
        @Override
        public ExamCourseModel createFromParcel(Parcel source) {
            ExamCourseModel examCourseModel = new ExamCourseModel();
            examCourseModel.setId(source.readString());
            examCourseModel.setName(source.readString());
            return examCourseModel;
        }

        @Override
        public ExamCourseModel[] newArray(int size) {
            return new ExamCourseModel[size];
        }
    };
}
