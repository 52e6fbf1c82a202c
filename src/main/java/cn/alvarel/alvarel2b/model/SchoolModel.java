/*
 * Describes a school by name, code, id and two domain strings. Gson fills the @Expose fields from
 * JSON, and an instance can be passed either as an Android Parcelable or through Java
 * serialization. writeToParcel and CREATOR write and read the five strings in one fixed order:
 * name, code, domain, s_id, student_domain. A new field has to go in at the same position in both.
 */
package cn.alvarel.alvarel2b.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SchoolModel implements Parcelable, Serializable {

    /**
     * The fixed value keeps serialized instances readable by this class while its fields stay
     * compatible; changing it makes earlier serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -12345678987654321L;

    @Expose
    private String school_name;

    @Expose
    private String school_code;

    @Expose
    private String domain;

    @Expose
    private String s_id;

    @Expose
    private String student_domain;

    public String getStudent_domain() {
        return student_domain;
    }

    public String getDomain() {
        return domain;
    }

    public String getS_id() {
        return s_id;
    }

    public String getSchool_code() {
        return school_code;
    }

    public String getSchool_name() {
        return school_name;
    }


    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public void setSchool_code(String school_code) {
        this.school_code = school_code;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public void setStudent_domain(String student_domain) {
        this.student_domain = student_domain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(school_name);
        dest.writeString(school_code);
        dest.writeString(domain);
        dest.writeString(s_id);
        dest.writeString(student_domain);
    }

    public static final Creator<SchoolModel> CREATOR = new Creator<SchoolModel>() {
        @Override
        public SchoolModel createFromParcel(Parcel source) {
            // Each readString takes the next string in the parcel, so the order of the setters
            // here is what maps the values back to the right fields.
            SchoolModel schoolModel = new SchoolModel();
            schoolModel.setSchool_name(source.readString());
            schoolModel.setSchool_code(source.readString());
            schoolModel.setDomain(source.readString());
            schoolModel.setS_id(source.readString());
            schoolModel.setStudent_domain(source.readString());
            return schoolModel;
        }

        @Override
        public SchoolModel[] newArray(int size) {
            return new SchoolModel[size];
        }
    };

}
