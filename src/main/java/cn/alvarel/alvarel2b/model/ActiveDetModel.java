/*
 * Data holder for one event's detail, filled by Gson from JSON. The Java field names are the JSON
 * keys, so renaming a field breaks the mapping unless a serialized name is added. @Expose on each
 * field only has an effect when Gson is built to include exposed fields alone. The getters and
 * setters just read and write the fields, with no checks or copying.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class ActiveDetModel {

	@Expose
	private String	content;
	@Expose
	private String	create_date;
	@Expose
	private String	event_id;
	@Expose
	private String	feedback_date;
	/**
	 * Stays null when the JSON has no files key, so check for null before iterating.
	 */
	@Expose
	private ArrayList<String>	files;
	@Expose
	private String	state;
	/**
	 * This is the only primitive field: it reads 0 when the key is absent, while every String
	 * field stays null.
	 */
	@Expose
	private int	status;
	@Expose
	private String	stu_content;
	@Expose
	private String	title;
	@Expose
	private String	type_id;
	@Expose
	private String type_name;

	public String getContent() {
		return content;
	}

	public String getCreate_date() {
		return create_date;
	}

	public String getEvent_id() {
		return event_id;
	}

	public String getFeedback_date() {
		return feedback_date;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller are visible through this
	 * model.
	 */
	public ArrayList<String> getFiles() {
		return files;
	}

	public String getState() {
		return state;
	}

	public int getStatus() {
		return status;
	}

	public String getStu_content() {
		return stu_content;
	}

	public String getTitle() {
		return title;
	}

	public String getType_id() {
		return type_id;
	}

	public String getType_name() {
		return type_name;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public void setFeedback_date(String feedback_date) {
		this.feedback_date = feedback_date;
	}

	public void setFiles(ArrayList<String> files) {
		this.files = files;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStu_content(String stu_content) {
		this.stu_content = stu_content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
}
