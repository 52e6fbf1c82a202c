/*
 * Shows one specialty entry. newInstance stores a serializable entity in the arguments and
 * onCreate reads it back. populateViews runs once the views are bound and sets the name text and a
 * SportTcsAdapter over the entity's students; with no entity the views stay empty.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.SportTcsAdapter;
import cn.alvarel.alvarel2b.model.TeChangShengModels;
import cn.alvarel.alvarel2b.widget.ScrollLessListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_sport_normal_tcs)
public class TeChangShengNormalFragment extends BaseFragment {

    /**
     * Null until onCreate; populateViews does nothing while it is null.
     */
    TeChangShengModels.ListEntity entity = null;
    private SportTcsAdapter adapter;

    /**
     * Returns the subclass type directly, so callers get the instance that binds the views.
     */
    public static TeChangShengNormalFragment_ newInstance(TeChangShengModels.ListEntity entity) {
        TeChangShengNormalFragment_ fragment = new TeChangShengNormalFragment_();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_ENTITY", entity);
        fragment.setArguments(bundle);

        return fragment;
    }

    @ViewById(R.id.sport_normal_tcs_name)
    TextView nameText;
    @ViewById(R.id.sport_tcs_listview)
    ScrollLessListView listView;

    @AfterViews
    void populateViews() {
        if (entity != null) {
            nameText.setText(entity.getSpecialty_name());
            adapter = new SportTcsAdapter(getActivity(), entity.getStudents());
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one newInstance uses; without an arguments bundle, getArguments()
        // is null and this line throws.
        entity = (TeChangShengModels.ListEntity) getArguments().getSerializable("EXTRA_ENTITY");
    }

}
