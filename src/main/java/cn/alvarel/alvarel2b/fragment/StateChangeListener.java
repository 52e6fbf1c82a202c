/*
 * Callback reporting whether an item became selected or deselected.
 */
package cn.alvarel.alvarel2b.fragment;

public interface StateChangeListener {

  void onStateChanged(boolean selected);
}
