/*
 * Holds HeadClassEvaluateModel entries and a last_id value from the JSON reply.
 */
package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.HeadClassEvaluateModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class HeadClassEvaluateResponse {

	/**
	 * Unlike the string last_id of the sibling responses, this one is an int. A missing key
	 * therefore reads as 0, not null, and a non-numeric value makes the parse fail.
	 */
	@Expose
    private int last_id;
	@Expose
    private ArrayList<HeadClassEvaluateModel> list;

    public int getLast_id() {
        return last_id;
    }

    public ArrayList<HeadClassEvaluateModel> getList() {
        return list;
    }

    public void setLast_id(int last_id) {
        this.last_id = last_id;
    }

    public void setList(ArrayList<HeadClassEvaluateModel> list) {
        this.list = list;
    }


}
