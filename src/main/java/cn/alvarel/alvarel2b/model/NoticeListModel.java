/*
 * Holds one notice row as parsed from JSON, with the receiver typed by R so each list can supply
 * its own receiver shape while sharing the other fields. Being Serializable, a row can be handed
 * whole to another screen, which works only if the receiver object and the feedback object are
 * Serializable too.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fields shared by the rows of the two notice lists; R is the receiver type as in NoticeDetailModel.
 */
public class NoticeListModel<R> implements Serializable {
    @Expose
    private String nt_id;
    @Expose
    private String avatar;
    @Expose
    private String publisher;
    @Expose
    private String sex;
    @Expose
    private String date;
    @Expose
    private String content;
    @Expose
    private R receiver;
    @Expose
    private InnerFeedBackModel feedback;
    @Expose
    private ArrayList<String> files;

    public String getNt_id() {
        return nt_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPublisher() {
        return publisher;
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

    public R getReceiver() {
        return receiver;
    }

    public InnerFeedBackModel getFeedback() {
        return feedback;
    }

    public ArrayList<String> getFiles() {
        return files;
    }
}
