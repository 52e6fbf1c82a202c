/*
 * Holds HeadHomeworkModel rows and a last_date string.
 */
package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.HeadHomeworkModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class HeadHomeworkResponse {

    @Expose
    private String last_date;
    /**
     * The key here is lists, plural, unlike the list key of the sibling responses. A reply that
     * uses list would leave this field null.
     */
    @Expose
    private ArrayList<HeadHomeworkModel> lists;

    public String getLast_date() {
        return last_date;
    }

    public ArrayList<HeadHomeworkModel> getLists() {
        return lists;
    }

    public void setLast_date(String last_date) {
        this.last_date = last_date;
    }

    public void setLists(ArrayList<HeadHomeworkModel> lists) {
        this.lists = lists;
    }


}
