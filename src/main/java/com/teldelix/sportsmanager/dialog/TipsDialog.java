/*
 * Builds a scrolling dialog in code, with no layout file, from two lists given at construction:
 * hot channel items and other channel groups. Each list is turned into names and shown as a tag
 * cloud under its own heading, and a tap maps back to the entry at the same position in its source
 * list. Each call to show builds and shows a fresh dialog.
 */
package com.teldelix.sportsmanager.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teldelix.flowlayout.TagAdapter;
import com.teldelix.flowlayout.TagCloudLayout;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.bean.ChannelResult.ChannelData.ChannelGroup;
import com.teldelix.sportsmanager.bean.ChannelResult.ChannelData.ChannelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the news channels: the hot ones, which are the tabs after "全部", and the others. Picking
 * the hot channel at index i reports onSuccess(id, i); picking another channel reports
 * onFailure(id, its index). Either closes the dialog.
 */
public class TipsDialog {
    private final Activity activity;
    /**
     * Stored as given, not copied, so a change to either list between construction and a tap can
     * shift which entry a position maps to.
     */
    private final List<ChannelItem> hotChannels;
    private final List<ChannelGroup> otherChannels;

    public TipsDialog(Activity activity, List<ChannelItem> hotChannels, List<ChannelGroup> otherChannels) {
        this.activity = activity;
        this.hotChannels = hotChannels;
        this.otherChannels = otherChannels;
    }

    public void show(final ResultCallback callback) {
        // Created before the clouds so that their click handlers can dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        List<String> hotNames = new ArrayList<String>();
        // Names are added in list order, so position i in the cloud is entry i in hotChannels; the
        // same holds for otherChannels below.
        for (ChannelItem item : hotChannels) {
            hotNames.add(item.getName());
        }
        List<String> otherNames = new ArrayList<String>();
        for (ChannelGroup group : otherChannels) {
            otherNames.add(group.getName());
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // 12dp converted to pixels; e.g. at density 3 the padding is 36 pixels.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        root.addView(title("热门标签"));
        root.addView(cloud(hotNames, new TagCloudLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The dialog is dismissed before the callback runs, in both clouds.
                dialog.dismiss();
                callback.onSuccess(hotChannels.get(position).getId(), position);
            }
        }));
        root.addView(title("更多标签"));
        root.addView(cloud(otherNames, new TagCloudLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                dialog.dismiss();
                callback.onFailure(otherChannels.get(position).getId(), position);
            }
        }));
        // Wrapped in a ScrollView so long tag lists can scroll inside the dialog.
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(root);
        dialog.setView(scrollView);
        dialog.show();
    }

    private TextView title(String text) {
        TextView title = new TextView(activity);
        title.setText(text);
        title.setTextSize(15);
        return title;
    }

    private TagCloudLayout cloud(List<String> names, TagCloudLayout.OnItemClickListener listener) {
        // Each cloud gets its own adapter over the given names and the shared tag item layout.
        TagCloudLayout cloud = new TagCloudLayout(activity, null);
        cloud.setAdapter(new TagAdapter(activity, names, R.layout.tabs_tagview));
        cloud.setItemClickListener(listener);
        return cloud;
    }
}
