/*
 * Callback for a long click on a child view, given its position.
 */
package com.teldelix.sportsmanager.listener;

import android.view.View;

public interface OnChildLongClickListener {

	void onChildLongClick(View v, int position);
}
