/*
 * Defers a loading call: when this Runnable runs, the stored text is passed to
 * ExercisePublishActivity_.callSuperShowLoading.
 */
package cn.alvarel.alvarel2b.activity;

class ExercisePublishStringRunnable implements Runnable {
    final ExercisePublishActivity_ activity;

    final String text;

    ExercisePublishStringRunnable(ExercisePublishActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        ExercisePublishActivity_.callSuperShowLoading(activity, text);
    }
}
