/*
 * Holds a total count, a teacher comment and two lists, comments and feedback. All four are read
 * from one JSON reply through the exposed fields of the same names.
 */
package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.HeadActCommentModel;
import cn.alvarel.alvarel2b.model.HeadActFeedbackModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

//获取校长已发布的动态信息（获取校长已点评的动态信息）
public class HeadActShowResponse {

    /**
     * The total is kept as the string the JSON gives, so a caller needing a number must parse it.
     * It is null if the key is missing.
     */
    @Expose
    private String total;
    @Expose
    private String teacher_comment;
    @Expose
    private ArrayList<HeadActCommentModel> comments;
    @Expose
    private ArrayList<HeadActFeedbackModel> feedback;

    public void setComments(ArrayList<HeadActCommentModel> comments) {
        this.comments = comments;
    }

    public void setFeedback(ArrayList<HeadActFeedbackModel> feedback) {
        this.feedback = feedback;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTeacher_comment(String teacher_comment) {
        this.teacher_comment = teacher_comment;
    }

    public ArrayList<HeadActCommentModel> getComments() {
        return comments;
    }

    public ArrayList<HeadActFeedbackModel> getFeedback() {
        return feedback;
    }

    public String getTotal() {
        return total;
    }

    public String getTeacher_comment() {
        return teacher_comment;
    }
}
