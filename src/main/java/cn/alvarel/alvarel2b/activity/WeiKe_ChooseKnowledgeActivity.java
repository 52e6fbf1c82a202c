/*
 * Lets the user pick knowledge-point tags. Chosen titles arrive as a semicolon-separated "data"
 * extra, and the full list is fetched with a GET whose stage and course come from the first four
 * characters of the "all" extra. The finish button returns the chosen titles in the same semicolon
 * format. onCreate's order matters: extras are read before the request needs allData, and
 * bindViews fills the chosen list before any JSON is parsed, so parseKnowledgeList can mark
 * matching titles as checked.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.KnowledgeTagAdapter;
import cn.alvarel.alvarel2b.model.AllXueKeModel;
import cn.alvarel.alvarel2b.model.ZhiShiDianModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.FlowLayout;

import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WeiKe_ChooseKnowledgeActivity extends BaseActivity implements View.OnClickListener {

    FlowLayout chosenFlowLayout;
    FlowLayout unchosenFlowLayout;

    List<AllXueKeModel> allKnowledgeList = new ArrayList<>();
    List<AllXueKeModel> selectedKnowledgeList = new ArrayList<>();
    private KnowledgeTagAdapter unchosenAdapter;
    private KnowledgeTagAdapter chosenAdapter;
    private String requestUrl;
    private String allData;
    private String selectedData;

    /**
     * 解析知识点列表
     */
    void parseKnowledgeList(String json) {
        // Gson fills only the @Expose fields of ZhiShiDianModel. Each title becomes an
        // AllXueKeModel that is checked when it equals any chosen title; for example, chosen [B]
        // and list [A, B] give A unchecked and B checked. Entries are appended to allKnowledgeList
        // without clearing it. Any exception, such as a missing list, is printed and leaves the
        // adapters unset, and null input does nothing.
        if (json != null) {
            try {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.excludeFieldsWithoutExposeAnnotation();
                ZhiShiDianModel model = gsonBuilder.create().fromJson(json, ZhiShiDianModel.class);
                for (int i = 0; i < model.getList().size(); i++) {
                    boolean isChecked = false;
                    String title = model.getList().get(i);
                    if (selectedKnowledgeList.size() > 0) {
                        for (int j = 0; j < selectedKnowledgeList.size(); j++) {
                            if (title.equals(selectedKnowledgeList.get(j).getTitle())) {
                                isChecked = true;
                            }
                        }
                    }
                    AllXueKeModel allXueKeModel = new AllXueKeModel(title, isChecked);
                    allKnowledgeList.add(allXueKeModel);
                }
                setupAdapters();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initTopbar() {
        ((TextView) findViewById(R.id.topbar_title)).setText("知识点");
        ((ImageButton) findViewById(R.id.back_btn)).setOnClickListener(new WeiKeChooseKnowledgeCloseListener(this));
        TextView finish = (TextView) findViewById(R.id.topbar_finish);
        finish.setText("确定");
        finish.setOnClickListener(this);
        finish.setOnClickListener(this);//事件
        finish.setVisibility(View.VISIBLE);//可见
    }


    private void initRequestUrl() {
        // The request URL is the value from getSessionId with the knowledge API path and a
        // trailing "?" appended.
        requestUrl = K12Application.getInstance().getSessionId() + "/exercise/api/exercise/knowledge?";
    }

    /**
     * 设置参数
     */
    private void readIntentExtras() {
        allData = getIntent().getStringExtra("all");
        selectedData = getIntent().getStringExtra("data");
    }

    private void setupAdapters() {
        unchosenAdapter = new KnowledgeTagAdapter(this, allKnowledgeList);
        chosenAdapter = new KnowledgeTagAdapter(this, selectedKnowledgeList);
        // Adapters reach the FlowLayouts only here, that is, after a successful parse.
        unchosenFlowLayout.setAdapter(unchosenAdapter);
        chosenFlowLayout.setAdapter(chosenAdapter);
    }

    private void setupListeners() {
        // Only the unchosen layout gets an item-click listener; the chosen layout has none.
        unchosenFlowLayout.setonFlowItemClickListener(new WeiKeChooseKnowledgeItemListener(this));
    }

    private void bindViews() {
        unchosenFlowLayout = (FlowLayout) findViewById(R.id.unchoose_konwledge);
        chosenFlowLayout = (FlowLayout) findViewById(R.id.choose_konwledge);
        parseSelectedData();
    }

    /**
     * 解析intent中的参数
     */
    private void parseSelectedData() {
        if (!TextUtils.isEmpty(selectedData)) {
            // For "A;B;" the split yields A and B because String.split drops trailing empty
            // strings, so the output of buildResultValue parses back to the same titles.
            List<String> selectedTexts = Arrays.asList(selectedData.split(";"));
            for (int h = 0; h < selectedTexts.size(); h++) {
                AllXueKeModel selectedModel = new AllXueKeModel(selectedTexts.get(h), true);
                selectedKnowledgeList.add(selectedModel);
            }
        }
    }

    /**
     * 返回intentData
     */
    private void finishWithResult() {
        Intent returnIntent = new Intent();
        String responseStr = buildResultValue();
        returnIntent.putExtra("value", responseStr);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    private String buildResultValue() {
        // Each title is followed by ";", so A and B give "A;B;", and an empty selection returns an
        // empty string.
        String knowledgeStr = "";
        if (selectedKnowledgeList.size() != 0) {
            StringBuffer sb = new StringBuffer();
            for (AllXueKeModel kowledgeModel : selectedKnowledgeList) {
                sb.append(kowledgeModel.getTitle()).append(";");
            }
            knowledgeStr = sb.toString();
        }
        return knowledgeStr;
    }

    /**
     * 获取知识点列表
     */
    public void requestKnowledge(int loadingFlag) {
        showProgressDialog(null, "加载中...");
        RequestParams params = new RequestParams();
        // allData must be non-null and at least four characters long, or substring throws. For
        // "ABCDEF", stage_name is "AB" and course_name is "CD".
        String stageName = allData.substring(0, 2);
        String courseName = allData.substring(2, 4);
        params.add("stage_name", stageName);
        params.add("course_name", courseName);
        params.add("teacher_id", CommonUtils.getSavedLoginInfo(WeiKe_ChooseKnowledgeActivity.this).getUser_info().getTeacher_id());
        // The K12AV header is set on the shared http client before the GET is sent.
        http.addHeader("K12AV", "v4");
        http.getWithParams(this, requestUrl, params, new WeiKeChooseKnowledgeResponseHandler(this));
    }

    /**
     * 点击事件
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_finish:
                finishWithResult();
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_knowledge);
        readIntentExtras();
        initRequestUrl();
        initTopbar();
        bindViews();
        setupListeners();
        requestKnowledge(0);
    }
}
