/*
 * Click listener bound to one feedback model. A flag of exactly 1 lets the click call
 * submitFeedback on the fragment; any other flag only shows a short toast.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;
import android.widget.Toast;

import cn.alvarel.alvarel2b.model.HomeFeedbackModel;

class HomeworkFeedbackPraiseClickListener implements View.OnClickListener {
    final HomeworkFeedbackFragment target;

    final HomeFeedbackModel model;

    HomeworkFeedbackPraiseClickListener(HomeworkFeedbackFragment target, HomeFeedbackModel model) {
        this.target = target;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (model.getFlag() == 1) {
            target.submitFeedback();
        } else {
            target.showToast("你没有权限操作",Toast.LENGTH_SHORT);
        }
    }
}
