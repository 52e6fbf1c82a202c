/*
 * Wraps an activity, a message and a duration in a Runnable whose run() passes all three,
 * unchanged, to the static BaseActivity_.callSuperShowToast.
 */
package cn.alvarel.alvarel2b;

/**
 * Fields are final and set once, so every run of the same instance passes the same activity and
 * message.
 */
class BaseActivityToastRunnable
    implements Runnable
{
    BaseActivityToastRunnable(BaseActivity_ activity, String message, int duration)
    {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    public void run()
    {
        BaseActivity_.callSuperShowToast(activity, message, duration);
    }

    private final BaseActivity_ activity;
    private final String message;
    private final int duration;
}
