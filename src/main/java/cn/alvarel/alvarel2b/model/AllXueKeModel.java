package cn.alvarel.alvarel2b.model;

/**
 * A checkable label (subject or knowledge point) of a filter list.
 */
public class AllXueKeModel {

    private String title;
    private boolean checked;

    public AllXueKeModel(String title, boolean checked) {
        this.title = title;
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
