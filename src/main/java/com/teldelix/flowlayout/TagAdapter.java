/*
 * Adapter that gives one TextView per string, inflated from layoutId or reused from convertView,
 * with the string as its text; TagCloudLayout.setAdapter asks it for every view without offering
 * one to reuse.
 */
package com.teldelix.flowlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One tag per string; the tag layout's root view is the TextView that shows it.
 */
public class TagAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> tags;
    private final int layoutId;

    public TagAdapter(Context context, List<String> tags, int layoutId) {
        this.context = context;
        this.tags = tags;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the tag itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the inflated layout's root to be a TextView; a passed-in convertView
        // only gets its text replaced.
        TextView tagView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layoutId, parent, false));
        tagView.setText(tags.get(position));
        return tagView;
    }
}
