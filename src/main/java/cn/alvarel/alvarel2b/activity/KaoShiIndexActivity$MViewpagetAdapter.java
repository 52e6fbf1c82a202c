package cn.alvarel.alvarel2b.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.alvarel.alvarel2b.fragment.HeadExamFiveFragment;
import cn.alvarel.alvarel2b.model.ClassesModel;

/**
 * One page per entry in the activity's classes; it must not be created before classes is assigned.
 */
class KaoShiIndexActivity$MViewpagetAdapter extends FragmentPagerAdapter {
    final KaoShiIndexActivity activity;

    public KaoShiIndexActivity$MViewpagetAdapter(KaoShiIndexActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.classes.size();
    }

    @Override
    public Fragment getItem(int position) {
        ClassesModel model;
        model = activity.classes.get(position);
        return HeadExamFiveFragment.newInstance(model.getGrade_id(), model.getClass_id(), model.getCourse_id());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title joins the class name and course name with no separator.
        return (new StringBuilder()).append(activity.classes.get(position).getName()).append(activity.classes.get(position).getCourse_name()).toString();
    }
}
