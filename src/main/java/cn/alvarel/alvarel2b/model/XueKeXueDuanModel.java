/*
 * The name is fixed at construction while the checked flag can be flipped with setCkecked, so a
 * list of these keeps the current selection of a picker.
 */
package cn.alvarel.alvarel2b.model;

/**
 * A checkable stage (学段) or subject (学科) name.
 */
public class XueKeXueDuanModel {

    private String name;
    private boolean ckecked;

    public XueKeXueDuanModel(String name, boolean ckecked) {
        this.name = name;
        this.ckecked = ckecked;
    }

    public String getName() {
        return name;
    }

    public boolean isCkecked() {
        return ckecked;
    }

    public void setCkecked(boolean ckecked) {
        this.ckecked = ckecked;
    }
}
