/*
 * Callback for a click on a child view, given its position.
 */
package com.teldelix.sportsmanager.listener;

import android.view.View;

public interface OnChildClickListener {
	void onChildClick(View v, int position);
}
