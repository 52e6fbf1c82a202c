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
        // Passes "class_head" as 0 and starts with request code 1, so the caller's result handling
        // must match code 1.
        KeTangPublishActivity_
            .intentBuilder_(activity).a("class_head", 0).a(1);
    }

}
