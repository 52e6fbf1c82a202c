/*
 * Carries a parsed sport model to a later run, where it is rendered through the generated
 * fragment's static callSuperRenderModel helper.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.model.SportAllModel;

class SportAllUpdateTask implements Runnable {
  final SportAllFragment_ fragment;
  final SportAllModel model;

  SportAllUpdateTask(SportAllFragment_ fragment, SportAllModel model) {
    this.fragment = fragment;
    this.model = model;
  }


  @Override
  public void run() {
    SportAllFragment_.callSuperRenderModel(fragment, model);
  }
}
