/*
 * Shows a grid of answers to mark and lets a tap change one answer's marking result, reporting
 * each change to the host activity. newInstance packs the items and the fragment's own position
 * into its arguments, onCreate unpacks them, and initViews builds the adapter over that list once
 * the grid is bound. onAttach requires the activity to be an IntTripleCallback. onItemClick
 * updates the item in place, refreshes the grid and calls onValuesSelected with the item index,
 * the fragment position and the new result.
 */
package cn.alvarel.alvarel2b.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.CorrectModel;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class CorrectFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @ViewById(R.id.mGrid)
    GridView gridView;
    /**
     * The host activity, set in onAttach; every branch of onItemClick calls it.
     */
    IntTripleCallback listener;
    private ArrayList<CorrectModel> items;
    private CorrectAdapter adapter;
    /**
     * This fragment's own index as given to newInstance, passed as the second callback value;
     * onItemClick's parameter of the same name shadows it.
     */
    private int position;


    public static CorrectFragment newInstance(List<CorrectModel> items, int position) {
        CorrectFragment fragment = new CorrectFragment_();
        Bundle args = new Bundle();
        // Copies into an ArrayList because putParcelableArrayList accepts only that type; a null
        // items list throws here.
        ArrayList<CorrectModel> topic = new ArrayList<CorrectModel>();
        for (int i = 0; i < items.size(); i++) {
            topic.add(items.get(i));
        }
        args.putParcelableArrayList("topic", topic);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @AfterViews
    void initViews() {

        // The adapter shares the items list, so setting a result on an item and notifying redraws
        // that item.
        adapter = new CorrectAdapter(this, getActivity(), items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the callback fails here with a ClassCastException
            // instead of at the first click.
            listener = (IntTripleCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + "must implement OnArticleSelectedListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        items = args.getParcelableArrayList("topic");
        position = args.getInt("position");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated here rather than through the annotation, so the subclass keeps this view as its
        // content view.
        return inflater.inflate(R.layout.fragment_correct, container, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The old result is read before any change, and the branches below use it to pick the new
        // one.
        int result = items.get(position).getResult();
        // 按题目类型切换批改结果
        switch (items.get(position).getType()) {

            // Type 4 cycles through three states: 1 goes to 2, 2 goes to 0 and anything else goes
            // to 1, so from 0 the taps give 1, 2, 0. Example: item 3 at result 2 in fragment 5
            // becomes 0 and reports (3, 5, 0).
            case 4:
                switch (result) {

                    case 1:
                        items.get(position).setResult(2);
                        adapter.notifyDataSetChanged();
                        listener.onValuesSelected(position, this.position, 2);
                        break;

                    case 2:
                        items.get(position).setResult(0);
                        adapter.notifyDataSetChanged();
                        listener.onValuesSelected(position, this.position, 0);
                        break;

                    default:
                        items.get(position).setResult(1);
                        adapter.notifyDataSetChanged();
                        listener.onValuesSelected(position, this.position, 1);
                        break;
                }

                break;

            // Types 2 and 3 toggle: any non-zero result becomes 0 and 0 becomes 1; the callback
            // value is computed from the old result, so it matches the value just set.
            case 2:
            case 3:

                if (result != 0) {
                    items.get(position).setResult(0);
                } else {
                    items.get(position).setResult(1);
                }

                adapter.notifyDataSetChanged();
                listener.onValuesSelected(position, this.position, result != 0 ? 0 : 1);
                break;

            // Any other type is set to 1 on every tap, so repeated taps keep reporting 1.
            default:
                items.get(position).setResult(1);
                adapter.notifyDataSetChanged();
                listener.onValuesSelected(position, this.position, 1);
                break;


        }

    }
}
