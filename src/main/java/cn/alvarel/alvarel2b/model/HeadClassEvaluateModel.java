/*
 * Read-only evaluation row that Gson fills, with all fields as strings.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

/**
 * One evaluation of a class; status "0" is unfinished and "1" finished.
 */
public class HeadClassEvaluateModel {
    @Expose
    private String event_id;
    @Expose
    private String term_id;
    @Expose
    private String name;
    @Expose
    private String date;
    /**
     * Compare with "1".equals(status). A missing key leaves null, which counts as neither finished
     * nor unfinished.
     */
    @Expose
    private String status;

    public String getEvent_id() {
        return event_id;
    }

    public String getTerm_id() {
        return term_id;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }
}
