package cn.alvarel.alvarel2b.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * 班级(任课)信息。The class lists name the class either "name" or "class_name", depending on the
 * endpoint, so both are kept. The read order in the Parcel constructor must match the write order
 * in writeToParcel.
 */
public class ClassesModel implements Parcelable {

    @Expose
    private String class_id;

    @Expose
    private String class_name;

    @Expose
    private String name;

    @Expose
    private String grade_id;

    @Expose
    private String course_id;

    @Expose
    private String course_name;

    /**
     * Selection state of list rows; not part of the reply.
     */
    @Expose
    private boolean isChecked;

    /**
     * Gson uses this constructor; every string starts null and isChecked starts false.
     */
    public ClassesModel() {

    }

    /**
     * A class known only by id and name; the name is set under both keys.
     */
    public ClassesModel(String classId, String name) {
        this.class_id = classId;
        this.class_name = name;
        this.name = name;
    }

    /**
     * writeString and readString carry null, so fields never filled by the reply come back as
     * null.
     */
    protected ClassesModel(Parcel in) {
        class_id = in.readString();
        class_name = in.readString();
        name = in.readString();
        grade_id = in.readString();
        course_id = in.readString();
        course_name = in.readString();
        // Any non-zero byte counts as checked; writeToParcel writes only 0 or 1.
        isChecked = in.readByte() != 0;
    }

    public static final Creator<ClassesModel> CREATOR = new Creator<ClassesModel>() {
        @Override
        public ClassesModel createFromParcel(Parcel in) {
            return new ClassesModel(in);
        }

        @Override
        public ClassesModel[] newArray(int size) {
            return new ClassesModel[size];
        }
    };

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flag is set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(class_id);
        dest.writeString(class_name);
        dest.writeString(name);
        dest.writeString(grade_id);
        dest.writeString(course_id);
        dest.writeString(course_name);
        // The boolean travels as one byte, 1 for checked and 0 for not, and the constructor reads
        // it back.
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }

    public String getClass_id() {
        return class_id;
    }

    /**
     * class_name and name can disagree, because setClass_name changes only class_name. Read the
     * key that the source endpoint fills.
     */
    public String getClass_name() {
        return class_name;
    }

    /**
     * This is the other name key, set only by Gson or by the two-argument constructor.
     */
    public String getName() {
        return name;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
