/*
 * Holds a BaseChartFragmentActivity_, a message and a duration so that run() can pass all three,
 * unchanged, to the static BaseChartFragmentActivity_.callSuperShowToast at whatever time the
 * Runnable is run.
 */
package cn.alvarel.alvarel2b;

class BaseChartFragmentActivityToastRunnable
    implements Runnable
{
    BaseChartFragmentActivityToastRunnable(BaseChartFragmentActivity_ activity, String message, int duration)
    {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    public void run()
    {
        BaseChartFragmentActivity_.callSuperShowToast(activity, message, duration);
    }

    private final BaseChartFragmentActivity_ activity;
    private final String message;
    private final int duration;
}
