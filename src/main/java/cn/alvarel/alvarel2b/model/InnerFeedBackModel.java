package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Read count of a notice: how many receivers have read it out of how many.
 */
public class InnerFeedBackModel implements Serializable {
    @Expose
    private int read;
    /**
     * total may be 0, so guard before computing read divided by total.
     */
    @Expose
    private int total;

    public int getRead() {
        return read;
    }

    public int getTotal() {
        return total;
    }
}
