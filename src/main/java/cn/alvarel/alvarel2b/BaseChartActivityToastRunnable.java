/*
 * Holds a BaseChartActivity_, a message and a duration so that run() can pass all three,
 * unchanged, to the static BaseChartActivity_.callSuperShowToast.
 */
package cn.alvarel.alvarel2b;

class BaseChartActivityToastRunnable
    implements Runnable
{
    BaseChartActivityToastRunnable(BaseChartActivity_ activity, String message, int duration)
    {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    public void run()
    {
        BaseChartActivity_.callSuperShowToast(activity, message, duration);
    }

    private final BaseChartActivity_ activity;
    private final String message;
    private final int duration;
}
