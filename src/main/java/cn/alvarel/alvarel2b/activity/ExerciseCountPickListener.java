/*
 * Applies a question count chosen from a picker to the question type the activity is currently
 * editing. The picked string is parsed once, shown in that type's count field and stored as that
 * type's count. For select and panduan, the question list is cleared, the type's model gets its
 * type code (1 or 2) and the number, and the activity repopulates that many questions. For
 * tiankong and zhuguan, only the model is updated, with type codes 3 and 4.
 */
package cn.alvarel.alvarel2b.activity;

import java.util.ArrayList;

class ExerciseCountPickListener implements com.bigkoo.pickerview.OptionsPopupWindow.OnOptionsSelectListener {
    final ExerciseSetKnowledgeActivity activity;
    final ArrayList items;
    ExerciseCountPickListener(ExerciseSetKnowledgeActivity activity, ArrayList items) { this.activity=activity; this.items=items; }
    @Override
    public void onOptionsSelect(int options1, int options2, int options3) {
        // items holds numeric strings, e.g. picking index 2 of ["1","2","3"] gives c = 3, and a
        // non-numeric entry throws NumberFormatException.
        int c = Integer.valueOf((String) items.get(options1));
        switch (((ExerciseSetKnowledgeActivity) activity).questionType) {
            case "select":
                // Repopulation is skipped only when the field reads "0" while selectFlag is still
                // set. rightAnswerGroups is cleared with selectQuestions, since both are read with
                // the same currentIndex.
                if (!activity.selectCountEdit.getText().toString().equals("0") || !activity.selectFlag) {
                    activity.selectCount = c;
                    activity.selectCountEdit.setText(c+"题");
                    activity.selectQuestions.clear();
                    activity.rightAnswerGroups.clear();
                    ((ExerciseSetKnowledgeActivity) activity).selectModel.setType(1);
                    ((ExerciseSetKnowledgeActivity) activity).selectModel.setNum(c);
                    activity.selectRestored=false;
                    activity.populateSelectQuestions(c);
                    activity.selectFlag = false;
                }
                break;
            case "panduan":
                activity.panduanCount = c;
                activity.panduanCountEdit.setText(c+"题");
                if (!activity.panduanCountEdit.getText().toString().equals("0") || !activity.panduanFlag) {
                    activity.panduanQuestions.clear();
                    activity.panduanModel.setType(2);
                    activity.panduanModel.setNum(c);
                    activity.panduanRestored=false;
                    activity.populatePanduanQuestions(c);
                    activity.panduanFlag = false;
                }
                break;
            case "tiankong":
                activity.tiankongCount = c;
                activity.tiankongCountEdit.setText(c+"题");
                ((ExerciseSetKnowledgeActivity) activity).tiankongModel.setType(3);
                ((ExerciseSetKnowledgeActivity) activity).tiankongModel.setNum(Integer.parseInt((String) items.get(options1)));
                break;
            case "zhuguan":
                activity.zhuguanCount = c;
                activity.subjectiveCountEdit.setText(c+"题");
                ((ExerciseSetKnowledgeActivity) activity).zhuguanModel.setType(4);
                ((ExerciseSetKnowledgeActivity) activity).zhuguanModel.setNum(Integer.parseInt((String) items.get(options1)));
                break;
        }
    }
}
