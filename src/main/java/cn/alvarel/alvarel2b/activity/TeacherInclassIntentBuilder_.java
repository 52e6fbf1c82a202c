/*
 * Builds the launch intent for TeacherInclassActivity_ through the AndroidAnnotations intent
 * builder and starts it for a result from the available host.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

public class TeacherInclassIntentBuilder_
    extends org.androidannotations.api.builder.ActivityIntentBuilder<TeacherInclassIntentBuilder_>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public TeacherInclassIntentBuilder_(Context context) {
        super(context, TeacherInclassActivity_.class);
    }

    /**
     * The first non-null host is used, in this order: support fragment, framework fragment,
     * Activity context. For any other Context, startActivity runs without requestCode, so the
     * caller gets no result callback.
     */
    @Override
    public void startForResult(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
        }
    }

}
