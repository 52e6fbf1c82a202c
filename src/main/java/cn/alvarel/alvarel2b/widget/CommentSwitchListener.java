package cn.alvarel.alvarel2b.widget;

/**
 * Callback of a SlideSwitch turned on or off by the user.
 */
public interface CommentSwitchListener {
    /**
     * Called after the user turns the switch on.
     */
    void onCommentsEnabled();

    void onCommentsDisabled();
}
