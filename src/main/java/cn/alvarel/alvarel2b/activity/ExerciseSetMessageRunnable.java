/*
 * Deferred task that shows the activity's loading display through callSuperShowLoading, with the
 * message captured when it was built.
 */
package cn.alvarel.alvarel2b.activity;

class ExerciseSetMessageRunnable implements Runnable {
    final ExerciseSetKnowledgeActivity_ activity;
    final String message;
    ExerciseSetMessageRunnable(ExerciseSetKnowledgeActivity_ activity, String message) { this.activity=activity; this.message=message; }
    @Override
    public void run() { ExerciseSetKnowledgeActivity_.callSuperShowLoading(activity, message); }
}
