package cn.alvarel.alvarel2b.activity;

/**
 * Carries a loading message so showLoading can be posted to run later.
 */
class GradeExerciseStringRunnable implements Runnable {
    final GradeExerciseAnalysisActivity_ activity;
    final String message;
    GradeExerciseStringRunnable(GradeExerciseAnalysisActivity_ activity, String message) { this.activity=activity; this.message=message; }
    @Override
    public void run() { GradeExerciseAnalysisActivity_.callSuperShowLoading(activity, message); }
}
