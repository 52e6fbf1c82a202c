/*
 * Carries one course result as Gson reads it: course name, score, level text, a numeric level_id,
 * and class and grade ranks as strings.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

public class SubjectModel {

    @Expose
    private String class_rank;

    @Expose
    private String course_name;

    @Expose
    private String grade_rank;

    @Expose
    private String level;

    /**
     * level_id is the only int field, so Gson stores 0 when the key is absent, which cannot be
     * told apart from a real 0. The string fields stay null instead.
     */
    @Expose
    private int level_id;

    @Expose
    private String score;

    public String getClass_rank() {
        return class_rank;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getGrade_rank() {
        return grade_rank;
    }

    public String getLevel() {
        return level;
    }

    public int getLevel_id() {
        return level_id;
    }

    public String getScore() {
        return score;
    }

    public void setClass_rank(String class_rank) {
        this.class_rank = class_rank;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public void setGrade_rank(String grade_rank) {
        this.grade_rank = grade_rank;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevel_id(int level_id) {
        this.level_id = level_id;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
