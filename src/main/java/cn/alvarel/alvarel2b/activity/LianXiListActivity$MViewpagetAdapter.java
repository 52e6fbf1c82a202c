package cn.alvarel.alvarel2b.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.alvarel.alvarel2b.fragment.LianXiListFragment_;

/**
 * One page per class; each fragment created is stored in the activity's fragments list.
 */
class LianXiListActivity$MViewpagetAdapter extends FragmentPagerAdapter {

    public LianXiListActivity$MViewpagetAdapter(LianXiListActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.classes.size();
    }

    @Override
    public Fragment getItem(int position) {
        // It appends and then reads by position, which only matches while pages are created in
        // order 0, 1, 2 and each is created once; the offscreen limit keeps them from being made
        // again.
        activity.fragments.add(LianXiListFragment_.newInstance(activity.teacherId,
                activity.classes.get(position).getClass_id(),
                activity.classes.get(position).getName(),
                activity.classes.get(position).getCourse_id()));
        return activity.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title joins class name and course name with no separator.
        return activity.classes.get(position).getName() + activity.classes.get(position).getCourse_name();
    }

    final LianXiListActivity activity;
}
