/*
 * Top level of a comprehensive evaluation as read by Gson. It holds a title, the full and obtained
 * scores, and comments from the student, parent and teacher. Its list holds score categories, each
 * of which holds individual evaluation items. Every score is a String, so numbers must be parsed
 * before any comparison or sum.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * 综评*
 */
public class EvaluateModel {

	@Expose
	private String	evaluate_title;         //标题
	@Expose
	private String	full_score;             //总分数
	@Expose
	private ArrayList<EvaluateScroeModel>  list;                  //多个分数类名
	/**
	 * This is the student's obtained score, kept as text like full_score, so comparing the two
	 * needs parsing first.
	 */
	@Expose
	private String	my_score;
	@Expose
	private String	parent_comment;         //家长评价
	@Expose
	private String	self_comment;           //自己评价
	@Expose
	private String	teacher_comment;        //老师评价


	public String getEvaluate_title() {
		return evaluate_title;
	}

	public String getFull_score() {
		return full_score;
	}

	/**
	 * Returns the stored category list itself; it is null when the JSON omits the list key.
	 */
	public ArrayList<EvaluateScroeModel> getList() {
		return list;
	}

	public String getMy_score() {
		return my_score;
	}

	public String getParent_comment() {
		return parent_comment;
	}

	public String getSelf_comment() {
		return self_comment;
	}

	public String getTeacher_comment() {
		return teacher_comment;
	}

	public void setEvaluate_title(String evaluate_title) {
		this.evaluate_title = evaluate_title;
	}

	public void setFull_score(String full_score) {
		this.full_score = full_score;
	}

	public void setList(ArrayList<EvaluateScroeModel> list) {
		this.list = list;
	}

	public void setMy_score(String my_score) {
		this.my_score = my_score;
	}

	public void setParent_comment(String parent_comment) {
		this.parent_comment = parent_comment;
	}

	public void setSelf_comment(String self_comment) {
		this.self_comment = self_comment;
	}

	public void setTeacher_comment(String teacher_comment) {
		this.teacher_comment = teacher_comment;
	}
}
