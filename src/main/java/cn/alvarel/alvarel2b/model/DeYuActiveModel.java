/*
 * Gson fills this task record by matching field names to JSON keys under its default naming, so
 * renaming a field stops it being filled. Every value is read-only after parsing.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * A grade moral-education task; status holds the student counts per state (not started, doing,
 * done, not finished).
 */
public class DeYuActiveModel {
    @Expose
    private String event_id;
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
     * The counts arrive as strings, one per position. A reader must parse each one and rely on the
     * server's order. The list is null when the key is missing.
     */
    @Expose
    private ArrayList<String> status;

    public String getEvent_id() {
        return event_id;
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

    /**
     * Returns the stored list itself, so a change made by a caller shows up in this model.
     */
    public ArrayList<String> getStatus() {
        return status;
    }
}
