/*
 * Represents one vote option as Gson reads it, following the sample JSON in the class, plus a
 * checked flag held only in memory.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

public class VoteOptions {
    //{"id":33,"np_id":16,"option":"kim","statistics":3,"option_id":1}
    @Expose
    private int id;
    @Expose
    private int np_id;
    @Expose
    private String option;
    @Expose
    private int statistics;
    @Expose
    private int option_id;
    private boolean isChecked ;
    public int getId() {
        return id;
    }

    public int getNp_id() {
        return np_id;
    }

    public String getOption() {
        return option;
    }

    public int getOption_id() {
        return option_id;
    }

    public int getStatistics() {
        return statistics;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setId(int id) {

        this.id = id;
    }

    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }

    public void setNp_id(int np_id) {
        this.np_id = np_id;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setOption_id(int option_id) {
        this.option_id = option_id;
    }

    public void setStatistics(int statistics) {
        this.statistics = statistics;
    }
}
