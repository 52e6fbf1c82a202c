/*
 * Calls refreshList on the generated recent-contact fragment, so that refresh can be posted to run
 * later.
 */
package cn.alvarel.alvarel2b.fragment;

class RecentContactRefreshTask implements Runnable {
  final RecentContactFragment_ fragment;

  RecentContactRefreshTask(RecentContactFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    fragment.refreshList();
  }
}
