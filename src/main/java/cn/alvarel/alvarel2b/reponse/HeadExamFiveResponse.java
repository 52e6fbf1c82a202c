/*
 * Holds only the HeadExamFiveModel list that Gson reads from the key list. getList returns it as
 * stored, possibly null.
 */
package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.HeadExamFiveModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class HeadExamFiveResponse {
	@Expose
	private ArrayList<HeadExamFiveModel> list;

	public void setList(ArrayList<HeadExamFiveModel> list) {
		this.list = list;
	}

	public ArrayList<HeadExamFiveModel> getList() {
		return list;
	}
}
