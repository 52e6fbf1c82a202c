package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

/**
 * A grade of the grades list: its id and name.
 */
public class GradeLeaderModel {
    /**
     * Both fields are text and are null when the reply lacks the key.
     */
    @Expose
    private String grade_id;
    @Expose
    private String name;

    public String getGrade_id() {
        return grade_id;
    }

    public String getName() {
        return name;
    }
}
