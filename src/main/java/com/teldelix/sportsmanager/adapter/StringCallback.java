/*
 * Single-method callback that receives a result as a JSON string.
 */
package com.teldelix.sportsmanager.adapter;

public interface StringCallback {
	void onResult(String json);
}
