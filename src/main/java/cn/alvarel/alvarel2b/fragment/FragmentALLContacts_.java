/*
 * Binds the six views of FragmentALLContacts by id, attaches the list's item-click listener and
 * then runs initViews. During onCreate it registers itself with its own notifier. Views are
 * resolved against rootView, and the notification fires after onViewCreated.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.ClearEditText;
import cn.alvarel.alvarel2b.widget.SideBar;

public final class FragmentALLContacts_
    extends FragmentALLContacts
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void injectViews(Bundle savedInstanceState) {
        // Called while viewHelper is the current notifier, so onViewChanged is delivered through
        // this fragment's own helper.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews provider) {
        // Each lookup is null if the id is missing. initViews uses sideBar, searchEdit and
        // contactListView without null checks, so those ids must exist in the layout.
        sideBar = ((SideBar) provider.findViewById(R.id.sidrbar));
        contactListView = ((ListView) provider.findViewById(R.id.country_lvcountry));
        letterDialog = ((TextView) provider.findViewById(R.id.dialog));
        topLetter = ((TextView) provider.findViewById(R.id.top_char));
        searchEdit = ((ClearEditText) provider.findViewById(R.id.search_edittext));
        topLayout = ((LinearLayout) provider.findViewById(R.id.top_layout));
        // Only the list gets a click binding; a missing list is skipped rather than dereferenced.
        if (null != contactListView) {
            contactListView.setOnItemClickListener(new ContactsItemClickListener(this));
        }
        // Called after every field is assigned, matching @AfterViews.
        initViews();
    }

    @Override
    public View findViewById(int id) {
        // Lookups before onCreateView or after onDestroyView return null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate so registrations made elsewhere
        // are not captured here.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectViews(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the base's view if it supplies one; otherwise inflates the @EFragment layout.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_all_contacts, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown so later lookups find nothing.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged once the hierarchy exists.
        viewHelper.notifyViewChanged(this);
    }

}
