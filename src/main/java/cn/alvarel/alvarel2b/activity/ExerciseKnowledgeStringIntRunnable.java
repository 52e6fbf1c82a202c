/*
 * Holds a message and an int for later delivery to
 * ExerciseSetKnowledgeActivity_.callSuperShowToast, so the toast call can be queued as a Runnable.
 */
package cn.alvarel.alvarel2b.activity;

class ExerciseKnowledgeStringIntRunnable implements Runnable {
    final ExerciseSetKnowledgeActivity_ activity;

    final String text;

    final int value;

    ExerciseKnowledgeStringIntRunnable(ExerciseSetKnowledgeActivity_ activity, String text, int value) {
        this.activity = activity;
        this.text = text;
        this.value = value;
    }

    @Override
    public void run() {
        ExerciseSetKnowledgeActivity_.callSuperShowToast(activity, text, value);
    }
}
