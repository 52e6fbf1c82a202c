/*
 * Holds a single integer constant identifying one dimension resource.
 */
package android.support.v7.recyclerview;

public final class R$dimen {
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165278;
}
