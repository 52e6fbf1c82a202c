/*
 * Stores a message and an int for a deferred call to ExercisePublishActivity_.callSuperShowToast,
 * so the toast can be posted as a Runnable.
 */
package cn.alvarel.alvarel2b.activity;

class ExercisePublishStringIntRunnable implements Runnable {
    final ExercisePublishActivity_ activity;

    final String text;

    final int value;

    ExercisePublishStringIntRunnable(ExercisePublishActivity_ activity, String text, int value) {
        this.activity = activity;
        this.text = text;
        this.value = value;
    }

    @Override
    public void run() {
        ExercisePublishActivity_.callSuperShowToast(activity, text, value);
    }
}
