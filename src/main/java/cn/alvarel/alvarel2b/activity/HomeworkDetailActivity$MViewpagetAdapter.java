package cn.alvarel.alvarel2b.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Adapter with fixed tabs taken from the activity's tabTitles and fragments lists.
 */
class HomeworkDetailActivity$MViewpagetAdapter extends FragmentPagerAdapter {

        final HomeworkDetailActivity activity;

        public HomeworkDetailActivity$MViewpagetAdapter(HomeworkDetailActivity activity, FragmentManager fm) {
            super(fm);
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // Uses tabTitles rather than fragments, so it is 3 even before init() fills the
            // fragment list.
            return activity.tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return activity.fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are looked up by position in tabTitles, in the same order the fragments are
            // added.
            return activity.tabTitles[position];
        }

    }
