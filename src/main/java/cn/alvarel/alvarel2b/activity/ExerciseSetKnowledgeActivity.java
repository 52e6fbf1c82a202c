/*
 * Screen for setting how many questions of four kinds ("select", "panduan", "tiankong", "zhuguan")
 * an exercise has, and the per-question answer data for the select and panduan kinds. The four
 * count fields share one number picker. Select and panduan questions live in two lists behind list
 * adapters, and a bottom popup offers candidate letters for a select question's right answer.
 * Saved models arrive as intent extras in initData and are restored into those lists. Finish
 * validates the select answers, numbers every question consecutively across the kinds, and returns
 * the models plus a JSON string with RESULT_OK.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.QuestionAnswerAdapter;
import cn.alvarel.alvarel2b.adapter.QuestionAdapter;
import cn.alvarel.alvarel2b.adapter.RightAnswerAdapter;
import cn.alvarel.alvarel2b.model.KnowLedgeModel;
import cn.alvarel.alvarel2b.model.QuestionAnswerModel;
import cn.alvarel.alvarel2b.model.RightAnswerModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.ScrollLessListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONObject;

@EActivity(R.layout.activity_set_knowledge)
public class ExerciseSetKnowledgeActivity extends BaseActivity {

    @ViewById(R.id.topbar_title)
    TextView titleView;

    @ViewById(R.id.topbar_finish)
    TextView finishView;

    @ViewById(R.id.select_question_num_edit)
    TextView selectCountEdit;

    @ViewById(R.id.panduan_question_num_edit)
    TextView panduanCountEdit;

    @ViewById(R.id.tiankong_question_num_edit)
    TextView tiankongCountEdit;

    @ViewById(R.id.subjective_question_num_edit)
    TextView subjectiveCountEdit;

    @ViewById(R.id.select_question_listview)
    ScrollLessListView selectListView;

    @ViewById(R.id.panduan_question_listview)
    ScrollLessListView panduanListView;

    /**
     * Records which count field opened the shared count picker: "select", "panduan", "tiankong" or
     * "zhuguan". It is set in onQuestionNumClick before the picker is shown.
     */
    String questionType;

    /**
     * Each model is either restored from the intent extras or replaced by a new empty model in
     * initData, so none is null after it.
     */
    KnowLedgeModel selectModel;
    KnowLedgeModel panduanModel;
    KnowLedgeModel tiankongModel;
    KnowLedgeModel zhuguanModel;

    private com.bigkoo.pickerview.OptionsPopupWindow questionCountPicker;

    /**
     * Question counts per kind; finish refuses to return anything while all four are 0.
     */
    int selectCount;
    int panduanCount;
    int tiankongCount;
    int zhuguanCount;

    /**
     * Serves both as the option keys of a select question and as the labels of its candidate right
     * answers. fillRightAnswers indexes it by answer count, so that count must stay at or below
     * 26.
     */
    public static final String[] optionLetters = {"A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
            "Y", "Z"
    };
    /**
     * Choices offered by the answer-count picker, held as strings.
     */
    static final String[] answerNumberChoices = {"2", "3", "4", "5", "6", "7", "8"};


    QuestionAdapter selectAdapter;
    /**
     * Backs selectAdapter; entries are appended in populateSelectQuestions and written into
     * selectModel on finish.
     */
    ArrayList<QuestionAnswerModel> selectQuestions = new ArrayList<QuestionAnswerModel>();
    com.bigkoo.pickerview.OptionsPopupWindow answerNumPicker;

    PopupWindow rightAnswerPopup;
    RightAnswerAdapter rightAnswerAdapter;
    /**
     * Candidate letters shown in the right-answer popup for the question at currentIndex.
     * fillRightAnswers refills it in place, so the adapter keeps pointing at the same list.
     */
    ArrayList<RightAnswerModel> rightAnswers = new ArrayList<RightAnswerModel>();
    /**
     * Holds one list per select question, appended alongside each entry of selectQuestions so the
     * two stay index-aligned.
     */
    ArrayList<ArrayList<RightAnswerModel>> rightAnswerGroups = new ArrayList<ArrayList<RightAnswerModel>>();
    private ListView rightAnswerListView;
    private TextView popCancelView;
    private TextView popConfirmView;
    int lastIndex;
    /**
     * Index into selectQuestions of the question whose right answer is being edited;
     * fillRightAnswers reads it.
     */
    int currentIndex;
    boolean rightAnswerChecked;

    boolean selectFlag = true;
    /**
     * Set in initData before the populate methods run, so they append saved answers instead of
     * blank questions.
     */
    boolean selectRestored = false;
    boolean panduanRestored = false;

    QuestionAnswerAdapter panduanAdapter;
    ArrayList<QuestionAnswerModel> panduanQuestions = new ArrayList<QuestionAnswerModel>();
    boolean panduanFlag = true;

    /**
     * Running question number while finish builds the JSON; the panduan, tiankong and zhuguan
     * numbers continue from it.
     */
    private int questionNumberBase = 0;

    /**
     * Concatenates the answer letters in sorted order with no separator, e.g. models B and A give
     * "AB". Empty input gives "".
     */
    String sortedAnswerString(ArrayList<RightAnswerModel> answers) {
        ArrayList<String> answerList = new ArrayList<String>();
        for (int i = 0; i < answers.size(); i ++ ) {
            answerList.add(answers.get(i).getAnswer());
        }
        StringBuilder answerStr = new StringBuilder();
        String[] abc = answerList.toArray(new String[answers.size()]);
        Arrays.sort(abc);
        for (int i = 0; i < abc.length; i++) {
            answerStr.append(abc[i]);
        }
        return answerStr.toString();
    }

    /**
     * Turns each option entry into its own one-key JSON object, e.g. A->"x" becomes {"A":"x"}.
     * Array order follows HashMap iteration, not letter order. Any exception, such as a null key
     * or value, yields null rather than a partial array.
     */
    private JSONArray optionsToJson(HashMap<String, String> options) {
        JSONArray jsonOptions = null;
        try {
            JSONObject optionItem;
            jsonOptions = new JSONArray();
            Iterator iter = options.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                optionItem = new JSONObject();
                optionItem.put(entry.getKey().toString(), entry.getValue().toString());
                jsonOptions.put(optionItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
            jsonOptions = null;
        }
        return jsonOptions;
    }

    /**
     * Appends count questions to selectQuestions and shows the list, or hides it when count is 0
     * or less. Entries are added to whatever the list already holds rather than replacing it.
     */
    void populateSelectQuestions(int count) {
        // Each fresh question gets number i+1, an empty answer and knowledges, four empty options
        // A to D, answer count "4", and a matching empty right-answer group.
        if (! selectRestored) {
            if (count > 0) {
                selectListView.setVisibility(View.VISIBLE);
                for (int i = 0; i < count; i++) {
                    ArrayList<RightAnswerModel> singleAnswers = new ArrayList<RightAnswerModel>();
                    QuestionAnswerModel questionAnswerModel = new QuestionAnswerModel();
                    questionAnswerModel.setAns("");
                    questionAnswerModel.setKnowledges("");
                    questionAnswerModel.setNumber(String.valueOf(i + 1));
                    HashMap<String, String> option = new HashMap<String, String>();
                    for (int j = 0; j < 4; j++) {
                        option.put(optionLetters[j], "");
                    }
                    questionAnswerModel.setOption(option);
                    questionAnswerModel.setAnswerNum("4");
                    selectQuestions.add(questionAnswerModel);
                    rightAnswerGroups.add(singleAnswers);
                }
                selectAdapter.notifyDataSetChanged();
            } else {
                selectListView.setVisibility(View.GONE);
            }
        } else {
            // Restored questions come from the saved model as they are. Here count only decides
            // visibility, so the list length follows the saved answers.
            if (count > 0) {
                selectListView.setVisibility(View.VISIBLE);
                selectQuestions.addAll(selectModel.getAnswer());
                selectAdapter.notifyDataSetChanged();
            } else {
                selectListView.setVisibility(View.GONE);
            }
        }
    }

    // Sorts the answer's characters and joins them with commas, e.g. "CA" -> "A,C".
    private String normalizeAnswer(String answer) {
        // Requires a non-empty answer: for "" lastIndexOf returns -1 and substring throws, which
        // is why finish checks isEmpty first. Duplicates survive, so "AA" yields "A,A".
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < answer.length(); i++) {
            result.append(answer.charAt(i)).append(",");
        }
        int end = result.lastIndexOf(",");
        String valuesToSort = result.substring(0, end);
        String[] abc = valuesToSort.toString().split(",");
        Arrays.sort(abc);
        StringBuilder normalizeAnswer = new StringBuilder();
        for (int i = 0; i < abc.length; i++) {
            normalizeAnswer.append(abc[i]).append(",");
        }
        end = normalizeAnswer.lastIndexOf(",");
        return  normalizeAnswer.substring(0, end).toString();
    }


    /**
     * Same flow as populateSelectQuestions, applied to the panduan list. Fresh entries default to
     * ans "1" and answer count "2", and no right-answer groups are kept for them.
     */
    void populatePanduanQuestions(int count) {
        if (! panduanRestored) {
            if (count > 0) {
                panduanListView.setVisibility(View.VISIBLE);
                for (int i = 0; i < count; i++) {
                    QuestionAnswerModel questionAnswerModel = new QuestionAnswerModel();
                    questionAnswerModel.setAns("1");
                    questionAnswerModel.setKnowledges("");
                    questionAnswerModel.setNumber(String.valueOf(i + 1));
                    questionAnswerModel.setAnswerNum("2");
                    panduanQuestions.add(questionAnswerModel);

                }
                panduanAdapter.notifyDataSetChanged();
            } else {
                panduanListView.setVisibility(View.GONE);
            }
        } else {
            if (count > 0) {
                panduanListView.setVisibility(View.VISIBLE);
                panduanQuestions.addAll(panduanModel.getAnswer());
                panduanAdapter.notifyDataSetChanged();
            } else {
                panduanListView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must run before the adapters are set, because ListView on older platform versions rejects
     * header views added after setAdapter. Each header then sits at position 0, ahead of the
     * questions.
     */
    private void addHeaderViews() {
        View selectHeaderView = LayoutInflater.from(this).inflate(R.layout.question_adapter_headview, null);
        View panduanHeaderView = LayoutInflater.from(this).inflate(R.layout.panduan_adapter_headview, null);
        selectListView.addHeaderView(selectHeaderView);
        panduanListView.addHeaderView(panduanHeaderView);
    }

    /**
     * One picker serves all four count fields, offering "0" to "100" (101 entries); questionType
     * tells which field a pick belongs to.
     */
    private void initCountPicker() {
        ArrayList<String> counts = new ArrayList<String>();
        for (int i = 0; i < 101; i ++) {
            counts.add(String.valueOf(i));
        }
        questionCountPicker = new com.bigkoo.pickerview.OptionsPopupWindow(this);
        questionCountPicker.setPicker(counts);
        questionCountPicker.setOnoptionsSelectListener(new ExerciseCountPickListener(this, counts));
    }

    private void initSelectAdapter() {
        selectAdapter = new QuestionAdapter(this, selectQuestions);
        selectAdapter.setOptionNumListener(new ShowAnswerPopupListener(this));
        selectAdapter.setRightAnswerListener(new ShowBottomPopupListener(this));
        selectListView.setAdapter(selectAdapter);
    }

    /**
     * Offers the answer counts 2 to 8 taken from answerNumberChoices.
     */
    private void initAnswerNumPicker() {
        answerNumPicker = new com.bigkoo.pickerview.OptionsPopupWindow(this);
        ArrayList<String> answerNumbers = new ArrayList<String>();
        answerNumbers.addAll(Arrays.asList(answerNumberChoices));
        answerNumPicker.setPicker(answerNumbers);
        answerNumPicker.setOnoptionsSelectListener(new AnswerNumPickListener(this));

    }

    /**
     * Builds the bottom right-answer popup from pop_window: a list of candidate letters plus
     * cancel and confirm buttons. The empty BitmapDrawable background is what lets
     * setOutsideTouchable dismiss the popup on older platform versions.
     */
    private void initPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_window, null);
        rightAnswerListView = (ListView) contentView.findViewById(R.id.right_answer_listview);
        popCancelView = (TextView) contentView.findViewById(R.id.pop_cancle);
        popConfirmView = (TextView) contentView.findViewById(R.id.pop_confirm);
        popCancelView.setOnClickListener(new PopupDismissClickListener(this));
        popConfirmView.setOnClickListener(new PopupConfirmClickListener(this));
        rightAnswerPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightAnswerPopup.setAnimationStyle(R.style.timepopwindow_anim_style);
        rightAnswerPopup.setOutsideTouchable(true);
        rightAnswerPopup.setBackgroundDrawable(new BitmapDrawable());
        rightAnswerPopup.setOnDismissListener(new AnswerPopupDismissListener(this));
        rightAnswerListView.setOnItemClickListener(new RightAnswerItemClickListener(this));
    }

    @Click({
            R.id.select_question_num_edit,
            R.id.panduan_question_num_edit,
            R.id.tiankong_question_num_edit,
            R.id.subjective_question_num_edit,
            R.id.topbar_finish
    })
    void onQuestionNumClick(View view) {
        // All four count fields open the same picker at the bottom of the window, anchored on
        // subjectiveCountEdit; only questionType differs.
        switch (view.getId()) {
            case R.id.select_question_num_edit:
                questionType = "select";
                questionCountPicker.showAtLocation(subjectiveCountEdit, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.panduan_question_num_edit:
                questionType = "panduan";
                questionCountPicker.showAtLocation(subjectiveCountEdit, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tiankong_question_num_edit:
                questionType = "tiankong";
                questionCountPicker.showAtLocation(subjectiveCountEdit, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.subjective_question_num_edit:
                questionType = "zhuguan";
                questionCountPicker.showAtLocation(subjectiveCountEdit, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.topbar_finish:
                boolean noSelect = (selectCount == 0);
                boolean noPanduan = (panduanCount == 0);
                boolean noTiankong = (tiankongCount == 0);
                boolean noZhuguan = (zhuguanCount == 0);
                // With every count at 0 there is nothing to return, so a toast asks for questions
                // and the screen stays open.
                if (noSelect && noPanduan && noTiankong && noZhuguan) {
                    showToast("请设置题目", Toast.LENGTH_LONG);
                    return;
                } else {
                    Intent retIntent = new Intent();
                    JSONArray retJson = new JSONArray();
                    try {
                        if (selectCount > 0) {
                            // The edited list replaces the model's answers. Its size seeds the
                            // running number, e.g. 3 select questions make the panduan questions
                            // start at 4.
                            selectModel.setAnswer(selectQuestions);
                            questionNumberBase = selectModel.getAnswer().size();
                            retIntent.putExtra("xuanzeti", selectModel);
                            JSONObject selectItem = new JSONObject();
                            selectItem.put("num",selectModel.getNum());
                            selectItem.put("type",selectModel.getType());
                            JSONArray selectAnswers = new JSONArray();

                            int cn = 0;
                            for (QuestionAnswerModel selectAnswer :selectModel.getAnswer()) {
                                JSONObject answer = new JSONObject();
                                answer.put("number", selectAnswer.getNumber());
                                cn++;
                                // cn is the 1-based position used in the message. Any empty answer
                                // stops finish before setResult, so no result is returned and the
                                // screen stays open.
                                if (TextUtils.isEmpty(selectAnswer.getAns())) {
                                    showToast("选择题第" + cn + "题未选择答案", Toast.LENGTH_LONG);
                                    return;
                                }
                                answer.put("ans", normalizeAnswer(selectAnswer.getAns()));
                                answer.put("ability","");
                                answer.put("knowledges", selectAnswer.getKnowledges());
                                // optionsToJson may return null, and org.json's put with a null
                                // value leaves the "option" key out of the answer.
                                JSONArray optionJson = optionsToJson(selectAnswer.getOption());
                                answer.put("option", optionJson);
                                selectAnswers.put(answer);
                            }
                            selectItem.put("answer",selectAnswers);
                            retJson.put(selectItem);
                        }

                        // With no select questions the running number keeps its starting value 0,
                        // so panduan numbering starts at 1. Panduan numbers ignore each entry's
                        // stored number and are incremented before each use.
                        if (panduanCount > 0) {
                            panduanModel.setAnswer(panduanQuestions);
                            retIntent.putExtra("panduanti", panduanModel);
                            JSONObject panduanItem = new JSONObject();
                            panduanItem.put("num",panduanModel.getNum());
                            panduanItem.put("type",panduanModel.getType());
                            JSONArray panduanAnswers = new JSONArray();
                            for (QuestionAnswerModel panduanAnswer: panduanModel.getAnswer()) {
                                questionNumberBase += 1;
                                JSONObject answer = new JSONObject();
                                answer.put("ability","");
                                answer.put("knowledges", panduanAnswer.getKnowledges());
                                answer.put("number",questionNumberBase);
                                answer.put("ans", panduanAnswer.getAns());
                                panduanAnswers.put(answer);
                            }
                            panduanItem.put("answer",panduanAnswers);
                            retJson.put(panduanItem);
                        }

                        if (tiankongCount > 0) {
                            retIntent.putExtra("tiankongti", tiankongModel);
                            JSONObject tiankongItem = new JSONObject();
                            tiankongItem.put("type", tiankongModel.getType());
                            tiankongItem.put("num", tiankongModel.getNum());
                            JSONArray tiankongAnswers = new JSONArray();
                            // Only placeholder answers are written. Numbers run on from the base,
                            // e.g. base 5 and 2 questions give 6 and 7, after which the base
                            // becomes 7 for zhuguan.
                            for (int i = 0; i < tiankongModel.getNum(); i++) {
                                JSONObject answer = new JSONObject();
                                answer.put("number", questionNumberBase + i + 1);
                                answer.put("ans", "");
                                answer.put("knowledges", "");
                                answer.put("ability", "");
                                tiankongAnswers.put(answer);
                            }
                            tiankongItem.put("answer", tiankongAnswers);
                            questionNumberBase += tiankongModel.getNum();
                            retJson.put(tiankongItem);
                        }

                        if (zhuguanCount > 0) {
                            retIntent.putExtra("zhuguanti", zhuguanModel);
                            JSONObject zhuguanItem = new JSONObject();
                            zhuguanItem.put("type", zhuguanModel.getType());
                            zhuguanItem.put("num", zhuguanModel.getNum());
                            JSONArray zhuguanAnswers = new JSONArray();
                            for (int i = 0; i < zhuguanModel.getNum(); i++) {
                                JSONObject answer = new JSONObject();
                                answer.put("number", questionNumberBase + i + 1);
                                answer.put("ans", "");
                                answer.put("knowledges", "");
                                answer.put("ability", "");
                                zhuguanAnswers.put(answer);
                            }
                            zhuguanItem.put("answer", zhuguanAnswers);
                            questionNumberBase += zhuguanModel.getNum();
                            retJson.put(zhuguanItem);
                        }

                        // The caller receives each kind's model under its own key plus the
                        // combined JSON under "jsonStr". Only kinds with a positive count are
                        // included.
                        retIntent.putExtra("jsonStr", retJson.toString());
                        CommonUtils.logWithTag("set knowledge", "jsonStr = " + retJson.toString());

                        setResult(Activity.RESULT_OK, retIntent);
                        this.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Rebuilds the candidate letters for the question at currentIndex from its answer count, e.g.
     * "4" gives A, B, C, D, all unselected. The count must parse as an integer from 0 to 26. The
     * adapter is created on first use and only notified afterwards, since rightAnswers is cleared
     * and refilled in place.
     */
    final void fillRightAnswers() {
        int rightAnswerNum = Integer.parseInt(selectQuestions.get(currentIndex).getAnswerNum());
        rightAnswers.clear();
        for (int i = 0; i < rightAnswerNum; i++) {
            RightAnswerModel model = new RightAnswerModel();
            model.setAnswer(optionLetters[i]);
            model.setIsSelect(false);
            rightAnswers.add(model);
        }
        if( rightAnswerAdapter == null ) {
            rightAnswerAdapter = new RightAnswerAdapter(this, rightAnswers);
            rightAnswerListView.setAdapter(rightAnswerAdapter);
        } else {
            rightAnswerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Connects the panduan list to its adapter and gives the adapter its two row listeners.
     */
    private void initPanduanAdapter() {
        panduanAdapter = new QuestionAnswerAdapter(this, panduanQuestions);
        panduanAdapter.setRightListener(new AnswerOneListener(this));
        panduanAdapter.setWrongListener(new ResetAnswerZeroListener(this));
        panduanListView.setAdapter(panduanAdapter);
    }

    /**
     * Runs once the views are bound. Order matters: headers go in before adapters, and adapters
     * and pickers are created before restoring, because the populate methods notify the adapters.
     */
    @AfterViews
    void initData() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        Intent intent = getIntent();
        // Any of the four models may be absent; each null is replaced below by an empty model so
        // finish can call its setters.
        selectModel  = intent.getParcelableExtra("select");
        panduanModel = intent.getParcelableExtra("panduan");
        tiankongModel = intent.getParcelableExtra("tiankong");
        zhuguanModel = intent.getParcelableExtra("zhuguan");

        titleView.setText(R.string.knowledge_type);

        finishView.setVisibility(View.VISIBLE);
        finishView.setClickable(true);

        selectCountEdit.setClickable(true);
        panduanCountEdit.setClickable(true);
        tiankongCountEdit.setClickable(true);
        subjectiveCountEdit.setClickable(true);

        addHeaderViews();
        initCountPicker();
        initSelectAdapter();
        initPanduanAdapter();
        initAnswerNumPicker();
        initPopupWindow();

        if (selectModel != null) {
            selectCount = selectModel.getNum();
            selectCountEdit.setText(String.valueOf(selectCount));
            // The flag must be set before populating so the saved answers are loaded rather than
            // blank ones.
            selectRestored = true;
            populateSelectQuestions(selectCount);
            // Restored questions get their empty right-answer groups here, since the restore
            // branch of populateSelectQuestions adds none.
            for (int i = 0; i < selectQuestions.size() ; i++ ) {
                ArrayList<RightAnswerModel> singleGroup = new ArrayList<RightAnswerModel>();
                rightAnswerGroups.add(singleGroup);
            }
        } else {
            selectModel = new KnowLedgeModel();
        }

        if (panduanModel != null) {
            panduanCount = panduanModel.getNum();
            panduanCountEdit.setText(String.valueOf(panduanCount));
            panduanRestored = true;
            populatePanduanQuestions(panduanCount);
        } else {
            panduanModel = new KnowLedgeModel();
        }

        if (tiankongModel != null) {
            tiankongCount = tiankongModel.getNum();
            tiankongCountEdit.setText(String.valueOf(tiankongCount));
        } else {
            tiankongModel = new KnowLedgeModel();
        }

        if (zhuguanModel != null) {
            zhuguanCount = zhuguanModel.getNum();
            // Unlike the other count fields, the zhuguan count is shown with the 题 suffix.
            subjectiveCountEdit.setText(String.valueOf(zhuguanCount) + "题");
        } else {
            zhuguanModel = new KnowLedgeModel();
        }
    }
}
