/*
 * Reports a tap on a row's rightTv to the adapter's rightListener with the position captured at
 * bind time. That field is read at click time and must be non-null.
 */
package cn.alvarel.alvarel2b.adapter;

import android.view.View;

class RightClickListener implements View.OnClickListener{

            private final QuestionAnswerAdapter adapter;

            private final int position;

            RightClickListener(QuestionAnswerAdapter adapter, int position) {
                this.adapter = adapter;
                this.position = position;
            }

            @Override public void onClick(View view) {
                adapter.rightListener.onRightClick(position);
            }
        }
