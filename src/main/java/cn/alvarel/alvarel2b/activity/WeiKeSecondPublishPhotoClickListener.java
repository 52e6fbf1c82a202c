/*
 * Opens PhotoPagerActivity_ on the lessonIdea value. The value is wrapped as the only entry of a
 * list under "files", and the pager starts at "position" 0.
 */
package cn.alvarel.alvarel2b.activity;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

class WeiKeSecondPublishPhotoClickListener
    implements View.OnClickListener
{

    final WeiKe_SecondPublishActivity activity;

    WeiKeSecondPublishPhotoClickListener(WeiKe_SecondPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty lessonIdea makes the click do nothing.
        if (!TextUtils.isEmpty(activity.lessonIdea)) {
            ArrayList files = new ArrayList();

            files.add(activity.lessonIdea);

            PhotoPagerActivity_
                .intentBuilder(activity).extra("files", files).extra("position", 0).start();
        }
    }

}
