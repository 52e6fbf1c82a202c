/*
 * Queues a call made later: when run, the stored text is passed to
 * ExerciseSetKnowledgeActivity_.callSuperShowLoading.
 */
package cn.alvarel.alvarel2b.activity;

class ExerciseKnowledgeStringRunnable implements Runnable {
    final ExerciseSetKnowledgeActivity_ activity;

    final String text;

    ExerciseKnowledgeStringRunnable(ExerciseSetKnowledgeActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        ExerciseSetKnowledgeActivity_.callSuperShowLoading(activity, text);
    }
}
