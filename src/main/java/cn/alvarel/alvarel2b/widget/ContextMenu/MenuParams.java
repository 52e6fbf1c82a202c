/*
 * The caller fills this in and passes it to ContextMenuDialogFragment.newInstance, which
 * serializes it. itemHeight defaults to 0 and closableOutside to false. setMenuObjects copies the
 * given list into a new ArrayList, so later changes to the caller's list are not seen, while
 * getMenuObjects returns the held list itself.
 */
package cn.alvarel.alvarel2b.widget.ContextMenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What ContextMenuDialogFragment shows: the rows, their height in pixels and whether a touch
 * outside closes the menu.
 */
public class MenuParams implements Serializable {

    private int itemHeight;
    private ArrayList<MenuObject> menuObjects = new ArrayList<>();
    private boolean closableOutside;

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public List<MenuObject> getMenuObjects() {
        return menuObjects;
    }

    public void setMenuObjects(List<MenuObject> menuObjects) {
        this.menuObjects = new ArrayList<>(menuObjects);
    }

    public boolean isClosableOutside() {
        return closableOutside;
    }

    public void setClosableOutside(boolean closableOutside) {
        this.closableOutside = closableOutside;
    }
}
