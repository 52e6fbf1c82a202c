package cn.alvarel.alvarel2b.activity;

import android.view.View;

/**
 * Opens KeTangPublishActivity_ when the publish control is tapped.
 */
class TeacherInclassPublishClickListener
    implements View.OnClickListener
{

    final TeacherInclassActivity activity;

    TeacherInclassPublishClickListener(TeacherInclassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes "cless_head" (the key the publish screen reads) as 0 and starts with request code 1, so the caller's result handling
        // must match code 1.
        KeTangPublishActivity_
            .intentBuilder(activity).extra("cless_head", 0).startForResult(1);
    }

}
