/*
 * Pairs an exam name with its list of HeadExamListModel rows. Gson reads both from keys matching
 * the field names, so either may be null if its key is missing.
 */
package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.HeadExamListModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class HeadExamAllResponse {
	@Expose
	private ArrayList<HeadExamListModel> list;
	@Expose
	private String exam_name;

	public void setExam_name(String exam_name) {
		this.exam_name = exam_name;
	}

	public String getExam_name() {
		return exam_name;
	}

	public void setList(ArrayList<HeadExamListModel> list) {
		this.list = list;
	}

	public ArrayList<HeadExamListModel> getList() {
		return list;
	}
}
