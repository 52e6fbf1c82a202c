/*
 * Lets the user pick publish receivers from three lists (schools, grades and courses) that are
 * loaded by one signed request, and returns the choice as the activity result. Only one category
 * can hold selections at a time. initViews reads the "whichType" and "ids" extras and then
 * requests the receiver data. parseReceivers fills the three model lists, pre-selecting entries
 * that match the extras, and updateListViews attaches the adapters. The item click handlers flip
 * each model's select flag and keep the selected* lists in step with it, and onFinishClick packs
 * the one non-empty selected list into the result intent.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.PublishReceiverModel;
import cn.alvarel.alvarel2b.widget.ScrollLessListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONObject;

@EActivity(R.layout.activity_inner_select)
public class InnerSelectActivity extends BaseActivity {
    @ViewById(R.id.no_school_tv)
    TextView noSchoolView;
    @ViewById(R.id.school_listview)
    ScrollLessListView schoolListView;
    @ViewById(R.id.no_grade_tv)
    TextView noGradeView;
    @ViewById(R.id.grade_listview)
    ScrollLessListView gradeListView;
    @ViewById(R.id.no_class_tv)
    TextView noCourseView;
    @ViewById(R.id.class_listview)
    ScrollLessListView courseListView;
    @ViewById(R.id.topbar_title)
    TextView titleView;
    @ViewById(R.id.topbar_finish)
    TextView finishButton;
    private PublishReceiverAdapter schoolAdapter;
    private PublishReceiverAdapter gradeAdapter;
    private PublishReceiverAdapter courseAdapter;

    /**
     * Comma-separated ids from the "ids" extra, split lazily by isGradeSelected and
     * isCourseSelected; null or empty means no grade or course is pre-selected.
     */
    private String selectedIds;
    // 100 = school, 130 = grade, 150 = course
    private int selectionType = 0;

    /**
     * Cached split of selectedIds, built on the first lookup and reused for every later id;
     * Arrays.asList gives a fixed-size list view over the split array.
     */
    private List<String> selectedGradeIds;
    private List<String> selectedCourseIds;
    /**
     * Example: selectedIds "3,7" splits to ["3","7"], so id "7" returns true and "37" returns
     * false, because matching is on whole entries.
     */
    private boolean isGradeSelected(String id){
        if(!TextUtils.isEmpty(selectedIds)){
            if(selectedGradeIds==null) selectedGradeIds = Arrays.asList(selectedIds.split(","));
            if(selectedGradeIds.contains(id)){
                return true;
            }
        }
        return false;
    }
    /**
     * Same lookup as isGradeSelected but with its own cache; both split the same selectedIds
     * string.
     */
    private boolean isCourseSelected(String id){
        if(!TextUtils.isEmpty(selectedIds)){
            if(selectedCourseIds==null) selectedCourseIds = Arrays.asList(selectedIds.split(","));
            if(selectedCourseIds.contains(id)){
                return true;
            }
        }
        return false;
    }


    /**
     * Maps whichType "school", "grade" or "course" to selectionType 100, 130 or 150; any other or
     * missing value leaves 0, so parseReceivers pre-selects nothing. getExtras() is dereferenced
     * directly, so the activity has to be started with extras.
     */
    private void readIntentExtras(){
        Bundle bundle = getIntent().getExtras();
        String whichType = bundle.getString("whichType");
        selectedIds = bundle.getString("ids");
        if(!TextUtils.isEmpty(whichType)){
            if("school".equals(whichType)) selectionType = 100;
            else if("grade".equals(whichType))selectionType=130;
            else if("course".equals(whichType))selectionType=150;
        }
    }

    /**
     * These initializers run when the instance is constructed, before onCreate, and read the login
     * info held by K12Application at that moment.
     */
    private String teacherId = K12Application.getInstance().getLoginInfo().getUser_info().getTeacher_id();
    private String currentTerm = K12Application.getInstance().getLoginInfo().getCurrent_term();
    /**
     * The two positional placeholders are filled with teacherId and currentTerm by String.format
     * in requestReceivers.
     */
    private String receiversUrl =
            K12Application.getInstance().getSessionId() +
                    "/noticet/api/noticet/receiver.json?teacher_id=%1$s&current_term=%2$s";

    private ArrayList<PublishReceiverModel> schools = new ArrayList<>();
    private ArrayList<PublishReceiverModel> grades = new ArrayList<>();
    private ArrayList<PublishReceiverModel> courses = new ArrayList<>();

    /**
     * Items the user has chosen; the click handlers keep at most one of these three lists
     * non-empty, and onFinishClick depends on that.
     */
    private ArrayList<PublishReceiverModel> selectedSchools = new ArrayList<>();
    private ArrayList<PublishReceiverModel> selectedGrades = new ArrayList<>();
    private ArrayList<PublishReceiverModel> selectedCourses = new ArrayList<>();

    /**
     * Extras are read before the request so that selectionType and selectedIds are ready when the
     * response is parsed.
     */
    @AfterViews
    void initViews(){
        finishButton.setVisibility(View.VISIBLE);
        finishButton.setClickable(true);
        titleView.setText(R.string.select_publish_object);

        readIntentExtras();
        requestReceivers();
    }

    @Click(R.id.topbar_finish)
    void onFinishClick(View view){
        switch (view.getId()){
            case R.id.topbar_finish:
                Intent intent = new Intent();
                // Because selection is exclusive across categories, one of the branches below
                // matches whenever anything is selected; the "receivers" extra carries that list
                // and "which" names its category.
                if (selectedSchools.size() == 0 && selectedGrades.size() == 0 &&
                        selectedCourses.size() == 0){
                    // With nothing selected the toast is shown and the activity stays open,
                    // because break skips setResult and finish.
                    showToast("请选择发布对象", Toast.LENGTH_LONG);
                    break;
                }else if (selectedSchools.size() > 0 && selectedGrades.size() == 0 &&
                        selectedCourses.size() == 0){
                    intent.putParcelableArrayListExtra("receivers", selectedSchools);
                    intent.putExtra("which", "school");
                }else if (selectedSchools.size() == 0 && selectedGrades.size() > 0 &&
                        selectedCourses.size() == 0){
                    intent.putParcelableArrayListExtra("receivers", selectedGrades);
                    intent.putExtra("which", "grade");
                }else if (selectedSchools.size() == 0 && selectedGrades.size() == 0 &&
                        selectedCourses.size() > 0){
                    intent.putParcelableArrayListExtra("receivers", selectedCourses);
                    intent.putExtra("which", "course");
                }
                setResult(RESULT_OK, intent);
                InnerSelectActivity.this.finish();
                break;
        }
    }

    /**
     * Toggles the clicked school. Selecting clears every grade and course flag and list, so
     * selections never mix categories; deselecting only removes the same model instance that was
     * added. The loops call notifyDataSetChanged only when their list is non-empty, which is
     * exactly when updateListViews created that adapter.
     */
    @ItemClick(R.id.school_listview)
    void onSchoolItemClick(int position){
        if (schools.get(position).isSelect()){
            schools.get(position).setIsSelect(false);
            schoolAdapter.notifyDataSetChanged();
            selectedSchools.remove(schools.get(position));
        }else {
            schools.get(position).setIsSelect(true);
            schoolAdapter.notifyDataSetChanged();
            for (int i = 0; i < grades.size(); i++){
                grades.get(i).setIsSelect(false);
                gradeAdapter.notifyDataSetChanged();
            }
            for (int i = 0; i < courses.size(); i++){
                courses.get(i).setIsSelect(false);
                courseAdapter.notifyDataSetChanged();
            }
            selectedGrades.clear();
            selectedCourses.clear();
            selectedSchools.add(schools.get(position));
        }

    }

    /**
     * Mirror of onSchoolItemClick for grades: selecting a grade clears all school and course
     * selections.
     */
    @ItemClick(R.id.grade_listview)
    void onGradeItemClick(int position){
        if (grades.get(position).isSelect()){
            grades.get(position).setIsSelect(false);
            gradeAdapter.notifyDataSetChanged();
            selectedGrades.remove(grades.get(position));
        }else {
            grades.get(position).setIsSelect(true);
            gradeAdapter.notifyDataSetChanged();
            for (int i = 0; i < schools.size(); i++){
                schools.get(i).setIsSelect(false);
                schoolAdapter.notifyDataSetChanged();
            }
            for (int i = 0; i < courses.size(); i++){
                courses.get(i).setIsSelect(false);
                courseAdapter.notifyDataSetChanged();
            }
            selectedSchools.clear();
            selectedCourses.clear();
            selectedGrades.add(grades.get(position));
        }
    }

    /**
     * Mirror of onSchoolItemClick for courses: selecting a course clears all school and grade
     * selections.
     */
    @ItemClick(R.id.class_listview)
    void onCourseItemClick(int position){
        if (courses.get(position).isSelect()){
            courses.get(position).setIsSelect(false);
            courseAdapter.notifyDataSetChanged();
            selectedCourses.remove(courses.get(position));
        }else {
            courses.get(position).setIsSelect(true);
            courseAdapter.notifyDataSetChanged();
            for (int i = 0; i < schools.size(); i++){
                schools.get(i).setIsSelect(false);
                schoolAdapter.notifyDataSetChanged();
            }
            for (int i = 0; i < grades.size(); i++){
                grades.get(i).setIsSelect(false);
                gradeAdapter.notifyDataSetChanged();
            }
            selectedSchools.clear();
            selectedGrades.clear();
            selectedCourses.add(courses.get(position));
        }
    }

    /**
     * The response goes to SelectResponseHandler; the URL takes its prefix from getSessionId() and
     * its query from teacherId and currentTerm.
     */
    void requestReceivers(){
        showProgressDialog("", getResources().getString(R.string.loading));
        String url = String.format(receiversUrl, teacherId, currentTerm);
        http.getSigned(this, url, new SelectResponseHandler(this));
    }

    /**
     * Expects JSON with data.receiver holding the arrays school, grade and course, where each item
     * carries <type>_id and <type>_name. If an object or array is missing, a later call on it
     * throws; the catch prints the error and updateListViews is not reached, so lists filled so
     * far are not shown.
     */
    void parseReceivers(byte[] responseBody){
        PublishReceiverModel model;
        JSONObject item;
        try {
            String receiversJson = new String(responseBody);
            JSONObject json = new JSONObject(receiversJson);
            json = json.optJSONObject("data");
            json = json.optJSONObject("receiver");
            JSONArray jsonArray = json.optJSONArray("school");
            for (int i = 0; i < jsonArray.length(); i++){
                model = new PublishReceiverModel();
                item = jsonArray.optJSONObject(i);
                model.setId(item.optString("school_id"));
                model.setName(item.optString("school_name"));
                // For "school", every school is pre-selected regardless of the ids extra, while
                // grades and courses are pre-selected only when their id appears in that extra.
                if (selectionType==100){
                    model.setIsSelect(true);
                    selectedSchools.add(model);
                }
                schools.add(model);
            }

            jsonArray = json.optJSONArray("grade");
            for (int i = 0; i < jsonArray.length(); i++){
                model = new PublishReceiverModel();
                item = jsonArray.optJSONObject(i);
                model.setId(item.optString("grade_id"));
                model.setName(item.optString("grade_name"));
                // Example: selectionType 130 with ids "3,7" marks grades 3 and 7 as selected and
                // adds them to selectedGrades; under any other type no grade is marked.
                if(selectionType==130&&isGradeSelected(model.getId())) {
                    model.setIsSelect(true);
                    selectedGrades.add(model);
                }
                grades.add(model);
            }

            jsonArray = json.optJSONArray("course");
            for (int i = 0; i < jsonArray.length(); i++){
                model = new PublishReceiverModel();
                item = jsonArray.optJSONObject(i);
                model.setId(item.optString("course_id"));
                model.setName(item.optString("course_name"));
                if(selectionType==150&&isCourseSelected(model.getId())){
                    model.setIsSelect(true);
                    selectedCourses.add(model);
                }
                courses.add(model);
            }
            // Runs only after all three arrays are read, so the lists appear together.
            updateListViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * For each category, shows either the "no" text or the list depending on whether the list is
     * empty. An adapter is created only for a non-empty list, so otherwise the matching adapter
     * field stays null.
     */
    @UiThread
    void updateListViews(){
        if (schools.size() == 0){
            noSchoolView.setVisibility(View.VISIBLE);
            schoolListView.setVisibility(View.GONE);
        }else {
            noSchoolView.setVisibility(View.GONE);
            schoolListView.setVisibility(View.VISIBLE);
            schoolAdapter = new PublishReceiverAdapter(this, schools);
            schoolListView.setAdapter(schoolAdapter);
        }

        if (grades.size() == 0){
            noGradeView.setVisibility(View.VISIBLE);
            gradeListView.setVisibility(View.GONE);
        }else{
            noGradeView.setVisibility(View.GONE);
            gradeListView.setVisibility(View.VISIBLE);
            gradeAdapter = new PublishReceiverAdapter(this, grades);
            gradeListView.setAdapter(gradeAdapter);
        }

        if (courses.size() == 0){
            noCourseView.setVisibility(View.VISIBLE);
            courseListView.setVisibility(View.GONE);
        }else{
            noCourseView.setVisibility(View.GONE);
            courseListView.setVisibility(View.VISIBLE);
            courseAdapter = new PublishReceiverAdapter(this, courses);
            courseListView.setAdapter(courseAdapter);

        }
    }
}
