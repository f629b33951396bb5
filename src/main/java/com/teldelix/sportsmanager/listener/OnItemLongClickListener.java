/*
 * Callback for a long click on an item view, given its position.
 */
package com.teldelix.sportsmanager.listener;

import android.view.View;

public interface OnItemLongClickListener {

	void onItemLongClick(View v, int position);
}
