package com.teldelix.sportsmanager.dialog;

/**
 * Receives the button tapped in a two-button confirmation dialog.
 */
public abstract class ConfirmCallback {

    /**
     * Subclasses must implement both, even when one of them does nothing.
     */
    public abstract void onConfirm();

    public abstract void onCancel();
}
