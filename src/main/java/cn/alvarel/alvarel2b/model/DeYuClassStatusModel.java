/*
 * Status of one class for the moral-education view, read by Gson: the class id, the class name and
 * a list of student status strings. All values are kept as the text sent in the JSON.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class DeYuClassStatusModel {

	@Expose
	private String	class_id;     // 班级ID
	@Expose
	private String	class_name;   // 班级名称
	/**
	 * Null when the key is missing; each entry is a string exactly as it appears in the JSON.
	 */
	@Expose
	private ArrayList<String>	    status;       // 班级学生状态


									
	public String getClass_id() {
		return class_id;
	}

	public String getClass_name() {
		return class_name;
	}

	public ArrayList<String> getStatus() {
		return status;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

	public void setStatus(ArrayList<String> status) {
		this.status = status;
	}

}
