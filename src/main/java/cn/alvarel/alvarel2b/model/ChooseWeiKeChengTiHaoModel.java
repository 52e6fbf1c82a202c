/*
 * Gson does not build this list item; it is made by hand through the constructor. Id and name are
 * fixed once built, and the checked flag is the only state that changes, through setIsChecked.
 */
package cn.alvarel.alvarel2b.model;

/**
 * A checkable question number (or group) to publish a micro-course to.
 */
public class ChooseWeiKeChengTiHaoModel {

    private int id;
    private String name;
    private boolean isChecked;

    public ChooseWeiKeChengTiHaoModel(int id, String name, boolean isChecked) {
        this.id = id;
        this.name = name;
        this.isChecked = isChecked;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    /**
     * The only mutator, which lets a list row flip its checked state without building a new item.
     */
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
