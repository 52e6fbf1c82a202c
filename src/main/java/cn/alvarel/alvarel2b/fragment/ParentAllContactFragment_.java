/*
 * Subclass that newInstance creates: it inflates fragment_parent_all_contacts, binds the five view
 * fields, wires list item clicks to onContactItemClicked and onClassItemClicked, then calls
 * initViews. updateContactList and updateClassList are overridden to post the superclass body to a
 * main-looper Handler. They therefore run on the main thread, and always later, even when called
 * from it. As a result, the class list requested during initViews appears only after initViews
 * returns. The notifier swap in onCreate and the rootView_ lookup follow the same pattern as the
 * other fragment subclass.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.ClearEditText;
import cn.alvarel.alvarel2b.widget.HorizontalListView;
import cn.alvarel.alvarel2b.widget.SideBar;

public final class ParentAllContactFragment_ extends ParentAllContactFragment
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View rootView_;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private void bindInjector(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_parent_all_contacts, container, false);
        }
        return rootView_;
    }

    @Override
    public View findViewById(int id) {
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onDestroyView() {
        rootView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        classListView = ( (HorizontalListView) hasViews.findViewById(R.id.contact_horizontal_listview) );
        sideBar = ( (SideBar) hasViews.findViewById(R.id.sidrbar) );
        contactListView = ( (ListView) hasViews.findViewById(R.id.country_lvcountry) );
        letterDialog = ( (TextView) hasViews.findViewById(R.id.dialog) );
        searchEdit = ( (ClearEditText) hasViews.findViewById(R.id.search_edittext) );
        // Click listeners are attached only when the view exists in the layout.
        if (contactListView != null) {
            contactListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView parent, View view, int position, long id) {
                    ParentAllContactFragment_.this.onContactItemClicked(position);
                }
            });
        }
        if (classListView != null) {
            classListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView parent, View view, int position, long id) {
                    ParentAllContactFragment_.this.onClassItemClicked(position);
                }
            });
        }
        // Runs last, so all fields and click listeners are already in place.
        initViews();
    }

    @Override
    public void updateContactList() {
        // Posting defers the update even from the main thread; the contact list has not changed
        // when this returns.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ParentAllContactFragment_.super.updateContactList();
            }
        });
    }

    @Override
    public void updateClassList() {
        // Same deferral; loadClassContacts(0) inside it runs in that later task.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ParentAllContactFragment_.super.updateClassList();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass onCreate runs while this fragment's notifier is current; the previous
        // notifier is restored afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        bindInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

}
