/*
 * Gson parses this comment record; status is the only field code can change after parsing.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

/**
 * A parent comment on a class activity; status 1 is public, 0 not public.
 */
public class HeadActCommentModel {
    @Expose
    private String event_id;
    /**
     * Parsed from a JSON number into an int. A missing key leaves 0, which reads as not public.
     */
    @Expose
    private int status;
    @Expose
    private String avatar;
    @Expose
    private String student_name;
    @Expose
    private String sex;
    @Expose
    private String date;
    @Expose
    private String content;

    public String getEvent_id() {
        return event_id;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Lets the in-memory status change after parsing. Setting it to 1, for example, makes the row
     * read as public without parsing the reply again.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getSex() {
        return sex;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }
}
