/*
 * Callback pair for a primary and a secondary action, neither taking arguments.
 */
package cn.alvarel.alvarel2b.widget;

public interface ClipActionListener {
    void onPrimaryAction();
    void onSecondaryAction();
}
