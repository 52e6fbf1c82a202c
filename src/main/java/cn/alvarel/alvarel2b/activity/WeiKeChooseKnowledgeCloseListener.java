/*
 * Closes WeiKe_ChooseKnowledgeActivity when the attached view is clicked. No result is set here
 * before finishing.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class WeiKeChooseKnowledgeCloseListener
    implements View.OnClickListener
{

    final WeiKe_ChooseKnowledgeActivity activity;

    WeiKeChooseKnowledgeCloseListener(WeiKe_ChooseKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
