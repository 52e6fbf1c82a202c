/*
 * Holds an activity and, when run, passes it to the static loadData of
 * GradeExerciseAnalysisActivity_ so the activity loads its data.
 */
package cn.alvarel.alvarel2b.activity;

class GradeExerciseAnalysisRefreshTask implements Runnable {
    private final GradeExerciseAnalysisActivity_ activity;

    GradeExerciseAnalysisRefreshTask(GradeExerciseAnalysisActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GradeExerciseAnalysisActivity_.loadData(activity);
    }
}
