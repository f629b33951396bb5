package com.teldelix.sportsmanager.popup;

/**
 * Receives the choice made in a filter popup.
 */
public interface SelectionListener {
    /**
     * key is the chosen item's code and value its name, as TagPopup reports them.
     */
    void onSelected(String key, String value);
}
