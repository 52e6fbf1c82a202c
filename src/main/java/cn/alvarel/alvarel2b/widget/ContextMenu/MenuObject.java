/*
 * Serializable so a list of these can travel inside MenuParams through the fragment arguments.
 * resource defaults to 0, which the menu shows as no icon.
 */
package cn.alvarel.alvarel2b.widget.ContextMenu;

import java.io.Serializable;

/**
 * One menu row: a title and an icon resource.
 */
public class MenuObject implements Serializable {

    private String title;
    private int resource;

    public MenuObject(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }
}
