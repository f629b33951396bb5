package com.teldelix.sportsmanager.adapter;

/**
 * Callback carrying a row position with a string result.
 */
public abstract class ResultCallback {
    public abstract void onResult(int position,String result);
}
