/*
 * Callback the question adapter invokes with a row position when that row's answer text is tapped.
 */
package cn.alvarel.alvarel2b.adapter;

public interface OnAnswerClickListener {
    void onAnswerClick(int position);
}
