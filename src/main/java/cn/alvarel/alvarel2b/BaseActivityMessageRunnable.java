/*
 * Wraps an activity and a message in a Runnable whose run() passes both, unchanged, to the static
 * BaseActivity_.callSuperShowLoading.
 */
package cn.alvarel.alvarel2b;

class BaseActivityMessageRunnable
    implements Runnable
{
    BaseActivityMessageRunnable(BaseActivity_ activity, String message)
    {
        this.activity = activity;
        this.message = message;
    }

    public void run()
    {
        BaseActivity_.callSuperShowLoading(activity, message);
    }

    private final BaseActivity_ activity;
    private final String message;
}
