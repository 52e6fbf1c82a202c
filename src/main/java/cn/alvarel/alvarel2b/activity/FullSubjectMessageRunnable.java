/*
 * Deferred task that shows the activity's loading display through callSuperShowLoading, with the
 * captured message.
 */
package cn.alvarel.alvarel2b.activity;

class FullSubjectMessageRunnable implements Runnable {
    final FullSubjectActivity_ activity;
    final String message;
    FullSubjectMessageRunnable(FullSubjectActivity_ activity, String message) { this.activity=activity; this.message=message; }
    @Override
    public void run() { FullSubjectActivity_.callSuperShowLoading(activity, message); }
}
