/*
 * Binds views and moves rendering onto the main thread for the content fragment. onCreate swaps in
 * this instance's notifier so that init_ registers the fragment with it, and onCreateView keeps
 * the inflated root. onViewCreated then fires the notifier: onViewChanged looks up each view,
 * attaches the photo click listener and calls afterViews. showDetail posts a runnable to a
 * main-looper Handler, which later reaches the parent's rendering through callSuperShowDetail.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.HomeworkDetailModel;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

public final class HomeworkContentFragment_ extends HomeworkContentFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Holds the root view from onCreateView. It is null before that and after onDestroyView, and
     * then findViewById returns null.
     */
    private View contentView_;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted rendering runs on the UI thread whichever thread calls
     * showDetail.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier currently installed, which onCreate has just replaced with
        // this instance's own.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    // lets the posted runnable reach the superclass rendering
    static void callSuperShowDetail(HomeworkContentFragment_ fragment, HomeworkDetailModel detailModel) {
        fragment.superShowDetail(detailModel);
    }

    /**
     * A private bridge is needed because super.showDetail can only be called from inside this
     * instance.
     */
    private void superShowDetail(final HomeworkDetailModel detailModel) {
        super.showDetail(detailModel);
    }

    @Override
    public void showDetail(final HomeworkDetailModel detailModel) {
        // Returns at once; the views are filled later, when the main thread runs the runnable.
        handler_.post(new HomeworkContentRenderRunnable(this, detailModel));
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        createTimeView = ((TextView) hasViews.findViewById(R.id.detail_create_time));
        classNameView = ((TextView) hasViews.findViewById(R.id.detail_class_name));
        unsubmitView = ((TextView) hasViews.findViewById(R.id.tvUnsubmit));
        unvaluedView = ((TextView) hasViews.findViewById(R.id.tvUnvalued));
        praiseView = ((TextView) hasViews.findViewById(R.id.tvPraise));
        courseNameView = ((TextView) hasViews.findViewById(R.id.detail_course_name));
        dateView = ((TextView) hasViews.findViewById(R.id.tvDate));
        photoGrid = (ScrollLessGridView) hasViews.findViewById(R.id.detail_photo);
        contentView = ((TextView) hasViews.findViewById(R.id.detail_content));
        completeTimeView = ((TextView) hasViews.findViewById(R.id.detail_complete_time));
        criticizeView = ((TextView) hasViews.findViewById(R.id.tvCriticize));
        // The click listener is attached only if the grid was found in the layout.
        if (photoGrid != null) {
            photoGrid.setOnItemClickListener(new HomeworkContentItemClickListener(this));
        }
        // Called last, after every field above has been set.
        afterViews();
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order is: install this notifier, register, run the parent's onCreate, then restore
        // the previous notifier. This way the registration lands only in this fragment's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only once the view exists, so the findViewById lookups in onViewChanged can
        // succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
