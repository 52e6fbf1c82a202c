/*
 * Callback that receives three int values together when a selection is made.
 */
package cn.alvarel.alvarel2b.fragment;

public interface IntTripleCallback {
    void onValuesSelected(int first, int second, int third);
}
