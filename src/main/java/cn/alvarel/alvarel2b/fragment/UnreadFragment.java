package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.UnreadAdapter;
import cn.alvarel.alvarel2b.model.ClassModel;
import cn.alvarel.alvarel2b.model.HomeUnreadGradeModel;
import cn.alvarel.alvarel2b.reponse.HomeUnreadGradeResponse;
import cn.alvarel.alvarel2b.reponse.HomeUnreadResponse;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * One tab of the unread lists: for a class, the parents who have not read the notice; for a
 * grade, each class's read count.
 */
@EFragment(R.layout.fragment_unread)
public class UnreadFragment extends BaseFragment {
    @ViewById(R.id.unread_gridview)
    GridView gridView;
    @ViewById(R.id.unread_msg)
    TextView messageView;

    private ClassModel receiver;
    private String unreadUrl = K12Application.getInstance().getSessionId()
            + "/noticep/api/noticep/unread.json?nt_id=%1$s&id=%2$s&is_grade=%3$s";

    public static UnreadFragment newInstance(String noticeId, ClassModel receiver) {
        UnreadFragment fragment = new UnreadFragment_();
        Bundle args = new Bundle();
        args.putString("noticeId", noticeId);
        args.putParcelable("receiver", receiver);
        fragment.setArguments(args);
        return fragment;
    }

    @AfterViews
    void initViews() {
        receiver = getArguments().getParcelable("receiver");
        prefStore.getSigned(getActivity(), String.format(unreadUrl, getArguments().getString("noticeId"),
                receiver.getId(), receiver.getIs_grade()), new UnreadResponseHandler(this));
    }

    void parseUnreadResponse(byte[] data) {
        if ("1".equals(receiver.getIs_grade())) {
            showGradeUnread(fromJson(HomeUnreadGradeResponse.class, new String(data)));
        } else {
            showUnread(fromJson(HomeUnreadResponse.class, new String(data)));
        }
    }

    void showError(String message) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }

    @UiThread
    void showUnread(HomeUnreadResponse response) {
        gridView.setAdapter(new UnreadAdapter(getActivity(), response.getUnread()));
    }

    @UiThread
    void showGradeUnread(HomeUnreadGradeResponse response) {
        ArrayList<String> rows = new ArrayList<>();
        for (HomeUnreadGradeModel model : response.getUnread()) {
            rows.add(model.getClass_name() + "  " + getString(R.string.read_num) + model.getRead() + "/" + model.getTotal());
        }
        gridView.setNumColumns(1);
        gridView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }
}
