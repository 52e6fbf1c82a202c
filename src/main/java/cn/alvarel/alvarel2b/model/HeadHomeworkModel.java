/*
 * Holds one homework record: an id, a date, a piyue text, three string lists under
 * not_finish_list, piping_list and praise_list, and an int status, all read by Gson. courseName
 * differs from the rest because it has no @Expose. A Gson built to honour only exposed fields
 * leaves it null, so it must be filled through setCourseName.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class HeadHomeworkModel {

    @Expose
    private String id;
    private String courseName;
    @Expose
    private String date;
    @Expose
    private String piyue;
    @Expose
    private ArrayList<String> not_finish_list;
    @Expose
    private ArrayList<String> piping_list;
    @Expose
    private ArrayList<String> praise_list;
    /**
     * An int, so it is 0 when the key is absent, and Gson fails if the value is not a whole
     * number.
     */
    @Expose
    private int status;

    public String getId() {
        return id;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getDate() {
        return date;
    }

    public String getPiyue() {
        return piyue;
    }

    public ArrayList<String> getNot_finish_list() {
        return not_finish_list;
    }

    public ArrayList<String> getPiping_list() {
        return piping_list;
    }

    public ArrayList<String> getPraise_list() {
        return praise_list;
    }

    public int getStatus() {
        return status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPiyue(String piyue) {
        this.piyue = piyue;
    }

    public void setNot_finish_list(ArrayList<String> not_finish_list) {
        this.not_finish_list = not_finish_list;
    }

    public void setPiping_list(ArrayList<String> piping_list) {
        this.piping_list = piping_list;
    }

    public void setPraise_list(ArrayList<String> praise_list) {
        this.praise_list = praise_list;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
