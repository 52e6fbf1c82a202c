package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * A class activity (moral task as one class sees it); id is the task id, status the student counts
 * per state.
 */
public class HeadActiveModel {
    /**
     * This class names the id field id, while DeYuActiveModel, which is otherwise the same shape,
     * uses event_id. One getter cannot read both.
     */
    @Expose
    private String id;
    @Expose
    private String name;
    @Expose
    private String type_name;
    @Expose
    private String date;
    @Expose
    private String publisher;
    @Expose
    private String receiver;
    /**
     * These are per-state counts as text, and the list is null when absent.
     */
    @Expose
    private ArrayList<String> status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType_name() {
        return type_name;
    }

    public String getDate() {
        return date;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getReceiver() {
        return receiver;
    }

    public ArrayList<String> getStatus() {
        return status;
    }
}
