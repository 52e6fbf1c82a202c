/*
 * Callback the question adapter invokes with a row position when that row's option-count text is
 * tapped.
 */
package cn.alvarel.alvarel2b.adapter;

public interface OnOptionClickListener {
    void onOptionClick(int position);
}
