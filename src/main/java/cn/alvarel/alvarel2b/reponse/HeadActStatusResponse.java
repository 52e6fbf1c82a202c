/*
 * Wraps a JSON array under the key list as HeadActStatusModel entries. Gson fills the field
 * directly and leaves it null if the key is absent.
 */
package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.HeadActStatusModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class HeadActStatusResponse {
	@Expose
	private ArrayList<HeadActStatusModel> list;

	public void setList(ArrayList<HeadActStatusModel> list) {
		this.list = list;
	}

	public ArrayList<HeadActStatusModel> getList() {
		return list;
	}
}
