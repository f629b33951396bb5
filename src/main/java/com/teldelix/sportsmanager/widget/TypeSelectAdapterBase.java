/*
 * Base adapter for a type popup's list that holds the option list and the selected index. setData
 * replaces both and tells the list to redraw, and the count, item and id are read from the current
 * list.
 */
package com.teldelix.sportsmanager.widget;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a TypePopupWindow: the options and the index of the selected one.
 */
public abstract class TypeSelectAdapterBase extends BaseAdapter {

    public interface OnTypeSelectListener {
        void onTypeSelected(int position);
    }

    /**
     * Starts empty rather than null, so getCount returns 0 before any setData call.
     */
    protected List<TypeItem> items = new ArrayList<TypeItem>();
    protected int selected;

    public void setData(List<TypeItem> items, int selected) {
        this.items = items;
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
