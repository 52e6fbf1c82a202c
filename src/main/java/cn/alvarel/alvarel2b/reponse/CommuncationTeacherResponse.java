package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.SortModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * Contacts of teacher_data.json (teachers) and parents_all.json (parents with their class).
 */
public class CommuncationTeacherResponse {
	/**
	 * SortModel.sortLetters comes from neither file; fill it after parsing.
	 */
	@Expose
	private ArrayList<SortModel> list;

	public ArrayList<SortModel> getList() {
		return list;
	}
}
