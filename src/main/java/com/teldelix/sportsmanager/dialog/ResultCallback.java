/*
 * Abstract handlers for a success result or a failure message, each with a status.
 */
package com.teldelix.sportsmanager.dialog;

public abstract class ResultCallback {

    public abstract void onSuccess(String result, int status);

    public abstract void onFailure(String message, int status);
}
