package cn.alvarel.alvarel2b.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages are read live from the activity: tabTitles sets the count and titles, while fragments
 * supplies the pages, so both must have the same length and order.
 */
class PractiseDetailsActivity$PractiseViewpagetAdapter extends FragmentPagerAdapter
{
    final PractiseDetailsActivity activity;

    public PractiseDetailsActivity$PractiseViewpagetAdapter(PractiseDetailsActivity activity, FragmentManager fm)
    {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        return ((PractiseDetailsActivity)activity).tabTitles.length;
    }

    @Override
    public Fragment getItem(int position)
    {
        // FragmentPagerAdapter calls this only when the fragment manager has no fragment for the
        // position yet.
        return (Fragment)((PractiseDetailsActivity)activity).fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return ((PractiseDetailsActivity)activity).tabTitles[position];
    }
}
