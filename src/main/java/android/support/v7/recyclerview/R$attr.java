/*
 * Declares integer resource IDs for the four RecyclerView attributes that layouts can set.
 */
package android.support.v7.recyclerview;

public final class R$attr {
    public static final int layoutManager = 2130772148;
    public static final int reverseLayout = 2130772150;
    public static final int spanCount = 2130772149;
    public static final int stackFromEnd = 2130772151;
}
