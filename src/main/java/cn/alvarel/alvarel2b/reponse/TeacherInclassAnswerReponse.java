package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.TeacherInclassAnswerModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * The in-class exercise of a record: chapter, section and the questions with their results.
 */
public class TeacherInclassAnswerReponse {
	@Expose
	private String chapter;
	@Expose
	private String section;
	/**
	 * Each of the three fields is null when its key is missing from the reply, so test questions
	 * before iterating.
	 */
	@Expose
	private ArrayList<TeacherInclassAnswerModel> questions;

	public String getChapter() {
		return chapter;
	}

	public String getSection() {
		return section;
	}

	public ArrayList<TeacherInclassAnswerModel> getQuestions() {
		return questions;
	}
}
