/*
 * Puts a vertical RecyclerView in a focusable, full-width popup that drops below an anchor view.
 * The popup registers itself as the adapter's item listener and as its own dismiss listener. It
 * passes a picked position on to the SelectionListener and turns every close into
 * onClearSelection.
 */
package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.View;
import android.widget.PopupWindow;

import cn.alvarel.alvarel2b.adapter.BaseAdapter;
import cn.alvarel.alvarel2b.adapter.listener.ItemSelectListener;

/**
 * Drop-down list under a filter button: the rows of a BaseAdapter; a picked row and the closing
 * of the popup go to the SelectionListener.
 */
public class AdapterPopupWindow extends PopupWindow implements ItemSelectListener, PopupWindow.OnDismissListener {

    private final RecyclerView list;
    private BaseAdapter adapter;
    private SelectionListener listener;

    private AdapterPopupWindow(Context context) {
        // The last argument makes the popup focusable, so it takes the touches and the back key
        // while open.
        super(new RecyclerView(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        list = (RecyclerView) getContentView();
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        list.setBackgroundColor(0xffffffff);
        // A transparent background drawable is set so that outside touches and back dismiss the
        // popup on older platform versions, which ignore outside touches without a background.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setOnDismissListener(this);
    }

    public static AdapterPopupWindow create(Context context) {
        return new AdapterPopupWindow(context);
    }

    /**
     * Must be called before show or the list has no rows; calling it again replaces the adapter
     * and its click hook.
     */
    public AdapterPopupWindow setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
        return this;
    }

    public AdapterPopupWindow setOnItemSelectListener(SelectionListener listener) {
        this.listener = listener;
        return this;
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    @Override
    public void onItemSelected(int position) {
        if (listener != null) listener.onItemSelected(position);
    }

    @Override
    public void onDismiss() {
        // Runs on every close, whatever the cause; picking a row does not close the popup by
        // itself.
        if (listener != null) listener.onClearSelection();
    }
}
