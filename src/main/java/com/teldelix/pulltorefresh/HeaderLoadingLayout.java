package com.teldelix.pulltorefresh;

import android.content.Context;
import android.widget.TextView;

/**
 * Pull-down header: the state hint and, once set, the time of the last refresh.
 */
public class HeaderLoadingLayout extends LoadingLayout {
    private final TextView lastUpdatedView;

    public HeaderLoadingLayout(Context context) {
        super(context, "下拉可以刷新", "松开后刷新", "正在刷新...");
        lastUpdatedView = new TextView(context);
        lastUpdatedView.setTextColor(0xFF888888);
        // Stays hidden until setLastUpdatedLabel is first called, so it takes no space before
        // then.
        lastUpdatedView.setVisibility(GONE);
        addView(lastUpdatedView);
    }

    void setLastUpdatedLabel(String label) {
        // The label is shown after a fixed prefix exactly as given. No formatting is done here.
        lastUpdatedView.setText("最后更新：" + label);
        lastUpdatedView.setVisibility(VISIBLE);
    }
}
