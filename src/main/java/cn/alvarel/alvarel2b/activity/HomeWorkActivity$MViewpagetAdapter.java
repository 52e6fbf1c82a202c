package cn.alvarel.alvarel2b.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager adapter whose pages and titles come from the activity's classes and fragments lists.
 */
class HomeWorkActivity$MViewpagetAdapter extends FragmentPagerAdapter {

        final HomeWorkActivity activity;

        public HomeWorkActivity$MViewpagetAdapter(HomeWorkActivity activity, FragmentManager fm) {
            super(fm);
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // Count follows classes while getItem reads fragments, so both lists must stay the
            // same length.
            return activity.classes.size();
        }

        @Override
        public Fragment getItem(int position) {
            return activity.fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab title is the class name and course name separated by a space.
            return activity.classes.get(position).getName() + " " + activity.classes.get(position).getCourse_name();
        }

    }
