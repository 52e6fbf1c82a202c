package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.ClassFeedbackName;
import cn.alvarel.alvarel2b.model.TeacherInclassFeedbackModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * The students of a record with their class performance, and the record's date and name.
 */
public class TeacherInclassFeedbackResponse {
	@Expose
	private ArrayList<TeacherInclassFeedbackModel> list;
	/**
	 * The record's date and name, kept apart from the per-student list; null when the reply lacks
	 * the key.
	 */
	@Expose
	private ClassFeedbackName class_feedback_name;

	public ArrayList<TeacherInclassFeedbackModel> getList() {
		return list;
	}

	public ClassFeedbackName getClass_feedback_name() {
		return class_feedback_name;
	}
}
