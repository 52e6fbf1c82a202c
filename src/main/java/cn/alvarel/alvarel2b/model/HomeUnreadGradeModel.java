package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

/**
 * Read count of one class of a grade that a home-school notice went to.
 */
public class HomeUnreadGradeModel {
    @Expose
    private String class_name;
    /**
     * total may be 0, so guard before dividing read by total.
     */
    @Expose
    private int read;
    @Expose
    private int total;

    public String getClass_name() {
        return class_name;
    }

    public int getRead() {
        return read;
    }

    public int getTotal() {
        return total;
    }
}
