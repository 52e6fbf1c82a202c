package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.EnumMap;
import java.util.Map;

import cn.alvarel.alvarel2b.R;

/**
 * 多状态布局：内容、加载中、错误、无数据，同一时间只显示当前状态的View。
 * In a layout, a child whose android:tag is "loading", "error" or "empty" is that state's view;
 * the first other child is the content. A state without a child gets a default view: a
 * ProgressBar for loading, a centred TextView with id nodata_msg for error and empty.
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, LOADING, ERROR, EMPTY
    }

    /**
     * At most one view per state, and a state may have none, so getView can return null.
     */
    private final Map<ViewState, View> stateViews = new EnumMap<>(ViewState.class);

    /**
     * Starts at CONTENT, so after inflation only the content child is visible.
     */
    private ViewState viewState = ViewState.CONTENT;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every addView variant ends here, for inflated children and default views alike.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // An untagged child yields the tag string "null", which matches no state, so it counts as
        // content. Matching ignores case, so "Loading" works as well.
        ViewState state = ViewState.CONTENT;
        for (ViewState value : ViewState.values()) {
            if (value.name().equalsIgnoreCase(String.valueOf(child.getTag()))) {
                state = value;
            }
        }
        // Only the first child of a state is registered; later ones stay as they are.
        if (!stateViews.containsKey(state)) {
            stateViews.put(state, child);
            // A view added after a state switch still gets the visibility that fits the current
            // state.
            child.setVisibility(state == viewState ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (ViewState state : new ViewState[]{ViewState.LOADING, ViewState.ERROR, ViewState.EMPTY}) {
            if (!stateViews.containsKey(state)) {
                View view;
                if (state == ViewState.LOADING) {
                    view = new ProgressBar(getContext());
                } else {
                    TextView textView = new TextView(getContext());
                    textView.setId(R.id.nodata_msg);
                    textView.setGravity(Gravity.CENTER);
                    // The error view gets no text here; callers fill it through getView(ERROR).
                    if (state == ViewState.EMPTY) {
                        textView.setText(R.string.no_data_error);
                    }
                    view = textView;
                }
                // The tag must be set before addView, which files the view by its tag; set
                // afterwards, the view would be taken for content.
                view.setTag(state.name());
                addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
        }
    }

    public ViewState getViewState() {
        return viewState;
    }

    /**
     * 切换状态：显示该状态的View，隐藏其余
     */
    public void setViewState(ViewState state) {
        viewState = state;
        for (Map.Entry<ViewState, View> entry : stateViews.entrySet()) {
            entry.getValue().setVisibility(entry.getKey() == state ? VISIBLE : GONE);
        }
    }

    /**
     * 获取某状态的View，没有时返回null
     */
    public View getView(ViewState state) {
        return stateViews.get(state);
    }

    /**
     * Same as getView.
     */
    public View getViewForState(ViewState state) {
        return getView(state);
    }
}
