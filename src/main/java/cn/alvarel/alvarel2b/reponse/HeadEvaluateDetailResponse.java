/*
 * Wraps the list of HeadEvaluateDetailModel entries from the JSON key list and carries no other
 * data. The field is null when the key is absent.
 */
package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.HeadEvaluateDetailModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class HeadEvaluateDetailResponse {
	@Expose
	private ArrayList<HeadEvaluateDetailModel> list;

	public ArrayList<HeadEvaluateDetailModel> getList() {
		return list;
	}

	public void setList(ArrayList<HeadEvaluateDetailModel> list) {
		this.list = list;
	}
}
