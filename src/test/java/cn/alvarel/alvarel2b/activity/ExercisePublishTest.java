/*
 * Exercises the publish flow screen by screen under Robolectric. Each screen is built by hand from
 * the intent the previous one queued, and its result is handed back with receiveResult, because
 * Robolectric neither starts nor returns activities on its own. pick drives the wheel popups that
 * set counts and times. toastAfter clicks a button, drains the main looper and returns the last
 * toast text, and this is how each refused step is checked. The server store is queried at the end
 * to check what was saved.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.HomeworkFinishTimeModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static cn.alvarel.alvarel2b.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing an exercise as zhangwei: picking classes or a grade's classes, setting question
 * types with answer keys, a photo and the times; the missing parts are refused with their messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ExercisePublishTest {
    private ChatTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = new ChatTestSupport();
        app.login("zhangwei");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Takes the content view of the latest popup the application has shown. pick depends on its
     * layout: child 0 is the title bar and child 1 is the row of wheels.
     */
    private static ViewGroup popup() {
        return (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Sets the popup's wheels (year, month, day, hour, minute for times; one wheel for options) and taps 确定. */
    private static void pick(int... values) {
        // Values are applied to the wheels in order. Fewer values leave the remaining wheels
        // unchanged, while more values than wheels fail, because getChildAt returns null for the
        // extra index.
        ViewGroup wheels = (ViewGroup) popup().getChildAt(1);
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) wheels.getChildAt(i)).setValue(values[i]);
        }
        ((ViewGroup) popup().getChildAt(0)).getChildAt(1).performClick();
    }

    /**
     * A toast only appears once posted work runs, so the main looper is idled before the latest
     * toast is read. A click that shows no new toast returns the earlier toast's text.
     */
    private static String toastAfter(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The same screen is opened standalone with an empty Intent and also with the intent that the
     * publish screen started.
     */
    private ExerciseSetKnowledgeActivity_ setKnowledge(Intent intent) {
        return Robolectric.buildActivity(ExerciseSetKnowledgeActivity_.class, intent).setup().get();
    }

    @Test
    public void answerKeysAreNeededForChoiceQuestions() {
        ExerciseSetKnowledgeActivity_ set = setKnowledge(new Intent());
        View finish = set.findViewById(R.id.topbar_finish);
        // With no question counts set, finishing is refused before any answer key is checked.
        assertEquals("请设置题目", toastAfter(finish));

        set.findViewById(R.id.select_question_num_edit).performClick();
        // This sets two choice questions and one true/false question. The count field then shows
        // the number followed by 题.
        pick(2);
        set.findViewById(R.id.panduan_question_num_edit).performClick();
        pick(1);
        assertEquals("2题", ((TextView) set.findViewById(R.id.select_question_num_edit)).getText().toString());
        // Counts alone are not enough: the first choice question that lacks a right answer is the
        // one reported.
        assertEquals("选择题第1题未选择答案", toastAfter(finish));

        ListView choices = (ListView) set.findViewById(R.id.select_question_listview);
        // Question 1 gets option 1 (B), and question 2 gets options 2 then 0. The row shows the
        // letters sorted as AC.
        choose(set, choices, 0, 1);
        choose(set, choices, 1, 2, 0);
        View q2 = choices.getAdapter().getView(2, null, choices);
        assertEquals("AC", ((TextView) q2.findViewById(R.id.right_answer_tv)).getText().toString());
        // Tapping minus drops question 2 from 4 options to 3 and clears its key, so the key is
        // chosen again below before finishing.
        q2.findViewById(R.id.question_num_jian).performClick();
        assertEquals("3", set.selectQuestions.get(1).getAnswerNum());
        assertEquals("", set.selectQuestions.get(1).getAns());
        choose(set, choices, 1, 2, 0);
        ListView judge = (ListView) set.findViewById(R.id.panduan_question_listview);
        // The wrong mark on true/false row 1 sets that question's key, which is stored below as
        // "0".
        judge.getAdapter().getView(1, null, judge).findViewById(R.id.panduan_wrong_tv).performClick();

        // With every key set, finish returns RESULT_OK and puts the settings as a JSON string in
        // the jsonStr extra.
        finish.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        // The JSON has one object per question type, each with a numeric type and one answer entry
        // per question. Choice entries keep their options and join several letters with commas,
        // and the true/false number 3 follows the two choice questions.
        JsonArray json = JsonParser.parseString(shadowOf(set).getResultIntent().getStringExtra("jsonStr")).getAsJsonArray();
        JsonObject choice = json.get(0).getAsJsonObject();
        assertEquals(1, choice.get("type").getAsInt());
        assertEquals("B", choice.getAsJsonArray("answer").get(0).getAsJsonObject().get("ans").getAsString());
        assertEquals(4, choice.getAsJsonArray("answer").get(0).getAsJsonObject().getAsJsonArray("option").size());
        assertEquals("A,C", choice.getAsJsonArray("answer").get(1).getAsJsonObject().get("ans").getAsString());
        JsonObject trueFalse = json.get(1).getAsJsonObject().getAsJsonArray("answer").get(0).getAsJsonObject();
        assertEquals("0", trueFalse.get("ans").getAsString());
        assertEquals(3, trueFalse.get("number").getAsInt());
    }

    /** Opens the right-answer popup of choice question index (list position index + 1) and confirms the letters. */
    private static void choose(ExerciseSetKnowledgeActivity_ set, ListView choices, int index, int... letters) {
        // index + 1 skips the list's first row. The popup is kept on the activity as
        // rightAnswerPopup, and that is where its option list and confirm button are found.
        choices.getAdapter().getView(index + 1, null, choices).findViewById(R.id.right_answer_tv).performClick();
        ListView options = (ListView) set.rightAnswerPopup.getContentView().findViewById(R.id.right_answer_listview);
        for (int letter : letters) {
            // Both the position and the id are the option index, with 0 standing for A.
            options.performItemClick(null, letter, letter);
        }
        set.rightAnswerPopup.getContentView().findViewById(R.id.pop_confirm).performClick();
    }

    @Test
    public void anExerciseWithClassesTypesPhotoAndTimesIsStoredAndListed() throws Exception {
        // isGrade 0 marks a class exercise. The record stored below has course_id "1", not this
        // starting "0".
        Intent start = new Intent().putExtra("isGrade", 0).putExtra("course_id", "0");
        ExercisePublishActivity_ publish = Robolectric.buildActivity(ExercisePublishActivity_.class, start).setup().get();
        View send = publish.findViewById(R.id.exercise_publish_btn);
        // Each send below is refused for the first missing item, in this order: classes, content,
        // start time, end time, end later than start, and question types.
        assertEquals("请先选择班级", toastAfter(send));

        publish.findViewById(R.id.class_select_lt).performClick();
        // The class picker is started for a result, so its intent is captured here, and its result
        // is passed back later through receiveResult.
        ShadowActivity.IntentForResult pickClasses = shadowOf(publish).getNextStartedActivityForResult();
        LianXiSelectClassesActivity_ classes = Robolectric.buildActivity(LianXiSelectClassesActivity_.class, pickClasses.intent).setup().get();
        ListView rows = (ListView) classes.findViewById(R.id.lianxi_select_class_listview);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("至少选择一个班级", toastAfter(classes.findViewById(R.id.topbar_finish)));
        rows.performItemClick(null, 0, 0);
        rows.performItemClick(null, 1, 1);
        classes.findViewById(R.id.topbar_finish).performClick();
        // The picker finishes with result code 2 rather than RESULT_OK, and the same code is
        // handed to receiveResult so the publish screen accepts it.
        assertEquals(2, shadowOf(classes).getResultCode());
        shadowOf(publish).receiveResult(pickClasses.intent, 2, shadowOf(classes).getResultIntent());
        // The picked classes are shown joined by a comma, each as the class name followed by the
        // course name.
        assertEquals("初一(1)班语文,初一(2)班语文", ((TextView) publish.findViewById(R.id.select_class_shown)).getText().toString());

        assertEquals("请填写发布内容", toastAfter(send));
        ((EditText) publish.findViewById(R.id.exercise_publish_edit)).setText("第二单元课后练习");
        assertEquals("请选择开始时间", toastAfter(send));
        // Start and end are both set to the current minute. Calendar months count from zero, hence
        // MONTH + 1 for the month wheel.
        Calendar now = Calendar.getInstance();
        publish.findViewById(R.id.start_date_tv).performClick();
        pick(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE));
        assertEquals("请选择结束时间", toastAfter(send));
        publish.findViewById(R.id.end_time_tv).performClick();
        pick(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE));
        // Equal start and end times are refused, so the end must be strictly later than the start.
        assertEquals("结束时间必须晚于开始时间", toastAfter(send));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        publish.findViewById(R.id.end_time_tv).performClick();
        // Tomorrow at 08:00 is later than a start picked now, whatever the time of day is.
        pick(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH), 8, 0);
        assertEquals("请设置知识点和题型", toastAfter(send));

        publish.findViewById(R.id.set_knowledge_lt).performClick();
        ShadowActivity.IntentForResult types = shadowOf(publish).getNextStartedActivityForResult();
        ExerciseSetKnowledgeActivity_ set = setKnowledge(types.intent);
        set.findViewById(R.id.tiankong_question_num_edit).performClick();
        // Only three fill-in questions are set and no keys are chosen. The result is then passed
        // back with RESULT_OK, and the summary reads 填空题:3.
        pick(3);
        set.findViewById(R.id.topbar_finish).performClick();
        shadowOf(publish).receiveResult(types.intent, Activity.RESULT_OK, shadowOf(set).getResultIntent());
        assertEquals("填空题:3", ((TextView) publish.findViewById(R.id.question_tv)).getText().toString());

        publish.findViewById(R.id.select_img_lt).performClick();
        ShadowActivity.IntentForResult photos = shadowOf(publish).getNextStartedActivityForResult();
        // The photo picker's result is built by hand: a temp PNG filled with the server's
        // splash.png bytes is passed as the SELECTED_PHOTOS path list.
        File photo = File.createTempFile("exercise", ".png");
        Files.write(photo.toPath(), app.server.store().files.get("splash.png"));
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(publish).receiveResult(photos.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));

        send.performClick();
        // Sending finishes asynchronously, so the test waits for the screen to finish before
        // reading its result and the store.
        waitFor(publish::isFinishing);
        assertEquals(2, shadowOf(publish).getResultCode());
        assertEquals("提交数据成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = app.server.store().find("exercises", "content", "第二单元课后练习");
        // class_ids holds the two picked ids as strings in the order they were picked, and
        // is_grade keeps the 0 passed at start.
        assertEquals("[\"71\",\"72\"]", stored.get("class_ids").toString());
        assertEquals("1", stored.get("course_id").getAsString());
        assertEquals(0, stored.get("is_grade").getAsInt());
        assertEquals(3, stored.getAsJsonArray("questions").size());
        // The uploaded photo's url is a key into the server's file map, so its presence shows that
        // the upload reached the store.
        String key = stored.getAsJsonArray("files").get(0).getAsJsonObject().get("url").getAsString();
        assertTrue(app.server.store().files.containsKey(key));
    }

    @Test
    public void aGradeExerciseGoesToTheClassesPickedInTheGrade() {
        ArrayList<HomeworkFinishTimeModel> none = new ArrayList<>();
        // The grade picker is opened with course id "1" and an empty list under "model".
        Intent start = new Intent().putExtra("course_id", "1").putExtra("model", none);
        BeiKeZuZhangLianXiSelextClassesActivity_ grade =
                Robolectric.buildActivity(BeiKeZuZhangLianXiSelextClassesActivity_.class, start).setup().get();
        ExpandableListView groups = (ExpandableListView) grade.findViewById(R.id.beikezuzhang_lianxi_selectclass);
        waitFor(() -> groups.getExpandableListAdapter() != null);
        // There are two groups, and the first one holds two classes.
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
        assertEquals(2, groups.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("至少选择一个班级", toastAfter(grade.findViewById(R.id.topbar_finish)));

        // The child listener is called directly with group 0 and child 1, which selects the second
        // class of the first group.
        new BeiKeZuZhangLianXiSelectClassesChildClickListener(grade).onChildClick(groups, null, 0, 1, 0);
        grade.findViewById(R.id.topbar_finish).performClick();
        assertEquals(2, shadowOf(grade).getResultCode());
        // The "result" extra is a serialized ArrayList with one HomeworkFinishTimeModel per picked
        // class. Its course id comes from the intent's course_id.
        ArrayList<HomeworkFinishTimeModel> result = (ArrayList<HomeworkFinishTimeModel>) shadowOf(grade).getResultIntent().getSerializableExtra("result");
        assertEquals(1, result.size());
        assertEquals("72", result.get(0).getClass_id());
        assertEquals("1", result.get(0).getCourse_id());
        assertEquals("初一(2)班", result.get(0).getName());
    }

    @Test
    public void finishTappedBeforeTheGradeClassesArriveAsksForAClass() {
        Intent start = new Intent().putExtra("course_id", "1").putExtra("model", new ArrayList<HomeworkFinishTimeModel>());
        BeiKeZuZhangLianXiSelextClassesActivity_ grade;
        // the stand-in answers while holding its store, so holding it keeps the classes on their way
        synchronized (app.server.store()) {
            grade = Robolectric.buildActivity(BeiKeZuZhangLianXiSelextClassesActivity_.class, start).setup().get();
            // The classes are still held back here, so finish is tapped with no data loaded and
            // must refuse rather than close the screen.
            assertEquals("至少选择一个班级", toastAfter(grade.findViewById(R.id.topbar_finish)));
        }
        ExpandableListView groups = (ExpandableListView) grade.findViewById(R.id.beikezuzhang_lianxi_selectclass);
        // Once the lock is released the classes arrive, and the screen is still open, so the
        // earlier tap did not finish it.
        waitFor(() -> groups.getExpandableListAdapter() != null);
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
        assertFalse(grade.isFinishing());
    }
}
