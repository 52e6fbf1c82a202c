package cn.alvarel.alvarel2b.activity;

/**
 * Posts a toast with only a message; the one-argument overload picks the duration.
 */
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
