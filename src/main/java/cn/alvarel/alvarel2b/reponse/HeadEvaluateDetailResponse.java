package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.HeadEvaluateDetailModel;

import com.google.gson.a.a;

import java.util.ArrayList;

/**
 * Wraps a list of HeadEvaluateDetailModel entries; the list may be null.
 */
public class HeadEvaluateDetailResponse {
	@a
	private ArrayList<HeadEvaluateDetailModel> list;

	public ArrayList<HeadEvaluateDetailModel> getList() {
		return list;
	}

	public void setList(ArrayList<HeadEvaluateDetailModel> list) {
		this.list = list;
	}
}
