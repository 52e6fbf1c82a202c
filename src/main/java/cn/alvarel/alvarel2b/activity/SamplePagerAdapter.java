/*
 * Pager adapter for PhotoPagerActivity. It creates a zoomable PhotoView for each entry of the
 * activity's files list and displays the image in it with the activity's image loader.
 */
package cn.alvarel.alvarel2b.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.alvarel.alvarel2b.utils.CommonUtils;

import uk.co.senab.photoview.PhotoView;

class SamplePagerAdapter
    extends PagerAdapter
{

    final PhotoPagerActivity activity;

    SamplePagerAdapter(PhotoPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The page count follows the activity's files list, which must be set before this adapter
        // is attached.
        return activity.files.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page key is the view itself, so the check compares by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        activity.imageLoader.displayImage(CommonUtils.getOrientedImageUrl(true, activity.files.get(position)), photoView);

        // Now just add PhotoView to ViewPager and return it
        container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);

        // The returned view is also the key passed later to isViewFromObject and destroyItem.
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view instantiateItem added, so the container drops pages the pager no
        // longer keeps.
        container.removeView((View) object);
    }

}
