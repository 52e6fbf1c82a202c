/*
 * Subclass that newInstance creates, adding view lookup against the fragment's content view and
 * moving showList onto the main thread. showList posts a runnable carrying the response to a
 * main-looper handler, and that runnable can reach the base showList through callSuperShowList.
 * onCreate installs this fragment's view-change notifier while the base onCreate runs and restores
 * the previous one afterwards.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.alvarel.alvarel2b.reponse.ActiveListResponse;

public final class ActiveListFragment_
    extends ActiveListFragment
    implements org.androidannotations.api.view.HasViews
{

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
    private View contentView_;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread calls
     * showList.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public ActiveListFragment_() {
    }

    private void injectArguments(Bundle args_) {
    }

    @Override
    public void showList(final ActiveListResponse response) {
        handler_.post(new ActiveListRenderRunnable(this, response));
    }

    /**
     * Static bridge: code outside this class cannot call super.showList, so it goes through this
     * method and superShowList to reach the base implementation.
     */
    static void callSuperShowList(ActiveListFragment_ fragment, ActiveListResponse response) {
        fragment.superShowList(response);
    }

    private void superShowList(ActiveListResponse response) {
        super.showList(response);
    }

    @Override
    public View findViewById(int id) {
        // Null before onCreateView has stored a view and after onDestroyView has cleared it.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Swaps in this fragment's notifier so that any listener registered during argument
        // injection or the base onCreate lands on it; the previous notifier is put back
        // afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectArguments(bundle);
        super.onCreate(bundle);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout itself, so its view is kept as it is.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so that lookups during and after teardown return null rather than views
        // from a destroyed layout.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }
}
