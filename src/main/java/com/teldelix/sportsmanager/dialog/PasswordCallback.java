/*
 * Receives showPasswordDialog's completed password entry and its dismissal.
 */
package com.teldelix.sportsmanager.dialog;

public abstract class PasswordCallback {

    public abstract void onDismissed();

    public abstract void onPasswordEntered(String psw);
}
