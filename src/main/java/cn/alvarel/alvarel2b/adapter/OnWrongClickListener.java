/*
 * Receives the row position when a QuestionAnswerAdapter row's wrongTv is tapped.
 */
package cn.alvarel.alvarel2b.adapter;

public interface  OnWrongClickListener {

    void onWrongClick(int position);
}
