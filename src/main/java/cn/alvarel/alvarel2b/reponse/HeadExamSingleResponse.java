/*
 * Carries an exam name and the HeadExamSingleModel rows for it, mapped by Gson from the keys
 * exam_name and list. The setters are not used during parsing.
 */
package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.HeadExamSingleModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class HeadExamSingleResponse {
	@Expose
	private String exam_name;
	@Expose
	private ArrayList<HeadExamSingleModel> list;

	public void setExam_name(String exam_name) {
		this.exam_name = exam_name;
	}

	public void setList(ArrayList<HeadExamSingleModel> list) {
		this.list = list;
	}

	public String getExam_name() {
		return exam_name;
	}

	public ArrayList<HeadExamSingleModel> getList() {
		return list;
	}
}
