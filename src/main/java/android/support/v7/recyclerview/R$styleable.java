/*
 * Pairs the RecyclerView attribute ID array with index constants, so an attribute's value can be
 * found by its position.
 */
package android.support.v7.recyclerview;

public final class R$styleable {
    /**
     * Positions matter: each RecyclerView_* index selects its attribute here, e.g. spanCount 3
     * gives 2130772149.
     */
    public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130772148, 2130772149, 2130772150, 2130772151};
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_android_descendantFocusability = 1;
    public static final int RecyclerView_layoutManager = 2;
    /**
     * Indices follow array order, not declaration order: reverseLayout is 4 because 2130772150
     * sits fifth, matching R$attr.reverseLayout.
     */
    public static final int RecyclerView_reverseLayout = 4;
    public static final int RecyclerView_spanCount = 3;
    public static final int RecyclerView_stackFromEnd = 5;
}
