/*
 * Receives the row position when a QuestionAnswerAdapter row's rightTv is tapped.
 */
package cn.alvarel.alvarel2b.adapter;

public interface OnRightClickListener {

    void onRightClick(int position);

}
