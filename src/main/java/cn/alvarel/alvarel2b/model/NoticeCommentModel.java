package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

/**
 * One comment on a home-school notice. isshow "1" is shown to all parents, "0" only to the
 * publisher; type "1" is a teacher's comment, anything else a parent's.
 */
public class NoticeCommentModel {
    @Expose
    private String feedback_id;
    @Expose
    private String isshow;
    @Expose
    private String avatar;
    @Expose
    private String name;
    @Expose
    private String sex;
    @Expose
    private String created;
    @Expose
    private String type;
    @Expose
    private String content;

    public String getFeedback_id() {
        return feedback_id;
    }

    /**
     * Only isshow has a setter, so visibility can be flipped locally after a change; use "1" or
     * "0" as the class comment gives.
     */
    public String getIsshow() {
        return isshow;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getCreated() {
        return created;
    }

    /**
     * Compare with "1"; any other value, null included, counts as a parent's comment.
     */
    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
