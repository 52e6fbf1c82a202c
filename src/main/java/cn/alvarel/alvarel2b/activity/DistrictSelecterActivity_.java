/*
 * Subclass of DistrictSelecterActivity that binds its views and click handlers and moves UI work
 * onto the main thread. onCreate registers this instance on its own notifier around
 * super.onCreate, then sets the layout. That fires onViewChanged, which looks up the four views,
 * attaches one item-click handler to each list present and then calls initViews. schoolSelected
 * and both showToast overloads post runnables to handler_ on the main looper instead of running at
 * once, and the static callSuper methods lead those calls back to the superclass code.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.reponse.SchoolSelectorResponse;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DistrictSelecterActivity_
    extends DistrictSelecterActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static DistrictSelecterActivityIntentBuilder intent(Context context) {
        return new DistrictSelecterActivityIntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    // Lets the posted runnables reach the superclass implementations.
    static void callSuperSchoolSelected(DistrictSelecterActivity_ activity, SchoolSelectorResponse response) {
        activity.superSchoolSelected(response);
    }

    static void callSuperShowToast(DistrictSelecterActivity_ activity, String string) {
        activity.superShowToast(string);
    }

    static void callSuperShowToast(DistrictSelecterActivity_ activity, String string, int duration) {
        activity.superShowToast(string, duration);
    }

    @Override
    void schoolSelected(final SchoolSelectorResponse response) {
        // Whatever thread calls this, the province list and its adapter are then changed only on
        // the main looper.
        handler_.post(new DistrictSchoolResponseRunnable(this, response));
    }

    @Override
    void showToast(final String string) {
        // The superclass version calls showToast(String, int), which lands on the override below,
        // so a short toast is posted twice before it shows.
        handler_.post(new DistrictStringRunnable(this, string));
    }

    @Override
    public void showToast(final String string, final int duration) {
        handler_.post(new DistrictStringIntRunnable(this, string, duration));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(cn.alvarel.alvarel2b.R.id.topbar_title));
        provinceGrid = ((GridView) hasViews.findViewById(cn.alvarel.alvarel2b.R.id.province_grid));
        cityGrid = ((GridView) hasViews.findViewById(cn.alvarel.alvarel2b.R.id.city_grid));
        districtList = ((ListView) hasViews.findViewById(cn.alvarel.alvarel2b.R.id.district_list));
        // Views missing from the layout are skipped, so no handler is attached to them.
        if (provinceGrid != null) {
            provinceGrid.setOnItemClickListener(new DistrictItemClickHandlerOne(this));
        }
        if (cityGrid != null) {
            cityGrid.setOnItemClickListener(new DistrictItemClickHandlerTwo(this));
        }
        if (districtList != null) {
            districtList.setOnItemClickListener(new DistrictItemClickHandlerThree(this));
        }
        // Runs last so that initViews sees the bound views.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during super.onCreate go to this activity's notifier, and the
        // previous notifier is put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(cn.alvarel.alvarel2b.R.layout.activity_district_selecter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The platform calls onBackPressed itself from API level 5 on. Below that, the
                // first, non-repeated back press calls it here.
                if (SdkVersionHelper.getSdkInt()<5) {
                    if ((event.getRepeatCount() == 0)) {
                        this.onBackPressed();
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each layout change rebinds the views and reruns initViews, which resets the adapters and
        // requests the regions again.
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    private void superSchoolSelected(SchoolSelectorResponse response) {
        super.schoolSelected(response);
    }

    /**
     * Reached only through the static callSuperShowToast, because this method is private.
     */
    private void superShowToast(String string) {
        super.showToast(string);
    }

    private void superShowToast(String string, int duration) {
        super.showToast(string, duration);
    }

}
