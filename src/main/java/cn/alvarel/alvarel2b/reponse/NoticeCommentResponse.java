/*
 * Holds a notice's comment list together with a total and a comment_enable flag. All three are
 * mapped from the JSON keys of the same names.
 */
package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.NoticeCommentModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class NoticeCommentResponse {
	/**
	 * Both comment_enable and total stay strings as received, so a caller must compare or parse
	 * the text itself. Each is null when its key is absent.
	 */
	@Expose
    private String comment_enable;
	@Expose
    private ArrayList<NoticeCommentModel> list;
	@Expose
    private String total;

    public void setComment_enable(String comment_enable) {
        this.comment_enable = comment_enable;
    }

    public void setList(ArrayList<NoticeCommentModel> list) {
        this.list = list;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getComment_enable() {
        return comment_enable;
    }

    public ArrayList<NoticeCommentModel> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

}
