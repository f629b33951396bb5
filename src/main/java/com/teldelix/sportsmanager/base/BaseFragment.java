package com.teldelix.sportsmanager.base;

import android.app.Fragment;

/**
 * 主界面四个页签的基类（由 MainActivity 通过 FragmentTransaction 添加）
 */
public class BaseFragment extends Fragment {
}
