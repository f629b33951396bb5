/*
 * Callback for a click on an item view, given its position.
 */
package com.teldelix.sportsmanager.listener;

import android.view.View;

/**
 * 项目点击事件
 *
 */
public interface OnItemClickListener {

	void onItemClick(View v, int position);

}
