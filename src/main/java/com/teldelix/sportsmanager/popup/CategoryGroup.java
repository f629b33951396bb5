package com.teldelix.sportsmanager.popup;

import java.util.ArrayList;
import java.util.List;

/**
 * A left-hand entry of a DoubleListPopup with the choices it opens on the right.
 */
public class CategoryGroup {
    public String code;
    public String name;
    /**
     * children starts empty, and an empty list makes the popup report the group itself with a null
     * choice.
     */
    public List<ChildItem> children = new ArrayList<ChildItem>();
}
