/*
 * Callback contract for list items that reports both clicks and check-state changes together with
 * the item's position.
 */
package com.teldelix.sportsmanager.listener;

import android.view.View;
import android.widget.CompoundButton;

public interface ItemEventListener {

	void onItemClick(View v, int position);
	void onItemCheckedChange(CompoundButton buttonView, 
			boolean isChecked, int position);
}
