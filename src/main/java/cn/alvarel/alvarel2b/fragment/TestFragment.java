package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.BaseFragment;

/**
 * The fragment TestFragmentHandler is made for; nothing else of it is called.
 */
public class TestFragment extends BaseFragment {
}
