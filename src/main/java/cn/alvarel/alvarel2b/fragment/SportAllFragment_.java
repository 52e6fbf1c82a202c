/*
 * Extends SportAllFragment with view lookup, lifecycle wiring and main-thread rendering. onCreate
 * installs this fragment's own notifier while init and the base onCreate run, so the listener
 * registration made in init lands on it. onCreateView keeps the content view that every lookup
 * reads. onViewCreated then fires that notifier, which calls onViewChanged to fill the base
 * class's widget fields. renderModel posts the model to the main looper, and callSuperRenderModel
 * later routes it to the base renderModel.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.SportAllModel;
import cn.alvarel.alvarel2b.widget.ScrollLessListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SportAllFragment_
    extends SportAllFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Bound to the main looper, so renderModel can be called from any thread while the base
     * rendering still runs on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    // Lets the posted task reach the base implementation.
    static void callSuperRenderModel(SportAllFragment_ fragment, SportAllModel model) {
        fragment.superRenderModel(model);
    }

    /**
     * A static method cannot call super, so this private bridge exposes the base implementation;
     * calling renderModel here instead would repost the task without end.
     */
    private void superRenderModel(SportAllModel model) {
        super.renderModel(model);
    }

    @Override
    public void renderModel(final SportAllModel model) {
        // Returns at once; the base rendering happens later, when the posted task runs on the main
        // thread.
        handler_.post(new SportAllUpdateTask(this, model));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through findViewById below, so an id absent from the layout leaves its
        // field null.
        standardScore = ((TextView) hasViews.findViewById(R.id.sport_all_standard_fengshu));
        standardTopItemLayout = ((LinearLayout) hasViews.findViewById(R.id.sport_all_standard_top_item));
        userPercentTitleLayout = ((LinearLayout) hasViews.findViewById(R.id.sport_all_user_percent_title));
        userListView = ((ScrollLessListView) hasViews.findViewById(R.id.sport_all_user_lv));
        percentTopItemLayout = ((LinearLayout) hasViews.findViewById(R.id.sport_all_lv_percent_item_top));
        standardTitle = ((TextView) hasViews.findViewById(R.id.sport_all_standard_title));
        userTopLayout = ((LinearLayout) hasViews.findViewById(R.id.sport_all_user_top_ll));
        percentListView = ((ScrollLessListView) hasViews.findViewById(R.id.sport_all_percent_lv));
        standardListView = ((ScrollLessListView) hasViews.findViewById(R.id.sport_all_standard_lv));
        standardLayout = ((LinearLayout) hasViews.findViewById(R.id.sport_all_standard_ll));
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView, or after onDestroyView, there is no content view, so lookups return
        // null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only for the duration of init and the base onCreate, then
        // the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class is used as is; only a null result makes this inflate
        // the layout, without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.sport_all_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base call, so lookups made during or after view teardown return null.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come after the base call; it binds the widget fields through onViewChanged, with
        // this fragment as the view source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
