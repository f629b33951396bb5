/*
 * Callback for row events: a view click or a checked-state change, each with its row position.
 */
package com.teldelix.sportsmanager.adapter;

import android.view.View;
import android.widget.CompoundButton;

public interface ItemActionListener {
	
	public void onPositionClicked(View v, int position);
	
	public void onCheckChanged(CompoundButton buttonView, boolean isChecked, int position);
}
