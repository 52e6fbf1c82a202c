/*
 * Supplies one page per class for the evaluation screen. The page count and tab titles come from
 * the owning activity's class list. Each page is a web view fragment that opens the teacher
 * evaluation endpoint on the saved school domain, with the class, term, teacher and type as query
 * parameters.
 */
package cn.alvarel.alvarel2b.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.alvarel.alvarel2b.fragment.WebViewFragment;
import cn.alvarel.alvarel2b.fragment.WebViewFragment_;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.loopj.android.http.RequestParams;

class MViewpagetAdapter
    extends FragmentPagerAdapter
{

    /**
     * Owning activity. Its classes, termId, teacherId and type fields are read on every call, so
     * classes must be set before this adapter is attached.
     */
    final PingJiaIndexActivity activity;

    public MViewpagetAdapter(PingJiaIndexActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.classes.size();
    }

    @Override
    public Fragment getItem(int i) {
        // The URL relies on RequestParams rendering itself as key=value pairs joined by &,
        // appended after the '?'. A new fragment is built whenever the pager asks for position i.
        RequestParams params = new RequestParams();
        params.put("class_id", (activity.classes.get(i)).getClass_id());
        params.put("term_id",activity.termId); //当前学期
        params.put("teacher_id",activity.teacherId);
        params.put("type",activity.type);

        WebViewFragment webViewFragment = WebViewFragment_.newInstance(CommonUtils.getSavedSchoolModel(activity).getDomain() + "/mobile/api_evaluate/teacher_index?"+params, 0);

        return webViewFragment;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return (activity.classes.get(i)).getClass_name();
    }

}
