/*
 * Subclass of IndexFragment that binds its views and runs its main-thread hooks. Once the view
 * exists, onViewCreated triggers onViewChanged, which looks up the title, back button and list,
 * wires list taps to onNoticeItemClick and then calls initViews. showNotices is rerouted through a
 * main-looper Handler, and findViewById searches the root view kept from onCreateView.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.IndexNoticeResponse;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IndexFragment_ extends IndexFragment
implements HasViews, OnViewChangedListener
{
	
    private View rootView;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	private Handler handler = new Handler(Looper.getMainLooper());
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swaps in this fragment's notifier while restoreState registers the listener, then puts
		// the previous one back, so the registration lands on onViewChangedNotifier_.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		restoreState(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}
	
	private void restoreState(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}
	
	@Override
	public void showNotices(final IndexNoticeResponse response) {
		// Posts the inherited showNotices to the main thread, so it runs later rather than during
		// this call.
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				IndexFragment_.super.showNotices(response);
			}
		});
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		// Cleared so findViewById returns null once the view is torn down.
		rootView = null;
		super.onDestroyView();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged(this);
	}
	
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.findViewById(R.id.topbar_title);
        backButton = (ImageButton) hasViews.findViewById(R.id.back_btn);
        listView = (PullToRefreshListView) hasViews.findViewById(R.id.index_listview);
        // Taps are forwarded only when the list view was found.
        if (listView!=null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onNoticeItemClick(position);
                }
            });
        }
        // initViews runs last, after every bound field is assigned.
        initViews();
    }

    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }
}
