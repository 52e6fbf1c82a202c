/*
 * Class entry that Gson fills from JSON and that can also be passed inside a Parcel. writeToParcel
 * writes is_grade, id and name in that order, and the Parcel constructor reads them back in the
 * same order. CREATOR rebuilds instances through that constructor.
 */
package cn.alvarel.alvarel2b.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class ClassModel implements Parcelable {

	@Expose
	private String	is_grade;

	@Expose
	private String  id;

	@Expose
	private String	name;

	/**
	 * The read order must match the write order in writeToParcel; adding a field means adding it
	 * at the same position in both places.
	 */
	protected ClassModel(Parcel in) {
		is_grade = in.readString();
		id = in.readString();
		name = in.readString();
	}

	/**
	 * Android locates this static field by its exact name CREATOR to rebuild instances from a
	 * Parcel.
	 */
	public static final Creator<ClassModel> CREATOR = new Creator<ClassModel>() {
		@Override
		public ClassModel createFromParcel(Parcel in) {
			return new ClassModel(in);
		}

		@Override
		public ClassModel[] newArray(int size) {
			return new ClassModel[size];
		}
	};

	/**
	 * A no-argument constructor is needed in addition to the Parcel constructor so that instances
	 * can be created empty and filled through setters.
	 */
	public ClassModel() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(is_grade);
		dest.writeString(id);
		dest.writeString(name);
	}

	public String getId()
	{
		return id;
	}

	public String getIs_grade()
	{
		return is_grade;
	}

	public String getName()
	{
		return name;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setIs_grade(String is_grade)
	{
		this.is_grade = is_grade;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}
