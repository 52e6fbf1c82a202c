/*
 * Read-only activity detail that Gson fills. Every field is a string kept as sent, with no parsing
 * or formatting done here.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

/**
 * The detail of a class activity; content is HTML.
 */
public class HeadActiveDetModel {
    @Expose
    private String name;
    @Expose
    private String type_name;
    @Expose
    private String publisher;
    @Expose
    private String receiver;
    /**
     * Passed through as the server formats it; nothing here turns it into a date value.
     */
    @Expose
    private String date;
    @Expose
    private String content;

    public String getName() {
        return name;
    }

    public String getType_name() {
        return type_name;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }
}
