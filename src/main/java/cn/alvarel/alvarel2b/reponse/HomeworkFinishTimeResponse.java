/*
 * Wraps only the JSON key list, read as HomeworkFinishTimeModel entries. Gson sets the field by
 * reflection, bypassing setList.
 */
package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.HomeworkFinishTimeModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class HomeworkFinishTimeResponse {
	@Expose
	private ArrayList<HomeworkFinishTimeModel> list;

	public void setList(ArrayList<HomeworkFinishTimeModel> list) {
		this.list = list;
	}

	public ArrayList<HomeworkFinishTimeModel> getList() {
		return list;
	}
}
