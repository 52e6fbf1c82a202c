/*
 * Holds a student's sequence number and name as Gson reads them from the keys sequence_no and
 * stu_name; both stay null when absent.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

public class GradeStuInfo {
    @Expose
    private String sequence_no;
    @Expose
    private String stu_name;//名字


    public String getSequence_no() {
        return sequence_no;
    }

    public String getStu_name() {
        return stu_name;
    }

    public void setSequence_no(String sequence_no) {
        this.sequence_no = sequence_no;
    }

    public void setStu_name(String stu_name) {
        this.stu_name = stu_name;
    }


}
